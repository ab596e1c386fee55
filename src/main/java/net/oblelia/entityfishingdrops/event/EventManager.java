/*
 * Tracks which named fishing events are switched on and stores the set as a JSON array of names in
 * Active_Events.json under the mod's config folder. An event exists only as a subdirectory of the
 * Event Drops folder; enabling checks for it, while disabling does not. The active set is static
 * shared state. init must run first, because both file paths are null until it sets them. Each
 * change is written back in full and announced to online players, and reload rereads the file.
 */
package net.oblelia.entityfishingdrops.event;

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
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.server.ServerLifecycleHooks;
import net.oblelia.entityfishingdrops.Entityfishingdrops;
import net.oblelia.entityfishingdrops.config.EventMessagesConfig;

public class EventManager {
    private static final String CONFIG_DIR_NAME = "EntityFishingDrops";
    private static final String EVENT_DROPS_DIR = "Event Drops";
    private static final String ACTIVE_EVENTS_FILE = "Active_Events.json";
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static Set<String> activeEvents = new HashSet<>();
    private static File configRootDir;
    private static File activeEventsFile;

    public static void init() {
        configRootDir = new File(FMLPaths.CONFIGDIR.get().toFile(), CONFIG_DIR_NAME);
        activeEventsFile = new File(configRootDir, ACTIVE_EVENTS_FILE);
        loadActiveEvents();
    }

    private static void loadActiveEvents() {
        if (activeEventsFile.exists()) {
            try (FileReader reader = new FileReader(activeEventsFile)) {
                Type setType = new TypeToken<Set<String>>() {}.getType();
                // Gson returns null for an empty file, and the null check below turns that into an
                // empty active set.
                Set<String> loadedEvents = GSON.fromJson(reader, setType);
                // Clearing makes a reload drop names that were removed from the file. It comes after
                // the parse, so a file that fails to parse keeps the active set as it was.
                activeEvents.clear();
                if (loadedEvents != null) {
                    activeEvents.addAll(loadedEvents);
                }
                Entityfishingdrops.LOGGER.info("Loaded {} active fishing events", activeEvents.size());
            } catch (IOException | JsonParseException e) {
                Entityfishingdrops.LOGGER.error("Failed to load active events file", e);
            }
        } else {
            activeEvents.clear();
            // Writes an empty array, so the next load parses a file instead of landing here again.
            createDefaultActiveEventsFile();
        }
    }

    private static void createDefaultActiveEventsFile() {
        try (FileWriter writer = new FileWriter(activeEventsFile)) {
            Set<String> defaultEvents = new HashSet<>();
            GSON.toJson(defaultEvents, writer);
            Entityfishingdrops.LOGGER.info("Created default Active_Events.json file");
        } catch (IOException e) {
            Entityfishingdrops.LOGGER.error("Failed to create active events file", e);
        }
    }

    private static void saveActiveEvents() {
        try (FileWriter writer = new FileWriter(activeEventsFile)) {
            // Overwrites the file with the whole current set, so after each successful write the
            // file matches memory.
            GSON.toJson(activeEvents, writer);
            Entityfishingdrops.LOGGER.debug("Saved Active_Events.json file");
        } catch (IOException e) {
            Entityfishingdrops.LOGGER.error("Failed to save active events file", e);
        }
    }

    /**
     * Returns false only when no folder of that name exists. An already active event returns true
     * without saving or notifying again, because add reports no change.
     */
    public static boolean enableEvent(String eventName) {
        if (!eventExists(eventName)) {
            return false;
        }

        if (activeEvents.add(eventName)) {
            saveActiveEvents();
            Entityfishingdrops.LOGGER.info("Enabled fishing event: {}", eventName);

            // Config'den mesaj al
            String message = EventMessagesConfig.getEnableMessage(eventName);
            notifyAllPlayers(Component.m_237113_(message));
        }
        return true;
    }

    public static void disableEvent(String eventName) {
        // No folder check here, so a name whose folder was deleted can still be switched off; an
        // inactive name does nothing.
        if (activeEvents.remove(eventName)) {
            saveActiveEvents();
            Entityfishingdrops.LOGGER.info("Disabled fishing event: {}", eventName);

            // Config'den mesaj al
            String message = EventMessagesConfig.getDisableMessage(eventName);
            notifyAllPlayers(Component.m_237113_(message));
        }
    }

    private static void notifyAllPlayers(Component message) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // Without a running server the announcement is skipped, but the state change has already
        // been saved.
        if (server != null) {
            for (ServerPlayer player : server.m_6846_().m_11314_()) {
                player.m_213846_(message);
            }
        }
    }

    public static boolean isEventEnabled(String eventName) {
        return activeEvents.contains(eventName);
    }

    public static boolean eventExists(String eventName) {
        // The name becomes a path segment under Event Drops, so it must match the folder name
        // exactly.
        File eventDropsDir = new File(configRootDir, EVENT_DROPS_DIR);
        File eventDir = new File(eventDropsDir, eventName);
        return eventDir.exists() && eventDir.isDirectory();
    }

    public static Set<String> getActiveEvents() {
        return new HashSet<>(activeEvents);
    }

    public static List<String> getAllEvents() {
        List<String> allEvents = new ArrayList<>();
        File eventDropsDir = new File(configRootDir, EVENT_DROPS_DIR);

        if (eventDropsDir.exists() && eventDropsDir.isDirectory()) {
            // Only subdirectories count as events. Plain files are ignored, and a null listing
            // from an I/O error yields an empty list.
            File[] eventDirs = eventDropsDir.listFiles(File::isDirectory);
            if (eventDirs != null) {
                for (File eventDir : eventDirs) {
                    allEvents.add(eventDir.getName());
                }
            }
        }

        // Sorted in natural String order, so the listing does not depend on file system order.
        Collections.sort(allEvents);
        return allEvents;
    }

    public static void reload() {
        // Rereads only the active set; event folders are checked live on each call and need no
        // reload.
        loadActiveEvents();
    }
}
