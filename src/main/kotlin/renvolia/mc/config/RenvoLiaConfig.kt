/*
 * Settings live in two fields in memory: load merges the properties file into them, and save
 * overwrites the file with both, writing the colour as eight upper-case hex digits.
 */
package renvolia.mc.config

import java.io.File
import java.util.Properties

import net.minecraft.client.Minecraft

/** The mod's settings, kept in config/renvolia.properties under the game directory. */
object RenvoLiaConfig {
    private const val DEFAULT_LOCK_OVERLAY_COLOR = 0x80FF0000.toInt()

    /** Simple class names of the menus that are never sorted. */
    val blockedContainers = mutableSetOf<String>()

    var lockOverlayColorArgb = DEFAULT_LOCK_OVERLAY_COLOR

    private val file get() = File(Minecraft.getInstance().gameDirectory, "config/renvolia.properties")

    fun load() {
        if (!file.exists()) return
        val properties = Properties()
        file.inputStream().use { properties.load(it) }
        // filterTo adds to the current set rather than replacing it, and the single empty piece
        // from an empty value is dropped.
        properties.getProperty("blockedContainers", "").split(',').filterTo(blockedContainers) { it.isNotEmpty() }
        // Read as Long because eight hex digits with the top bit set overflow Int, then cut back
        // to the same 32 bits; a value that is not hex throws out of load.
        lockOverlayColorArgb = properties.getProperty("lockOverlayColorArgb")?.toLong(16)?.toInt() ?: DEFAULT_LOCK_OVERLAY_COLOR
    }

    fun save() {
        val properties = Properties()
        properties.setProperty("blockedContainers", blockedContainers.joinToString(","))
        properties.setProperty("lockOverlayColorArgb", "%08X".format(lockOverlayColorArgb))
        file.parentFile.mkdirs()
        file.outputStream().use { properties.store(it, "RenvoLia") }
    }

    /** Returns whether the menu class is blocked now. */
    fun toggleBlockedContainer(name: String): Boolean {
        val nowBlocked = !blockedContainers.remove(name) && blockedContainers.add(name)
        save()
        return nowBlocked
    }
}
