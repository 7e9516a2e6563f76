package renvolia.mc

import net.minecraft.client.Minecraft
import net.minecraft.client.gui.screens.Screen

/** The open screen of the running client. */
object MinecraftScreenCompat {
    @JvmStatic
    fun currentScreen(client: Minecraft): Screen? = client.screen

    @JvmStatic
    fun setScreen(screen: Screen?) {
        Minecraft.getInstance().setScreen(screen)
    }
}
