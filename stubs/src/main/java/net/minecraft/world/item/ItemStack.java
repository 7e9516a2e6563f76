// Stand-in for Minecraft 26.3 (stubs/).
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse("air")), 0);
    private final Item item;
    private int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() { return isEmpty() ? EMPTY.item : item; }
    public int getCount() { return count; }
    public void grow(int amount) { count += amount; }
    public void shrink(int amount) { count -= amount; }
    public boolean isEmpty() { return this == EMPTY || count <= 0; }
    /**
     * Always 64; in Minecraft the limit depends on the item.
     */
    public int getMaxStackSize() { return 64; }
    public ItemStack copy() { return new ItemStack(item, count); }
    /**
     * Ignores components, which Minecraft also compares.
     */
    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) { return a.getItem() == b.getItem(); }
    @Override
    public String toString() { return count + " " + item.id(); }
}
