// Stand-in for Minecraft 26.3 (stubs/).
package net.minecraft.world.item;

import net.minecraft.resources.Identifier;

public record Item(Identifier id) { }
