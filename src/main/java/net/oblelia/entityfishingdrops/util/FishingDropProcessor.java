/*
 * Applies the configured custom drop entries to one fishing catch. For each entry whose world
 * conditions hold, it first tries the entry's global command and then the item drop. Extra drops
 * and the drop command are attempted only after the main item has spawned. Every chance roll uses
 * Math.random() on a 0 to 100 scale. Both command kinds have a cooldown in seconds, keyed by
 * player and command text and held in static maps for the life of the process.
 */
package net.oblelia.entityfishingdrops.util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.TagParser;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import net.oblelia.entityfishingdrops.Entityfishingdrops;
import net.oblelia.entityfishingdrops.config.FishingDropsConfigManager;
import net.oblelia.entityfishingdrops.config.model.CustomDropEntry;

/**
 * Handles custom fishing drops with extended features
 */
public class FishingDropProcessor {

    /**
     * Maps a player-plus-command key to the second it last ran. Entries are overwritten, never
     * removed, and kept apart from drop command stamps, so the same text used in both roles has
     * two independent cooldowns.
     */
    private static final Map<String, Long> commandCooldowns = new HashMap<>();
    private static final Map<String, Long> dropCommandCooldowns = new HashMap<>();

    /**
     * Process a fishing catch and apply custom drops
     */
    public static void processFishingCatch(ServerPlayer player, ItemStack caughtItem, ServerLevel world, BlockPos pos) {
        List<CustomDropEntry> allDrops = FishingDropsConfigManager.getAllDropEntries();

        String caughtItemId = ForgeRegistries.ITEMS.getKey(caughtItem.m_41720_()).toString();

        Entityfishingdrops.LOGGER.debug("Processing fishing catch: {} at {}", caughtItemId, pos);

        // Entries are handled in list order, and one catch can trigger any number of them. A
        // failed condition skips both the global command and the item, whereas catchId gates only
        // the item part.
        for (CustomDropEntry dropEntry : allDrops) {
            // Check all conditions
            if (!checkAllConditions(dropEntry, player, world, pos)) {
                continue;
            }

            // Process global command
            processGlobalCommand(dropEntry, player, world);

            // Process item drop
            processItemDrop(dropEntry, player, world, pos, caughtItemId);
        }
    }

    /**
     * Process global command execution
     */
    private static void processGlobalCommand(CustomDropEntry dropEntry, ServerPlayer player, ServerLevel world) {
        if (dropEntry.getCommand() == null || dropEntry.getCommand().isEmpty()) {
            return;
        }

        // Check command chance
        if (Math.random() * 100 > dropEntry.getCommandChance()) {
            // Reached when the roll exceeds the chance: with commandChance 30, a roll of 47.2
            // lands here while 12.9 goes on; 100 cannot fail because the roll stays below 100.
            Entityfishingdrops.LOGGER.debug("Global command failed chance check: {}%", dropEntry.getCommandChance());
            return;
        }

        // Check cooldown
        String cooldownKey = player.m_20148_() + ":" + dropEntry.getCommand();
        // Epoch seconds. The key uses the raw command text, so two entries with identical commands
        // share one cooldown per player.
        long currentTime = System.currentTimeMillis() / 1000;

        if (commandCooldowns.containsKey(cooldownKey)) {
            long lastExecution = commandCooldowns.get(cooldownKey);
            // With cooldown 30 and a last run at second 1000, a catch at second 1020 gives 20 < 30
            // and is skipped, while one at second 1030 runs. A cooldown of 0 does not block while
            // the clock moves forward.
            if (currentTime - lastExecution < dropEntry.getCommandCooldown()) {
                Entityfishingdrops.LOGGER.debug("Global command on cooldown for {} more seconds",
                        dropEntry.getCommandCooldown() - (currentTime - lastExecution));
                return;
            }
        }

        // Execute command
        executeCommand(dropEntry.getCommand(), player, world);
        // Stamped after executeCommand returns. executeCommand catches its own errors, so a
        // command that threw still starts its cooldown.
        commandCooldowns.put(cooldownKey, currentTime);

        Entityfishingdrops.LOGGER.debug("Executed global command: {}", dropEntry.getCommand());
    }

    /**
     * Process item drop
     */
    private static void processItemDrop(CustomDropEntry dropEntry, ServerPlayer player, ServerLevel world, BlockPos pos, String caughtItemId) {
        // A missing item id also skips the rest, so extra drops and the drop command need an item
        // entry to run at all.
        if (dropEntry.getItemId() == null || dropEntry.getItemId().isEmpty()) {
            return;
        }

        // If catchId is specified and doesn't match, skip
        if (dropEntry.getCatchId() != null && !dropEntry.getCatchId().isEmpty()) {
            // Exact, case-sensitive equality with the key string computed in processFishingCatch.
            if (!dropEntry.getCatchId().equals(caughtItemId)) {
                return;
            }
        }

        // Check drop chance
        if (Math.random() * 100 > dropEntry.getDropChance()) {
            Entityfishingdrops.LOGGER.debug("Item drop failed chance check: {}%", dropEntry.getDropChance());
            return;
        }

        // Get item
        ResourceLocation itemLocation = new ResourceLocation(dropEntry.getItemId());
        Item item = ForgeRegistries.ITEMS.getValue(itemLocation);

        if (item == null) {
            // A null item ends the method with a warning, which also skips the extra drop and the
            // drop command.
            Entityfishingdrops.LOGGER.warn("Invalid item ID: {}", dropEntry.getItemId());
            return;
        }

        // Calculate amount
        int amount = dropEntry.getMinAmount();
        // Random spread applies only when max exceeds min: for min 2 and max 5 the bound passed is
        // 5 - 2 + 1 = 4. A max at or below min gives exactly min.
        if (dropEntry.getMaxAmount() > dropEntry.getMinAmount()) {
            amount = dropEntry.getMinAmount() + world.f_46441_.m_188503_(dropEntry.getMaxAmount() - dropEntry.getMinAmount() + 1);
        }

        // Create item stack
        ItemStack dropStack = new ItemStack(item, amount);

        // Apply NBT if specified
        if (dropEntry.getNbtData() != null && !dropEntry.getNbtData().isEmpty()) {
            try {
                // A malformed string is logged in the catch below, and the stack keeps going
                // without tags.
                CompoundTag nbt = TagParser.m_129359_(dropEntry.getNbtData());
                dropStack.m_41751_(nbt);
            } catch (Exception e) {
                Entityfishingdrops.LOGGER.error("Error parsing NBT data '{}': {}", dropEntry.getNbtData(), e.getMessage());
            }
        }

        // Drop item
        ItemEntity itemEntity = new ItemEntity(world, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, dropStack);
        // Spawns at the centre of the given block (each coordinate + 0.5), not at the player's
        // exact position.
        world.m_7967_(itemEntity);

        // The extra drop comes before the drop command; both happen only on this path, after the
        // main item has spawned.
        Entityfishingdrops.LOGGER.debug("Dropped {} x{} at {}", dropEntry.getItemId(), amount, pos);

        // Process extra drops
        processExtraDrops(dropEntry, player, world, pos);

        // Process drop command
        processDropCommand(dropEntry, player, world);
    }

    /**
     * Process extra drops
     */
    private static void processExtraDrops(CustomDropEntry dropEntry, ServerPlayer player, ServerLevel world, BlockPos pos) {
        // A zero or negative extra chance never rolls. Here the roll passes when at or below the
        // chance, so 10 passes about one time in ten.
        if (dropEntry.getExtraDropChance() <= 0 || dropEntry.getItemId() == null) {
            return;
        }

        if (Math.random() * 100 <= dropEntry.getExtraDropChance()) {
            ResourceLocation itemLocation = new ResourceLocation(dropEntry.getItemId());
            Item item = ForgeRegistries.ITEMS.getValue(itemLocation);

            if (item != null) {
                int extraAmount = dropEntry.getExtraAmountMin();
                if (dropEntry.getExtraAmountMax() > dropEntry.getExtraAmountMin()) {
                    extraAmount = dropEntry.getExtraAmountMin() + world.f_46441_.m_188503_(dropEntry.getExtraAmountMax() - dropEntry.getExtraAmountMin() + 1);
                }

                // The extra stack is a plain item of the same id and never receives the entry's
                // NBT data.
                ItemStack extraStack = new ItemStack(item, extraAmount);
                ItemEntity itemEntity = new ItemEntity(world, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, extraStack);
                world.m_7967_(itemEntity);

                Entityfishingdrops.LOGGER.debug("Dropped extra {} x{}", dropEntry.getItemId(), extraAmount);
            }
        }
    }

    /**
     * Process drop command
     */
    private static void processDropCommand(CustomDropEntry dropEntry, ServerPlayer player, ServerLevel world) {
        if (dropEntry.getDropCommand() == null || dropEntry.getDropCommand().isEmpty()) {
            return;
        }

        // Check drop command chance
        if (Math.random() * 100 > dropEntry.getDropCommandChance()) {
            Entityfishingdrops.LOGGER.debug("Drop command failed chance check: {}%", dropEntry.getDropCommandChance());
            return;
        }

        // Check cooldown
        String cooldownKey = player.m_20148_() + ":" + dropEntry.getDropCommand();
        long currentTime = System.currentTimeMillis() / 1000;

        if (dropCommandCooldowns.containsKey(cooldownKey)) {
            long lastExecution = dropCommandCooldowns.get(cooldownKey);
            // Same arithmetic as the global cooldown, in seconds, per player and per command text,
            // but read from its own map.
            if (currentTime - lastExecution < dropEntry.getDropCommandCooldown()) {
                Entityfishingdrops.LOGGER.debug("Drop command on cooldown for {} more seconds",
                        dropEntry.getDropCommandCooldown() - (currentTime - lastExecution));
                return;
            }
        }

        // Execute command
        executeCommand(dropEntry.getDropCommand(), player, world);
        dropCommandCooldowns.put(cooldownKey, currentTime);

        Entityfishingdrops.LOGGER.debug("Executed drop command: {}", dropEntry.getDropCommand());
    }

    /**
     * Execute a command with placeholders
     */
    private static void executeCommand(String command, ServerPlayer player, ServerLevel world) {
        if (command == null || command.isEmpty()) {
            return;
        }

        // Each placeholder occurrence is replaced literally before dispatch: "give {player} cod"
        // for a player named P becomes "give P cod". Coordinates and biome come from the player,
        // not from the pos used for spawning.
        try {
            // Replace placeholders
            String processedCommand = command
                    .replace("{player}", player.m_7755_().getString())
                    .replace("{x}", String.valueOf(player.m_146903_()))
                    .replace("{y}", String.valueOf(player.m_146904_()))
                    .replace("{z}", String.valueOf(player.m_146907_()))
                    .replace("{world}", world.m_46472_().m_135782_().toString())
                    .replace("{biome}", world.m_204166_(player.m_20183_()).m_203543_().orElse(null).m_135782_().toString());

            // Execute command
            CommandSourceStack commandSource = world.m_7654_().m_129893_()
                    .m_81329_(player)
                    .m_81327_(world)
                    .m_81348_(player.m_20182_())
                    .m_81325_(4);

            // Runs the substituted text with the source built above; on failure the catch logs the
            // raw command text, not the substituted one.
            world.m_7654_().m_129892_().m_230957_(commandSource, processedCommand);

            Entityfishingdrops.LOGGER.debug("Executed command: {}", processedCommand);
        } catch (Exception e) {
            Entityfishingdrops.LOGGER.error("Error executing command '{}': {}", command, e.getMessage());
        }
    }

    /**
     * Check all conditions (biome, dimension, weather, time)
     */
    private static boolean checkAllConditions(CustomDropEntry dropEntry, ServerPlayer player, ServerLevel world, BlockPos pos) {
        // Check dimension
        if (dropEntry.getRequiredDimensions() != null && !dropEntry.getRequiredDimensions().isEmpty()) {
            // Dimension and biome checks are exact membership tests on key strings, so ids must be
            // written in the same form as the key's toString.
            String currentDimension = world.m_46472_().m_135782_().toString();
            if (!dropEntry.getRequiredDimensions().contains(currentDimension)) {
                return false;
            }
        }

        // Check biome
        if (dropEntry.getRequiredBiomes() != null && !dropEntry.getRequiredBiomes().isEmpty()) {
            // The biome is read at pos, the position handed in by the caller.
            String currentBiome = world.m_204166_(pos).m_203543_().orElse(null).m_135782_().toString();
            if (!dropEntry.getRequiredBiomes().contains(currentBiome)) {
                return false;
            }
        }

        // Check weather
        if (dropEntry.getRequiredWeather() != null && !dropEntry.getRequiredWeather().isEmpty()) {
            boolean isRaining = world.m_46471_();
            boolean isThundering = world.m_46470_();

            // Case-insensitive. "clear" fails during any rain, "rain" needs rain without thunder,
            // and "thunder" needs thunder; any other value matches everything.
            switch (dropEntry.getRequiredWeather().toLowerCase()) {
                case "clear":
                    if (isRaining) return false;
                    break;
                case "rain":
                    if (!isRaining || isThundering) return false;
                    break;
                case "thunder":
                    if (!isThundering) return false;
                    break;
            }
        }

        // Check time of day
        if (dropEntry.getRequiredTimeOfDay() != null && !dropEntry.getRequiredTimeOfDay().isEmpty()) {
            // Example: 30000 % 24000 = 6000, which is below 12000 and so counts as day; 18000
            // counts as night. A negative remainder fails the >= 0 test and counts as night.
            long timeOfDay = world.m_46468_() % 24000;
            boolean isDay = timeOfDay >= 0 && timeOfDay < 12000;

            // Unrecognised values such as "dusk" fall through the switch and impose no time
            // constraint.
            switch (dropEntry.getRequiredTimeOfDay().toLowerCase()) {
                case "day":
                    if (!isDay) return false;
                    break;
                case "night":
                    if (isDay) return false;
                    break;
            }
        }

        // Reached when every configured condition passed; an entry with no conditions set matches
        // on every catch.
        return true;
    }
}
