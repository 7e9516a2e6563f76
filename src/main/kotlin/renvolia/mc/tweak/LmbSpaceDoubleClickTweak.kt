package renvolia.mc.tweak

import net.minecraft.client.Minecraft
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.world.inventory.ContainerInput
import net.minecraft.world.inventory.Slot

import renvolia.mc.KeyBindingHolder

class LmbSpaceDoubleClickTweak : MouseTweakModule {
    private var lastClickedSlotIndex: Int = -1
    private var lastClickTime: Long = 0

    override fun onMouseClicked(
        screen: AbstractContainerScreen<*>,
        slot: Slot?,
        button: Int,
        isShift: Boolean,
    ): Boolean {
        // Only button 1 is handled; any other button, or a click off a slot, returns false.
        if (slot == null || button != 1) return false
        val client = Minecraft.getInstance()
        val player = client.player
        val gameMode = client.gameMode
        val handler = player?.containerMenu ?: return false
        if (gameMode == null) return false

        if (!KeyBindingHolder.isSpaceKeyHeld()) return false
        // Returns before the click is recorded, so clicks on empty slots never start or reset a
        // double-click.
        if (slot.item.isEmpty) return false

        val now = System.currentTimeMillis()
        // Needs the same container and slot index within 300 ms, strictly. Clicks at 0 and 250 ms
        // match, but 0 and 300 do not. Every click is recorded, so a third quick click counts
        // again.
        val isDoubleClick = slot.container == lastClickedContainer &&
            slot.index == lastClickedSlotIndex &&
            (now - lastClickTime) < 300
        lastClickedContainer = slot.container
        lastClickedSlotIndex = slot.index
        lastClickTime = now

        if (isDoubleClick) {
            // Quick-move every non-empty slot of the clicked container
            val targetContainer = slot.container
            for (s in handler.slots) {
                if (s.container == targetContainer && !s.item.isEmpty) {
                    gameMode.handleContainerInput(handler.containerId, s.index, 0, ContainerInput.QUICK_MOVE, player)
                }
            }
            return true
        }
        // The first click of a pair also returns true. Only the early checks return false.
        return true
    }

    private var lastClickedContainer: Any? = null

    override fun onMouseDragged(
        screen: AbstractContainerScreen<*>,
        slot: Slot?,
        button: Int,
        isShift: Boolean,
    ) {
        super.onMouseDragged(screen, slot, button, isShift)
    }

    override fun onMouseReleased(button: Int) {
        super.onMouseReleased(button)
    }
}
