// Stand-in for Minecraft 26.3 (stubs/).
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.*;

public class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T menu;

    public AbstractContainerScreen(T menu) {
        super(Component.translatable(menu.getClass().getSimpleName()));
        this.menu = menu;
    }

    public boolean keyPressed(KeyEvent event) { return false; }
    public boolean mouseDragged(MouseButtonEvent event, double deltaX, double deltaY) { return false; }
    public boolean mouseReleased(MouseButtonEvent event) { return false; }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        Slot slot = getHoveredSlot(event.x(), event.y());
        Minecraft minecraft = Minecraft.getInstance();
        // Always sends PICKUP with button 0, whatever the mouse button or Shift, and clicks
        // outside every slot send nothing; Minecraft's screen also quick-moves, right-clicks and
        // drops.
        if (slot != null) minecraft.gameMode.handleContainerInput(menu.containerId, slot.index, 0, ContainerInput.PICKUP, minecraft.player);
        return slot != null;
    }

    private Slot getHoveredSlot(double x, double y) {
        return menu.slots.stream().filter(s -> x >= s.x && x < s.x + 16 && y >= s.y && y < s.y + 16).findFirst().orElse(null);
    }

    @Override
    public void render(GuiGraphicsExtractor graphics) {
        super.render(graphics);
        menu.slots.forEach(slot -> extractSlot(graphics, slot, slot.x, slot.y));
    }

    protected void extractSlot(GuiGraphicsExtractor graphics, Slot slot, int x, int y) {
        if (!slot.getItem().isEmpty()) System.out.println("slot " + slot.index + ": " + slot.getItem());
    }
}
