package renvolia.mc

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.world.inventory.Slot

import renvolia.mc.tweak.DepositMatchingTweak
import renvolia.mc.tweak.LmbSpaceDoubleClickTweak
import renvolia.mc.tweak.QDoubleClickDropTweak
import renvolia.mc.tweak.SlotLockTweak

/** Hands container-screen mouse events to the tweak modules. */
object MouseTweaksHandler {
    private val modules = listOf(SlotLockTweak(), QDoubleClickDropTweak(), LmbSpaceDoubleClickTweak(), DepositMatchingTweak())

    /** The first module that handles the click ends it; true cancels the vanilla click. */
    @JvmStatic
    fun onMouseClicked(screen: AbstractContainerScreen<*>, slot: Slot?, button: Int, isShift: Boolean): Boolean =
        modules.any { it.onMouseClicked(screen, slot, button, isShift) }

    @JvmStatic
    fun onMouseDragged(screen: AbstractContainerScreen<*>, slot: Slot?, button: Int, isShift: Boolean) {
        modules.forEach { it.onMouseDragged(screen, slot, button, isShift) }
    }

    @JvmStatic
    fun onMouseReleased(button: Int) {
        modules.forEach { it.onMouseReleased(button) }
    }
}
