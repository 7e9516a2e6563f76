/*
 * Mixin makes AbstractContainerScreen implement this interface, so a screen cast to it can call
 * the screen's own getHoveredSlot under another name.
 */
package renvolia.fabric.mixin;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(AbstractContainerScreen.class)
public interface HandledScreenAccessor {
    /** The slot at (x, y), or null. */
    @Invoker("getHoveredSlot")
    Slot invokeGetSlotAt(double x, double y);
}
