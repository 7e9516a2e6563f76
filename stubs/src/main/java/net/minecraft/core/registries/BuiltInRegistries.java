// Stand-in for Minecraft 26.3 (stubs/).
package net.minecraft.core.registries;

import java.util.HashMap;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public class BuiltInRegistries {
    public static final Registry ITEM = new Registry();

    public static class Registry extends HashMap<Identifier, Item> {
        /**
         * Unknown ids get a new Item; Minecraft returns air.
         */
        public Item getValue(Identifier id) { return computeIfAbsent(id, Item::new); }
        public Identifier getKey(Item item) { return item.id(); }
    }
}
