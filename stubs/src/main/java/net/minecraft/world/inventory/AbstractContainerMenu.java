// Stand-in for Minecraft 26.3 (stubs/).
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final int containerId;
    public final List<Slot> slots = new ArrayList<>();
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(int containerId) { this.containerId = containerId; }

    protected void addSlots(SimpleContainer container, int count) {
        for (int i = 0; i < count; i++) slots.add(new Slot(container, i, slots.size()));
    }

    /**
     * Ignores the button for PICKUP and QUICK_MOVE, so right clicks act as left clicks; Minecraft
     * splits stacks on right click and leaves QUICK_MOVE to each menu's quickMoveStack.
     */
    public void clicked(int slotId, int button, ContainerInput input, LocalPlayer player) {
        if (slotId == -999) {
            if (!carried.isEmpty()) System.out.println("dropped " + carried);
            carried = ItemStack.EMPTY;
            return;
        }
        Slot slot = slots.get(slotId);
        ItemStack stack = slot.getItem();
        if (input == ContainerInput.SWAP) {
            slot.set(player.getInventory().getItem(button));
            player.getInventory().setItem(button, stack);
        } else if (input == ContainerInput.PICKUP && !stack.isEmpty() && ItemStack.isSameItemSameComponents(stack, carried)) {
            move(carried, stack);
        } else if (input == ContainerInput.PICKUP) {
            slot.set(carried);
            carried = stack;
        } else {
            // QUICK_MOVE: into the other part of the menu, stacks of the same item first, then an empty slot.
            for (Slot to : slots) if (to.container != slot.container && ItemStack.isSameItemSameComponents(to.getItem(), stack)) move(stack, to.getItem());
            for (Slot to : slots) {
                if (to.container != slot.container && to.getItem().isEmpty() && !stack.isEmpty()) {
                    to.set(stack);
                    slot.set(ItemStack.EMPTY);
                    break;
                }
            }
        }
    }

    private static void move(ItemStack from, ItemStack to) {
        int amount = Math.min(from.getCount(), to.getMaxStackSize() - to.getCount());
        to.grow(amount);
        from.shrink(amount);
    }
}
