// Stand-in for Minecraft 26.3 (stubs/).
package com.mojang.blaze3d.platform;

public class InputConstants {
    public enum Type { KEYBOARD }
}
