// Stand-in for Minecraft, the host, not the real game: a level's dimension, biome, weather and time,
// which the example server sets.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

public class Level {
    public final boolean f_46443_ = false;
    public final RandomSource f_46441_ = new RandomSource();
    public ResourceLocation dimension;
    public ResourceLocation biome;
    public boolean raining;
    public boolean thundering;
    public long dayTime;

    public Level(ResourceLocation dimension, ResourceLocation biome) {
        this.dimension = dimension;
        this.biome = biome;
    }

    public ResourceKey<Level> m_46472_() {
        return new ResourceKey<>(dimension);
    }

    /** One biome for the whole level. */
    public Holder<Object> m_204166_(BlockPos pos) {
        return new Holder<>(new ResourceKey<>(biome));
    }

    public boolean m_46471_() {
        return raining;
    }

    public boolean m_46470_() {
        return thundering;
    }

    public long m_46468_() {
        return dayTime;
    }
}
