package net.oblelia.entityfishingdrops.config.model;

import java.util.List;

/**
 * Plain public fields, with defaults that apply when a key is absent. The minY and maxY defaults
 * mean no height bound at all.
 */
public class FishingDropEntry {
    public String triggerItem; // e.g., "minecraft:cod"
    public double chance = 1.0; // 0.0 to 1.0
    public List<String> drops; // List of item IDs to drop
    public List<String> commands; // List of commands to execute
    public List<String> conditions;
    public String biome; // Optional, biome where this can occur
    public String dimension; // Optional, dimension where this can occur
    public int minY = Integer.MIN_VALUE; // Optional, minimum Y level
    public int maxY = Integer.MAX_VALUE; // Optional, maximum Y level
    public boolean consumeOriginal = false; // If true, original loot is consumed
}
