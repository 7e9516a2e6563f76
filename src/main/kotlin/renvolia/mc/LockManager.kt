package renvolia.mc

/** Locked slots, kept while the game runs. */
object LockManager {
    private val playerLockedSlots = mutableSetOf<Int>()
    private val containerLockedSlots = mutableMapOf<Int, MutableSet<Int>>()

    /** Player-inventory slots, by inventory index. */
    @JvmStatic
    fun getPlayerLockedSlots(): Set<Int> = playerLockedSlots

    /** Other slots, by menu slot index under the given container id. */
    @JvmStatic
    fun getContainerLockedSlots(containerId: Int): Set<Int> = containerLockedSlots[containerId] ?: emptySet()

    fun togglePlayerLock(inventoryIndex: Int) {
        toggle(playerLockedSlots, inventoryIndex)
    }

    fun toggleContainerLock(containerId: Int, slotIndex: Int) {
        toggle(containerLockedSlots.getOrPut(containerId) { mutableSetOf() }, slotIndex)
    }

    private fun toggle(slots: MutableSet<Int>, slot: Int) {
        if (!slots.remove(slot)) slots.add(slot)
    }
}
