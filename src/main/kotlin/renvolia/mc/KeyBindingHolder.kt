package renvolia.mc

/**
 * Held-key state for the tweaks. RenvoLiaMod sets each supplier at start; until then every key reads
 * as released.
 */
object KeyBindingHolder {
    var lockKeyHeldSupplier: () -> Boolean = { false }
    var batchDropKeyHeldSupplier: () -> Boolean = { false }
    var depositMatchingKeyHeldSupplier: () -> Boolean = { false }
    var spaceKeyHeldSupplier: () -> Boolean = { false }

    fun isLockKeyHeld(): Boolean = lockKeyHeldSupplier()
    fun isBatchDropKeyHeld(): Boolean = batchDropKeyHeldSupplier()
    fun isDepositMatchingKeyHeld(): Boolean = depositMatchingKeyHeldSupplier()
    fun isSpaceKeyHeld(): Boolean = spaceKeyHeldSupplier()
}
