// Stand-in for Minecraft, the host, not the real game: a kind of item; ForgeRegistries.ITEMS knows its id.
package net.minecraft.world.item;

public class Item {
}
