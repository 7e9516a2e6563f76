// Stand-in for Minecraft 26.3 (stubs/).
package net.minecraft.client.input;

public record KeyEvent(int key) { }
