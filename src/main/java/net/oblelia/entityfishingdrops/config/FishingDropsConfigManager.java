/*
 * Creates, fills and loads the fishing-drop configuration, which is kept as JSON files under an
 * EntityFishingDrops folder in the Forge config directory. On init it builds the folder tree and
 * writes default drop files where they are missing. It also rewrites the example file each time,
 * lets EventManager set up, and then reads every .json file in the normal drops tree and in the
 * folder of each event that EventManager reports as active, going into subfolders. Every entry
 * lands in one static list, which callers get as a copy and which reload clears and refills. Two
 * helpers check a registry id and turn it into an ItemStack.
 */
package net.oblelia.entityfishingdrops.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;
import net.oblelia.entityfishingdrops.Entityfishingdrops;
import net.oblelia.entityfishingdrops.config.model.CustomDropEntry;
import net.oblelia.entityfishingdrops.event.EventManager;

public class FishingDropsConfigManager {
    
    /**
     * One shared Gson is used both to write the generated files and to read user files back as
     * lists of CustomDropEntry. Because serializeNulls is not set, any field left null on an entry
     * is left out of the written JSON, so generated files show only the fields each example sets.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String GLOBAL_FILE_NAME = "Global_Fishing_Drops.json";
    /**
     * The example file is rewritten on every init and is never loaded, because the loader only
     * takes names that end in .json.
     */
    private static final String EXAMPLE_FILE_NAME = "Global_Fishing_Drops.example";
    
    /**
     * The folder fields stay null until setupDirectories runs, and every generate and load method
     * builds its paths from them. Calling reload before init therefore has no folders to work
     * from.
     */
    private static File configDir;
    private static File normalDropsDir;
    private static File eventDropsDir;
    /**
     * Holds every entry from every loaded file, in load order. Loading only appends to it, and
     * reload empties it first, so between those two steps it holds only what has been read so far.
     */
    private static List<CustomDropEntry> allDropEntries = new ArrayList<>();
    
    public static void init() {
        // Steps must run in this order. The folder fields are null until setup runs, the default
        // files must exist before loading so that a first start loads them, and EventManager reads
        // the saved active events (into the folder made here) so that their drop files load too.
        setupDirectories();
        generateExampleFiles();
        EventManager.init();
        loadAllConfigurations();
    }
    
    /**
     * Only rereads the files. It does not write missing defaults again or rerun EventManager.init,
     * so a deleted default file stays gone until the next init. The events used are whatever
     * EventManager.getActiveEvents returns at the time of the call.
     */
    public static void reload() {
        // The list must be cleared first because loading uses addAll. Without this, each reload
        // would add a second copy of every entry.
        allDropEntries.clear();
        loadAllConfigurations();
        Entityfishingdrops.LOGGER.info("Reloaded fishing drops configuration");
    }
    
    /**
     * Returns a new list, so callers cannot add to or remove from the shared one. The entries
     * inside are the same objects, so changing a field through the copy also changes the loaded
     * entry.
     */
    public static List<CustomDropEntry> getAllDropEntries() {
        return new ArrayList<>(allDropEntries);
    }
    
    /**
     * Builds EntityFishingDrops/Normal Drops/Drops and EntityFishingDrops/Event Drops under the
     * Forge config directory. The results of mkdirs are ignored, so a folder that cannot be
     * created only shows up later, when a write to it fails and is logged, or when a listing of it
     * finds nothing.
     */
    private static void setupDirectories() {
        configDir = new File(FMLPaths.CONFIGDIR.get().toFile(), "EntityFishingDrops");
        normalDropsDir = new File(configDir, "Normal Drops");
        eventDropsDir = new File(configDir, "Event Drops");
        
        configDir.mkdirs();
        normalDropsDir.mkdirs();
        eventDropsDir.mkdirs();
        new File(normalDropsDir, "Drops").mkdirs();
    }
    
    /**
     * The global file and the cod file are written only when absent, so user edits survive
     * restarts. The example file is overwritten each time, because it exists only as reference.
     */
    private static void generateExampleFiles() {
        File globalFile = new File(normalDropsDir, GLOBAL_FILE_NAME);
        if (!globalFile.exists()) {
            generateGlobalDropsFile(globalFile);
        }
        
        File globalExampleFile = new File(normalDropsDir, EXAMPLE_FILE_NAME);
        generateGlobalDropsExampleFile(globalExampleFile);
        
        // The loader never looks at file names, so minecraft_cod.json is picked up like any other
        // .json file in the tree. Its name does not tie it to cod; only the entries inside it say
        // what they apply to.
        File dropsDir = new File(normalDropsDir, "Drops");
        File codFile = new File(dropsDir, "minecraft_cod.json");
        if (!codFile.exists()) {
            generateCodDropsFile(codFile);
        }
        
        generateAllEventExamples();
    }
    
    /**
     * An event's folder and both of its default files are created only when that folder does not
     * exist yet. Deleting a single file inside an existing event folder does not bring it back,
     * but deleting the whole folder does. These names are also the folders that
     * loadAllConfigurations opens for active events, so any other active event loads only if a
     * user has made its folder.
     */
    private static void generateAllEventExamples() {
        String[] events = {"Easter", "Winter", "Summer", "Halloween", "Christmas"};
        
        for (String eventName : events) {
            File eventDir = new File(eventDropsDir, eventName);
            if (!eventDir.exists()) {
                eventDir.mkdirs();
                new File(eventDir, "Drops").mkdirs();
                
                generateEventGlobalFile(eventDir, eventName);
                generateEventSpecificDrops(eventDir, eventName);
            }
        }
    }
    
    /**
     * Builds the default global file with two entries: one that only runs a command, and one that
     * drops an item and runs a message command with it.
     */
    private static void generateGlobalDropsFile(File file) {
        List<CustomDropEntry> globalDrops = new ArrayList<>();
        
        CustomDropEntry globalCommand = new CustomDropEntry();
        globalCommand.setCommand("effect give {player} minecraft:luck 10 0");
        globalCommand.setCommandChance(10.0f);
        globalCommand.setCommandCooldown(60);
        globalCommand.setComment("Global command - gives luck effect on any fishing catch");
        globalDrops.add(globalCommand);
        
        CustomDropEntry globalItem = new CustomDropEntry();
        globalItem.setItemId("minecraft:experience_bottle");
        globalItem.setDropChance(5.0f);
        globalItem.setMinAmount(1);
        globalItem.setMaxAmount(1);
        globalItem.setCommandChance(100.0f);
        globalItem.setCommandCooldown(0);
        // The quotes are escaped once for Java, and Gson escapes them again when it writes. The
        // file therefore holds the tellraw JSON as a single string with \" inside.
        globalItem.setDropCommand("tellraw {player} {\"text\":\"Bonus XP bottle!\",\"color\":\"green\"}");
        globalItem.setDropCommandChance(100.0f);
        globalItem.setDropCommandCooldown(0);
        globalItem.setExtraDropChance(0.0f);
        globalItem.setExtraAmountMin(1);
        globalItem.setExtraAmountMax(1);
        globalItem.setComment("5% chance for experience bottle on any fishing catch");
        globalDrops.add(globalItem);
        
        saveDropsToFile(file, globalDrops);
        Entityfishingdrops.LOGGER.debug("Generated Global_Fishing_Drops.json");
    }
    
    /**
     * Writes a reference list that shows each field of an entry in use, alone and in combination.
     * FileWriter truncates the old file, so the example is always replaced as a whole.
     */
    private static void generateGlobalDropsExampleFile(File file) {
        List<CustomDropEntry> examples = new ArrayList<>();
        
        CustomDropEntry globalCommandOnly = new CustomDropEntry();
        globalCommandOnly.setCommand("effect give {player} minecraft:luck 30 0");
        globalCommandOnly.setCommandChance(10.0f);
        globalCommandOnly.setCommandCooldown(300);
        globalCommandOnly.setComment("10% chance to give luck effect on any fishing catch");
        examples.add(globalCommandOnly);
        
        CustomDropEntry globalDrop = new CustomDropEntry();
        globalDrop.setItemId("minecraft:experience_bottle");
        globalDrop.setDropChance(5.0f);
        globalDrop.setMinAmount(1);
        globalDrop.setMaxAmount(1);
        globalDrop.setDropCommand("tellraw {player} {\"text\":\"Bonus XP bottle!\",\"color\":\"green\"}");
        globalDrop.setDropCommandChance(100.0f);
        globalDrop.setComment("5% chance for XP bottle on any fishing catch");
        examples.add(globalDrop);
        
        CustomDropEntry itemSpecificDrop = new CustomDropEntry();
        itemSpecificDrop.setCatchId("minecraft:cod");
        itemSpecificDrop.setItemId("minecraft:gold_nugget");
        itemSpecificDrop.setDropChance(25.0f);
        itemSpecificDrop.setMinAmount(1);
        itemSpecificDrop.setMaxAmount(3);
        itemSpecificDrop.setDropCommand("tellraw {player} {\"text\":\"Gold found in cod!\",\"color\":\"gold\"}");
        itemSpecificDrop.setDropCommandChance(100.0f);
        itemSpecificDrop.setComment("25% chance for gold when catching cod");
        examples.add(itemSpecificDrop);
        
        CustomDropEntry combinedDrop = new CustomDropEntry();
        combinedDrop.setCatchId("minecraft:salmon");
        combinedDrop.setCommand("effect give {player} minecraft:regeneration 10 0");
        combinedDrop.setCommandChance(100.0f);
        combinedDrop.setCommandCooldown(60);
        combinedDrop.setItemId("minecraft:iron_nugget");
        combinedDrop.setDropChance(15.0f);
        combinedDrop.setMinAmount(1);
        combinedDrop.setMaxAmount(2);
        combinedDrop.setDropCommand("tellraw {player} {\"text\":\"Iron from salmon!\",\"color\":\"gray\"}");
        combinedDrop.setDropCommandChance(100.0f);
        combinedDrop.setComment("Always gives regen on any catch, 15% iron when catching salmon");
        examples.add(combinedDrop);
        
        CustomDropEntry rareDrop = new CustomDropEntry();
        rareDrop.setCatchId("minecraft:salmon");
        rareDrop.setItemId("minecraft:diamond");
        rareDrop.setDropChance(5.0f);
        rareDrop.setMinAmount(1);
        rareDrop.setMaxAmount(1);
        // The NBT is kept as one raw string, with the display name's JSON text inside single
        // quotes. Gson writes it as a plain escaped string and does not parse or check it.
        rareDrop.setNbtData("{display:{Name:'{\"text\":\"Lucky Diamond\",\"color\":\"aqua\"}'}}");
        rareDrop.setDropCommand("tellraw @a {\"text\":\"{player} found a Lucky Diamond!\",\"color\":\"aqua\"}");
        rareDrop.setDropCommandChance(100.0f);
        rareDrop.setRequiredWeather("rain");
        rareDrop.setRequiredTimeOfDay("night");
        rareDrop.setComment("Rare diamond only during rain at night");
        examples.add(rareDrop);
        
        CustomDropEntry biomeExample = new CustomDropEntry();
        biomeExample.setItemId("minecraft:prismarine_shard");
        biomeExample.setDropChance(20.0f);
        biomeExample.setMinAmount(1);
        biomeExample.setMaxAmount(2);
        biomeExample.setRequiredBiomes(Arrays.asList("minecraft:ocean", "minecraft:deep_ocean", "minecraft:warm_ocean"));
        biomeExample.setDropCommand("tellraw {player} {\"text\":\"Ocean treasure!\",\"color\":\"blue\"}");
        biomeExample.setDropCommandChance(100.0f);
        biomeExample.setComment("20% chance for prismarine shards in ocean biomes");
        examples.add(biomeExample);
        
        CustomDropEntry dimensionExample = new CustomDropEntry();
        dimensionExample.setItemId("minecraft:magma_cream");
        dimensionExample.setDropChance(30.0f);
        dimensionExample.setMinAmount(1);
        dimensionExample.setMaxAmount(1);
        // Dimension and biome requirements are plain lists of id strings. They are stored as given
        // and are not checked against any registry here.
        dimensionExample.setRequiredDimensions(Arrays.asList("minecraft:nether"));
        dimensionExample.setDropCommand("tellraw {player} {\"text\":\"Nether fishing bonus!\",\"color\":\"red\"}");
        dimensionExample.setDropCommandChance(100.0f);
        dimensionExample.setComment("30% chance for magma cream when fishing in Nether");
        examples.add(dimensionExample);
        
        CustomDropEntry extraDropExample = new CustomDropEntry();
        extraDropExample.setCatchId("minecraft:tropical_fish");
        extraDropExample.setItemId("minecraft:emerald");
        extraDropExample.setDropChance(10.0f);
        extraDropExample.setMinAmount(1);
        extraDropExample.setMaxAmount(1);
        extraDropExample.setExtraDropChance(50.0f);
        extraDropExample.setExtraAmountMin(1);
        extraDropExample.setExtraAmountMax(2);
        extraDropExample.setComment("10% emerald from tropical fish, 50% chance for 1-2 bonus emeralds");
        examples.add(extraDropExample);
        
        CustomDropEntry weatherExample = new CustomDropEntry();
        weatherExample.setCommand("give {player} minecraft:trident 1");
        weatherExample.setCommandChance(1.0f);
        weatherExample.setCommandCooldown(1800);
        weatherExample.setRequiredWeather("thunder");
        weatherExample.setComment("1% chance for trident during thunderstorms (30min cooldown)");
        examples.add(weatherExample);
        
        CustomDropEntry timeExample = new CustomDropEntry();
        timeExample.setItemId("minecraft:phantom_membrane");
        timeExample.setDropChance(8.0f);
        timeExample.setMinAmount(1);
        timeExample.setMaxAmount(1);
        timeExample.setRequiredTimeOfDay("night");
        timeExample.setDropCommand("tellraw {player} {\"text\":\"Night fishing bonus!\",\"color\":\"dark_purple\"}");
        timeExample.setDropCommandChance(100.0f);
        timeExample.setComment("8% chance for phantom membrane during night fishing");
        examples.add(timeExample);
        
        CustomDropEntry nbtExample = new CustomDropEntry();
        nbtExample.setCatchId("minecraft:pufferfish");
        nbtExample.setItemId("minecraft:enchanted_book");
        nbtExample.setDropChance(3.0f);
        nbtExample.setMinAmount(1);
        nbtExample.setMaxAmount(1);
        nbtExample.setNbtData("{StoredEnchantments:[{id:\"minecraft:luck_of_the_sea\",lvl:3}]}");
        nbtExample.setDropCommand("tellraw {player} {\"text\":\"Lucky enchanted book!\",\"color\":\"purple\"}");
        nbtExample.setDropCommandChance(100.0f);
        nbtExample.setComment("3% chance for Luck of the Sea III book from pufferfish");
        examples.add(nbtExample);
        
        CustomDropEntry multiConditionExample = new CustomDropEntry();
        multiConditionExample.setCatchId("minecraft:cod");
        multiConditionExample.setItemId("minecraft:nautilus_shell");
        multiConditionExample.setDropChance(12.0f);
        multiConditionExample.setMinAmount(1);
        multiConditionExample.setMaxAmount(1);
        multiConditionExample.setRequiredWeather("rain");
        multiConditionExample.setRequiredBiomes(Arrays.asList("minecraft:ocean", "minecraft:deep_ocean"));
        multiConditionExample.setRequiredTimeOfDay("day");
        multiConditionExample.setDropCommand("tellraw {player} {\"text\":\"Perfect conditions shell!\",\"color\":\"yellow\"}");
        multiConditionExample.setDropCommandChance(100.0f);
        multiConditionExample.setComment("12% nautilus shell - ocean biome + rain + daytime + cod");
        examples.add(multiConditionExample);
        
        CustomDropEntry moddedItem = new CustomDropEntry();
        moddedItem.setCatchId("minecraft:cod");
        moddedItem.setItemId("thermal:silver_ingot");
        moddedItem.setDropChance(15.0f);
        moddedItem.setMinAmount(1);
        moddedItem.setMaxAmount(2);
        moddedItem.setComment("Works with any modded items - 15% silver ingot from cod");
        examples.add(moddedItem);
        
        CustomDropEntry placeholderExample = new CustomDropEntry();
        // {player}, {x}, {y}, {z} and {biome} are written into the file literally. Nothing in this
        // class replaces them.
        placeholderExample.setCommand("tellraw @a {\"text\":\"{player} caught something at {x}, {y}, {z} in {biome}!\",\"color\":\"green\"}");
        placeholderExample.setCommandChance(5.0f);
        placeholderExample.setCommandCooldown(120);
        placeholderExample.setComment("5% chance to announce catch with coordinates and biome");
        examples.add(placeholderExample);
        
        CustomDropEntry rareValueExample = new CustomDropEntry();
        rareValueExample.setItemId("minecraft:netherite_scrap");
        rareValueExample.setDropChance(0.5f);
        rareValueExample.setMinAmount(1);
        rareValueExample.setMaxAmount(1);
        rareValueExample.setDropCommand("tellraw @a {\"text\":\"{player} found ancient debris while fishing!\",\"color\":\"dark_purple\"}");
        rareValueExample.setDropCommandChance(100.0f);
        rareValueExample.setComment("Ultra rare 0.5% chance for netherite scrap");
        examples.add(rareValueExample);
        
        // Sets only an item, a chance and a comment, so every other field is left out of the
        // written JSON and takes whatever value CustomDropEntry has when it is read back.
        CustomDropEntry minimalExample = new CustomDropEntry();
        minimalExample.setItemId("minecraft:emerald");
        minimalExample.setDropChance(2.0f);
        minimalExample.setComment("Simple 2% emerald drop");
        examples.add(minimalExample);
        
        saveDropsToFile(file, examples);
        
        Entityfishingdrops.LOGGER.debug("Generated Global_Fishing_Drops.example");
    }
    
    private static void generateCodDropsFile(File file) {
        List<CustomDropEntry> codDrops = new ArrayList<>();
        
        CustomDropEntry codDrop = new CustomDropEntry();
        codDrop.setCatchId("minecraft:cod");
        codDrop.setItemId("minecraft:gold_ingot");
        codDrop.setDropChance(25.0f);
        codDrop.setMinAmount(1);
        codDrop.setMaxAmount(2);
        codDrop.setDropCommand("tellraw {player} {\"text\":\"You found gold in the cod!\",\"color\":\"gold\"}");
        codDrop.setDropCommandChance(100.0f);
        codDrop.setComment("25% chance for gold ingot when catching cod");
        codDrops.add(codDrop);
        
        saveDropsToFile(file, codDrops);
        Entityfishingdrops.LOGGER.debug("Generated minecraft_cod.json");
    }
    
    /**
     * The file name comes from the event name; for example, Halloween gives
     * Global_Halloween_Drops.json. The event name is pasted into the tellraw JSON without
     * escaping, which works for the fixed names because they contain no quotes.
     */
    private static void generateEventGlobalFile(File eventDir, String eventName) {
        File globalFile = new File(eventDir, "Global_" + eventName + "_Drops.json");
        List<CustomDropEntry> eventDrops = new ArrayList<>();
        
        CustomDropEntry eventDrop = new CustomDropEntry();
        eventDrop.setItemId("minecraft:emerald");
        eventDrop.setDropChance(10.0f);
        eventDrop.setMinAmount(1);
        eventDrop.setMaxAmount(2);
        eventDrop.setDropCommand("tellraw {player} {\"text\":\"" + eventName + " bonus emerald!\",\"color\":\"green\"}");
        eventDrop.setDropCommandChance(100.0f);
        eventDrop.setComment(eventName + " event - 10% chance for emerald on any fishing catch");
        eventDrops.add(eventDrop);
        
        saveDropsToFile(globalFile, eventDrops);
        Entityfishingdrops.LOGGER.debug("Generated Global_{}_Drops.json", eventName);
    }
    
    /**
     * Writes Drops/minecraft_salmon.json inside the event folder. It depends on the caller having
     * created that Drops folder first; if the folder is missing, the write fails and is only
     * logged.
     */
    private static void generateEventSpecificDrops(File eventDir, String eventName) {
        File dropsDir = new File(eventDir, "Drops");
        File salmonFile = new File(dropsDir, "minecraft_salmon.json");
        List<CustomDropEntry> salmonDrops = new ArrayList<>();
        
        CustomDropEntry salmonDrop = new CustomDropEntry();
        salmonDrop.setCatchId("minecraft:salmon");
        salmonDrop.setItemId("minecraft:diamond");
        salmonDrop.setDropChance(15.0f);
        salmonDrop.setMinAmount(1);
        salmonDrop.setMaxAmount(1);
        salmonDrop.setDropCommand("tellraw {player} {\"text\":\"" + eventName + " diamond from salmon!\",\"color\":\"aqua\"}");
        salmonDrop.setDropCommandChance(100.0f);
        salmonDrop.setComment(eventName + " event - 15% chance for diamond when catching salmon");
        salmonDrops.add(salmonDrop);
        
        saveDropsToFile(salmonFile, salmonDrops);
        Entityfishingdrops.LOGGER.debug("Generated minecraft_salmon.json for {}", eventName);
    }
    
    /**
     * Normal drops load before event drops, so in allDropEntries the normal entries always come
     * before the event ones. Within one folder, the order is whatever listFiles returns, which is
     * not guaranteed. An active event with no matching folder is skipped without a log line.
     */
    private static void loadAllConfigurations() {
        loadDropsFromDirectory(normalDropsDir, "Normal");
        
        Set<String> activeEvents = EventManager.getActiveEvents();
        for (String eventName : activeEvents) {
            File eventDir = new File(eventDropsDir, eventName);
            if (eventDir.exists() && eventDir.isDirectory()) {
                loadDropsFromDirectory(eventDir, "Event: " + eventName);
            }
        }
        
        Entityfishingdrops.LOGGER.info("Loaded {} total drop entries", allDropEntries.size());
    }
    
    private static void loadDropsFromDirectory(File directory, String source) {
        // Returning here lets a missing or deleted folder simply add nothing, instead of failing
        // the whole load.
        if (!directory.exists() || !directory.isDirectory()) {
            return;
        }
        
        // Only names ending in .json, in any letter case, are taken. For example, drops.JSON
        // loads, while Global_Fishing_Drops.example does not.
        File[] files = directory.listFiles((dir, name) -> 
            name.toLowerCase().endsWith(".json") && !name.toLowerCase().endsWith(".example"));
        
        // listFiles gives null when the path is not a directory or cannot be read, so that case
        // just skips the files at this level.
        if (files != null) {
            for (File file : files) {
                loadDropsFromFile(file, source);
            }
        }
        
        // Every subfolder is walked with the same source label, so nesting depth makes no
        // difference and each log line names only the top-level source.
        File[] subdirs = directory.listFiles(File::isDirectory);
        if (subdirs != null) {
            for (File subdir : subdirs) {
                loadDropsFromDirectory(subdir, source);
            }
        }
    }
    
    /**
     * Each file must hold a JSON array of entries. Entries are added only after the whole file has
     * parsed, so a file loads completely or not at all. A read or syntax error is logged and skips
     * just that file, leaving the other files and their entries in place. An empty file, or one
     * that holds only null, makes Gson return null, which is skipped.
     */
    private static void loadDropsFromFile(File file, String source) {
        try (FileReader reader = new FileReader(file)) {
            Type listType = new TypeToken<List<CustomDropEntry>>(){}.getType();
            List<CustomDropEntry> fileDrops = GSON.fromJson(reader, listType);
            
            if (fileDrops != null) {
                allDropEntries.addAll(fileDrops);
                Entityfishingdrops.LOGGER.debug("Loaded {} drop entries from {} ({})", 
                    fileDrops.size(), file.getName(), source);
            }
        } catch (IOException | JsonParseException e) {
            Entityfishingdrops.LOGGER.error("Failed to load drops from {}: {}", file.getName(), e.getMessage());
        }
    }
    
    /**
     * Write failures are only logged, so the caller's following debug line still runs even when
     * nothing was saved.
     */
    private static void saveDropsToFile(File file, List<CustomDropEntry> drops) {
        try (FileWriter writer = new FileWriter(file)) {
            GSON.toJson(drops, writer);
        } catch (IOException e) {
            Entityfishingdrops.LOGGER.error("Failed to save drops to {}: {}", file.getName(), e.getMessage());
        }
    }
    
    /**
     * Returns true only for a non-blank id that parses as a ResourceLocation and is a key in the
     * Forge item registry. An id with no namespace, such as cod, is read as minecraft:cod. An id
     * the ResourceLocation constructor rejects, such as one with uppercase letters like
     * Minecraft:Cod, throws, and the catch turns that into false.
     */
    public static boolean isValidItem(String itemId) {
        if (itemId == null || itemId.trim().isEmpty()) {
            return false;
        }
        
        try {
            ResourceLocation resourceLocation = new ResourceLocation(itemId);
            return ForgeRegistries.ITEMS.containsKey(resourceLocation);
        } catch (Exception e) {
            return false;
        }
    }
    
    /**
     * Checks the id first, so getValue is only reached for a registered item, and uses
     * ItemStack.f_41583_ for anything that fails. The count is passed through as given, with no
     * clamping to a minimum or to the stack size here, and the try catches any exception raised
     * while building the stack.
     */
    public static ItemStack createItemStack(String itemId, int count) {
        if (!isValidItem(itemId)) {
            return ItemStack.f_41583_;
        }
        
        try {
            ResourceLocation resourceLocation = new ResourceLocation(itemId);
            return new ItemStack(ForgeRegistries.ITEMS.getValue(resourceLocation), count);
        } catch (Exception e) {
            return ItemStack.f_41583_;
        }
    }
}
