/*
 * A right click on a slot with the lock key held toggles that slot's lock and reports the click
 * handled, which cancels the vanilla click; a click on no slot, with another button or without the
 * key passes on.
 */
package renvolia.mc.tweak

import net.minecraft.client.Minecraft
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.world.inventory.Slot

import renvolia.mc.KeyBindingHolder
import renvolia.mc.LockManager

class SlotLockTweak : MouseTweakModule {
    override fun onMouseClicked(
        screen: AbstractContainerScreen<*>,
        slot: Slot?,
        button: Int,
        isShift: Boolean,
    ): Boolean {
        if (slot == null || button != 1 || !KeyBindingHolder.isLockKeyHeld()) return false
        val player = Minecraft.getInstance().player ?: return false
        // Keyed as HandledScreenMixin draws them: inventory index, or menu slot index under the container id.
        if (slot.container == player.inventory) {
            LockManager.togglePlayerLock(slot.containerSlot)
        } else {
            LockManager.toggleContainerLock(player.containerMenu.containerId, slot.index)
        }
        return true
    }
}
