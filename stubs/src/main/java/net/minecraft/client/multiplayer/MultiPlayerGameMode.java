// Stand-in for Minecraft 26.3 (stubs/).
package net.minecraft.client.multiplayer;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.inventory.ContainerInput;

public class MultiPlayerGameMode {
    public void handleContainerInput(int containerId, int slot, int button, ContainerInput input, LocalPlayer player) {
        // Sends no packet to a server, unlike Minecraft.
        if (player.containerMenu.containerId == containerId) player.containerMenu.clicked(slot, button, input, player);
    }
}
