// Stand-in for Minecraft 26.3 (stubs/).
package net.minecraft.client.gui.screens;

import java.util.*;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.input.*;
import net.minecraft.network.chat.Component;

public class Screen {
    protected final Component title;
    public final List<Button> renderables = new ArrayList<>();

    protected Screen(Component title) { this.title = title; }

    public void init() { }
    protected void addRenderableWidget(Button button) { renderables.add(button); }
    /**
     * Always false here; Minecraft's Screen handles Escape and focus keys and passes clicks to
     * widgets.
     */
    public boolean keyPressed(KeyEvent event) { return false; }
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) { return false; }
    public boolean mouseReleased(MouseButtonEvent event) { return false; }

    public void render(GuiGraphicsExtractor graphics) {
        System.out.println("screen: " + title.getString());
        for (int i = 0; i < renderables.size(); i++) System.out.println("button " + i + ": " + renderables.get(i).getMessage().getString());
    }
}
