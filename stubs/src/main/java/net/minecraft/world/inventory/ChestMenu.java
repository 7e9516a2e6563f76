// Stand-in for Minecraft 26.3 (stubs/).
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;

/** Slots 0-26 are the chest, 27-62 the player's inventory indices 0-35. */
public class ChestMenu extends AbstractContainerMenu {
    public ChestMenu(int containerId, Inventory inventory, SimpleContainer chest) {
        super(containerId);
        addSlots(chest, 27);
        addSlots(inventory, 36);
    }
}
