// Stand-in for Minecraft 26.3 (stubs/).
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;

/** Indices 0-8 are the hotbar, 9-35 the main inventory. */
public class Inventory extends SimpleContainer {
    private int selectedSlot;

    public Inventory() { super(36); }
    public int getSelectedSlot() { return selectedSlot; }
    public void setSelectedSlot(int slot) { selectedSlot = slot; }
}
