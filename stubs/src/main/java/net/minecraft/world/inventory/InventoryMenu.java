// Stand-in for Minecraft 26.3 (stubs/).
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

/** The player's own menu: slot i is inventory index i. */
public class InventoryMenu extends AbstractContainerMenu {
    public InventoryMenu(Inventory inventory) {
        super(0);
        addSlots(inventory, 36);
    }
}
