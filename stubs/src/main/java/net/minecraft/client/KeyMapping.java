// Stand-in for Minecraft 26.3 (stubs/).
package net.minecraft.client;

import java.util.*;
import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.resources.Identifier;

public class KeyMapping {
    public static final List<KeyMapping> ALL = new ArrayList<>();
    private final int key;
    int clickCount;

    /**
     * Name, type and category are dropped; Minecraft's KeyMapping keeps them.
     */
    public KeyMapping(String name, InputConstants.Type type, int key, Category category) { this.key = key; }
    public boolean matches(KeyEvent event) { return event.key() == key; }

    public boolean consumeClick() { return clickCount > 0 && clickCount-- > 0; }

    public record Category(Identifier id) {
        public static Category register(Identifier id) { return new Category(id); }
    }
}
