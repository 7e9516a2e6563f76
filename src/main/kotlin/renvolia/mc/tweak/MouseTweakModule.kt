package renvolia.mc.tweak

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.world.inventory.Slot

/** One mouse tweak of a container screen, run by MouseTweaksHandler. */
interface MouseTweakModule {
    /** Returns true when the click is handled here, which cancels the vanilla click. */
    fun onMouseClicked(screen: AbstractContainerScreen<*>, slot: Slot?, button: Int, isShift: Boolean): Boolean

    fun onMouseDragged(screen: AbstractContainerScreen<*>, slot: Slot?, button: Int, isShift: Boolean) {}

    fun onMouseReleased(button: Int) {}
}
