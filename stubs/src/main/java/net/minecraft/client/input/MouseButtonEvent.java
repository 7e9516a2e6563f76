// Stand-in for Minecraft 26.3 (stubs/).
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, Info buttonInfo) {
    public boolean hasShiftDown() { return (buttonInfo.modifiers() & 1) != 0; }

    public record Info(int button, int modifiers) { }
}
