// Stand-in for Minecraft 26.3 (stubs/).
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/**
 * Has no position, size or drawing, unlike Minecraft's Button, which is a sized widget.
 */
public class Button {
    private final OnPress onPress;
    private Component message;

    private Button(Component message, OnPress onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static Builder builder(Component message, OnPress onPress) { return new Builder(message, onPress); }
    public Component getMessage() { return message; }
    public void setMessage(Component message) { this.message = message; }
    public void onPress() { onPress.onPress(this); }

    public interface OnPress {
        void onPress(Button button);
    }

    public record Builder(Component message, OnPress onPress) {
        public Button build() { return new Button(message, onPress); }
    }
}
