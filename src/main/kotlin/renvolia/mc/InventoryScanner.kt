package renvolia.mc

import net.minecraft.client.Minecraft
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.world.inventory.ContainerInput
import net.minecraft.world.inventory.Slot
import net.minecraft.world.item.ItemStack

import renvolia.mc.config.RenvoLiaConfig

/** Sorts the open container, or the player's main inventory, once per request. */
object InventoryScanner {
    private var sortPending = false

    /** Stacks by item id, empty slots last. */
    private val slotOrder = compareBy<Slot>({ it.item.isEmpty }, { BuiltInRegistries.ITEM.getKey(it.item.item).toString() })

    @JvmStatic
    fun requestSort() {
        sortPending = true
    }

    @JvmStatic
    fun tickSort() {
        if (!sortPending) return
        sortPending = false
        val client = Minecraft.getInstance()
        val player = client.player ?: return
        val gameMode = client.gameMode ?: return
        val handler = player.containerMenu
        if (handler.javaClass.simpleName in RenvoLiaConfig.blockedContainers) return

        // Another container's slots, else the main inventory without the hotbar; locked slots stay out.
        val containerSlots = handler.slots.filter { it.container != player.inventory }
        val slots = if (containerSlots.isNotEmpty()) {
            containerSlots.filter { it.index !in LockManager.getContainerLockedSlots(handler.containerId) }
        } else {
            handler.slots.filter { it.containerSlot in 9..35 && it.containerSlot !in LockManager.getPlayerLockedSlots() }
        }
        val click = { s: Slot -> gameMode.handleContainerInput(handler.containerId, s.index, 0, ContainerInput.PICKUP, player) }

        // Merge: top up each stack from the later stacks of the same item; a remainder goes back.
        for ((i, target) in slots.withIndex()) {
            for (source in slots.drop(i + 1)) {
                val stack = target.item
                if (stack.isEmpty || stack.count >= stack.maxStackSize || !ItemStack.isSameItemSameComponents(stack, source.item)) continue
                val remainder = stack.count + source.item.count > stack.maxStackSize
                click(source)
                click(target)
                if (remainder) click(source)
            }
        }
        // Order: bring the least stack of the rest into each place, swapping through the cursor.
        for ((i, target) in slots.withIndex()) {
            val least = slots.drop(i).minWith(slotOrder)
            if (slotOrder.compare(least, target) == 0) continue
            val swap = !target.item.isEmpty
            click(least)
            click(target)
            if (swap) click(least)
        }
    }
}
