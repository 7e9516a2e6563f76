package renvolia.mc

import net.minecraft.client.Minecraft
import net.minecraft.world.inventory.ContainerInput
import net.minecraft.world.item.ItemStack

/** Refills the selected hotbar slot from the main inventory when its stack is used up. */
object AutoReplacer {
    private var lastSelectedSlot = -1
    private var lastStack: ItemStack = ItemStack.EMPTY

    @JvmStatic
    fun tick() {
        val client = Minecraft.getInstance()
        val player = client.player ?: return
        val gameMode = client.gameMode ?: return
        if (client.screen != null) return
        val inventory = player.inventory
        val selected = inventory.selectedSlot

        // Only a stack that emptied in the same slot since the last tick is replaced; selecting another
        // slot just changes what is remembered.
        if (selected == lastSelectedSlot && inventory.getItem(selected).isEmpty && !lastStack.isEmpty) {
            val playerLocked = LockManager.getPlayerLockedSlots()
            val source = (9..35).firstOrNull {
                it !in playerLocked && ItemStack.isSameItemSameComponents(inventory.getItem(it), lastStack)
            }
            // Main-inventory index i is menu slot i of the player's inventory menu.
            if (source != null) {
                gameMode.handleContainerInput(player.inventoryMenu.containerId, source, selected, ContainerInput.SWAP, player)
            }
        }
        lastSelectedSlot = selected
        lastStack = inventory.getItem(selected).copy()
    }
}
