// Stand-in for Minecraft 26.3 (stubs/).
package net.minecraft.world.inventory;

public enum ContainerInput { PICKUP, QUICK_MOVE, SWAP }
