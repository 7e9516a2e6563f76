/*
 * init adds three buttons whose labels are rebuilt from RenvoLiaConfig after each press: one steps
 * the overlay colour, one empties the blocked set, and the last saves the config and shows parent
 * again. The first two only change memory until a save writes the file.
 */
package renvolia.mc.config

import net.minecraft.client.gui.components.Button
import net.minecraft.client.gui.screens.Screen
import net.minecraft.network.chat.Component

import renvolia.mc.MinecraftScreenCompat

/** Settings screen opened with Z+I: the lock overlay colour, the blocked containers, and Done. */
class ConfigScreen(private val parent: Screen?) : Screen(Component.translatable("screen.renvolia.config.title")) {
    override fun init() {
        // Each press steps to the next colour of the list.
        addRenderableWidget(Button.builder(lockColorLabel()) { button ->
            val next = LOCK_OVERLAY_COLORS.indexOf(RenvoLiaConfig.lockOverlayColorArgb) + 1
            // A colour outside the list gives indexOf -1, so next is 0; from the last entry, 4 % 4
            // wraps to 0 as well.
            RenvoLiaConfig.lockOverlayColorArgb = LOCK_OVERLAY_COLORS[next % LOCK_OVERLAY_COLORS.size]
            button.message = lockColorLabel()
        }.build())
        // A press unblocks every container.
        addRenderableWidget(Button.builder(blockedLabel()) { button ->
            RenvoLiaConfig.blockedContainers.clear()
            button.message = blockedLabel()
        }.build())
        addRenderableWidget(Button.builder(Component.translatable("screen.renvolia.config.done")) {
            RenvoLiaConfig.save()
            MinecraftScreenCompat.setScreen(parent)
        }.build())
    }

    private fun lockColorLabel() =
        Component.translatable("screen.renvolia.config.lock_color", "%08X".format(RenvoLiaConfig.lockOverlayColorArgb))

    private fun blockedLabel() =
        Component.translatable("screen.renvolia.config.blocked", RenvoLiaConfig.blockedContainers.size)

    private companion object {
        // 0x80FF0000 and the rest exceed Int.MAX_VALUE, so Kotlin types them as Long; toInt keeps
        // their 32 bits, which gives each an Int with the sign bit set.
        val LOCK_OVERLAY_COLORS = listOf(0x80FF0000, 0x8000FF00, 0x800000FF, 0x80FFFF00).map { it.toInt() }
    }
}
