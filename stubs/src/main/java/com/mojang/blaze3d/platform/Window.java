// Stand-in for Minecraft 26.3 (stubs/).
package com.mojang.blaze3d.platform;

public class Window {
    public boolean focused = true;
    public boolean isFocused() { return focused; }
}
