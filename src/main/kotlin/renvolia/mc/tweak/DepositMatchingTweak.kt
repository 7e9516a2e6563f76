/*
 * A right click with the deposit-matching key held quick-moves each unlocked player-inventory
 * stack whose item and components match a stack in the open container's own slots. Once such slots
 * exist the click counts as handled, even when nothing matched, so the vanilla click is cancelled.
 */
package renvolia.mc.tweak

import net.minecraft.client.Minecraft
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.world.inventory.ContainerInput
import net.minecraft.world.inventory.Slot
import net.minecraft.world.item.ItemStack

import renvolia.mc.KeyBindingHolder
import renvolia.mc.LockManager

class DepositMatchingTweak : MouseTweakModule {
    override fun onMouseClicked(
        screen: AbstractContainerScreen<*>,
        slot: Slot?,
        button: Int,
        isShift: Boolean,
    ): Boolean {
        if (button != 1 || !KeyBindingHolder.isDepositMatchingKeyHeld()) return false
        val client = Minecraft.getInstance()
        val player = client.player ?: return false
        val gameMode = client.gameMode ?: return false
        val handler = player.containerMenu
        val playerInventory = player.inventory
        val containerSlots = handler.slots.filter { it.container != playerInventory }
        // The player's own inventory menu has no such slots, so there the click is passed on.
        if (containerSlots.isEmpty()) return false

        val playerLocked = LockManager.getPlayerLockedSlots()
        for (s in handler.slots) {
            // Player locks are keyed by inventory index, so containerSlot is checked here rather
            // than the menu index.
            if (s.container != playerInventory || s.item.isEmpty || playerLocked.contains(s.containerSlot)) continue
            if (containerSlots.any { ItemStack.isSameItemSameComponents(it.item, s.item) }) {
                gameMode.handleContainerInput(handler.containerId, s.index, 0, ContainerInput.QUICK_MOVE, player)
            }
        }
        return true
    }
}
