package renvolia.mc.tweak

import net.minecraft.client.Minecraft
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.world.inventory.ContainerInput
import net.minecraft.world.inventory.Slot
import net.minecraft.world.item.ItemStack

import org.slf4j.LoggerFactory

import renvolia.mc.KeyBindingHolder
import renvolia.mc.LockManager

class QDoubleClickDropTweak : MouseTweakModule {
    private var lastClickedSlotIndex: Int = -1
    private var lastClickTime: Long = 0

    override fun onMouseClicked(
        screen: AbstractContainerScreen<*>,
        slot: Slot?,
        button: Int,
        isShift: Boolean,
    ): Boolean {
        if (slot == null || button != 1) return false

        if (!KeyBindingHolder.isBatchDropKeyHeld()) return false

        val client = Minecraft.getInstance()
        val player = client.player
        val gameMode = client.gameMode
        val handler = player?.containerMenu ?: return false
        if (gameMode == null) return false

        val now = System.currentTimeMillis()
        // Compares only the slot index, not the container, within 500 ms.
        val isDoubleClick =
            slot.index == lastClickedSlotIndex &&
            (now - lastClickTime) < 500
        lastClickedSlotIndex = slot.index
        lastClickTime = now

        // Timing is recorded before this check, so a click on an empty slot still resets the pair.
        if (isDoubleClick && !slot.item.isEmpty) {
            // The copy keeps the match target after the clicked slot itself is picked up and
            // dropped in the loop below.
            val matchStack = slot.item.copy()
            val targetContainer = slot.container
            val playerInventory = player.inventory
            val playerLocked = LockManager.getPlayerLockedSlots()
            val containerLocked = LockManager.getContainerLockedSlots(handler.containerId)
            var count = 0
            for (s in handler.slots) {
                if (s.container != targetContainer) continue
                if (s.item.isEmpty) continue
                if (!ItemStack.isSameItemSameComponents(matchStack, s.item)) continue
                // Player-inventory locks are keyed by the slot's position in the inventory. Other
                // containers' locks are keyed by the menu slot index.
                if (s.container == playerInventory && playerLocked.contains(s.containerSlot)) continue
                if (s.container != playerInventory && containerLocked.contains(s.index)) continue
                // Pick up the stack, then click outside the window (-999) to drop it
                gameMode.handleContainerInput(handler.containerId, s.index, 0, ContainerInput.PICKUP, player)
                gameMode.handleContainerInput(handler.containerId, -999, 0, ContainerInput.PICKUP, player)
                count++
            }
            // The count covers only stacks dropped here, not locked stacks that were skipped.
            LoggerFactory.getLogger("renvolia").info(
                "[RenvoLia] QDrop: Dropped $count stacks (skipped locked)"
            )
            return true
        }
        return true
    }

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
