package renvolia.fabric.mixin;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Exposes the screen's lookup of the slot under the pointer.
 */
@Mixin(AbstractContainerScreen.class)
public interface HandledScreenAccessor {
    /** Returns the slot at (x, y), or null when the point is over no slot. */
    @Invoker("getHoveredSlot")
    Slot invokeGetSlotAt(double x, double y);
}
