// Stand-in for Minecraft 26.3 (stubs/).
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public final SimpleContainer container;
    private final int slot;
    public final int index;
    public final int x;
    public final int y;

    public Slot(SimpleContainer container, int slot, int index) {
        this.container = container;
        this.slot = slot;
        this.index = index;
        // Grid position from index; Minecraft's Slot receives x and y.
        x = index % 9 * 18;
        y = index / 9 * 18;
    }

    public ItemStack getItem() { return container.getItem(slot); }
    public void set(ItemStack stack) { container.setItem(slot, stack); }
    public int getContainerSlot() { return slot; }
}
