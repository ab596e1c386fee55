// Stand-in for Forge, the mod loader, not the real one: the item registry, with the vanilla items that the
// mod's files name and the things a fishing rod catches. Any other id is unknown.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
    public static final ItemRegistry ITEMS = new ItemRegistry(
            // named by the mod's generated files and README.txt
            "experience_bottle", "gold_nugget", "gold_ingot", "iron_nugget", "diamond", "emerald", "prismarine_shard",
            "magma_cream", "phantom_membrane", "netherite_scrap", "trident",
            // what a fishing rod catches
            "cod", "salmon", "tropical_fish", "pufferfish", "lily_pad", "leather_boots", "leather", "bone", "potion",
            "string", "fishing_rod", "bowl", "stick", "ink_sac", "tripwire_hook", "rotten_flesh", "bamboo", "bow",
            "enchanted_book", "name_tag", "nautilus_shell", "saddle");

    public static class ItemRegistry {
        private final Map<ResourceLocation, Item> items = new HashMap<>();
        private final Map<Item, ResourceLocation> keys = new HashMap<>();

        ItemRegistry(String... paths) {
            Stream.of(paths).map(path -> new ResourceLocation("minecraft:" + path)).forEach(id -> {
                Item item = new Item();
                items.put(id, item);
                keys.put(item, id);
            });
        }

        public boolean containsKey(ResourceLocation id) {
            return items.containsKey(id);
        }

        public Item getValue(ResourceLocation id) {
            return items.get(id);
        }

        public ResourceLocation getKey(Item item) {
            return keys.get(item);
        }
    }
}
