// Stand-in for Minecraft 26.3 (stubs/).
package net.minecraft.client.gui;

public class GuiGraphicsExtractor {
    /**
     * Prints the rectangle and color instead of drawing it.
     */
    public void fill(int x1, int y1, int x2, int y2, int color) { System.out.printf("fill %d %d %d %d #%08X%n", x1, y1, x2, y2, color); }
}
