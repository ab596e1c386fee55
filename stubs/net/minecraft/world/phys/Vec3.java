// Stand-in for Minecraft, the host, not the real game: a point in the world.
package net.minecraft.world.phys;

public record Vec3(double x, double y, double z) {
}
