// Stand-in for Minecraft 26.3 (stubs/).
package net.minecraft.client;

import net.minecraft.client.input.KeyEvent;

public class KeyboardHandler {
    private final Minecraft minecraft;

    public KeyboardHandler(Minecraft minecraft) { this.minecraft = minecraft; }

    /** A press or repeat goes to the open screen; with none, a press clicks the mappings of that key. */
    public void keyPress(long window, int action, KeyEvent event) {
        if (minecraft.screen != null) {
            if (action != 0) minecraft.screen.keyPressed(event);
        } else if (action == 1) {
            KeyMapping.ALL.stream().filter(mapping -> mapping.matches(event)).forEach(mapping -> mapping.clickCount++);
        }
    }
}
