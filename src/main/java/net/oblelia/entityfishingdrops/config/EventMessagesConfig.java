/*
 * Holds the chat messages announced when a fishing event is enabled or disabled, loaded from
 * Event_Messages.json in the mod's config folder. init fixes the file path and then loads the
 * file. reload only loads it again, so init must have run first. The two getters look up a message
 * by event name and fall back to a generated line when nothing is loaded or the name has no entry.
 */
package net.oblelia.entityfishingdrops.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.fml.loading.FMLPaths;
import net.oblelia.entityfishingdrops.Entityfishingdrops;

public class EventMessagesConfig {
    private static final String CONFIG_DIR_NAME = "EntityFishingDrops";
    private static final String EVENT_MESSAGES_FILE = "Event_Messages.json";
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static File configFile;
    private static EventMessages eventMessages;

    public static void init() {
        // No directory is made here. If EntityFishingDrops does not exist yet, writing the
        // defaults fails with an IOException that saveEventMessages only logs, and the defaults
        // held in memory stay in use.
        File configDir = new File(FMLPaths.CONFIGDIR.get().toFile(), CONFIG_DIR_NAME);
        configFile = new File(configDir, EVENT_MESSAGES_FILE);

        loadEventMessages();
    }

    private static void loadEventMessages() {
        // A missing file, an empty file (Gson yields null) and a file that fails to parse all end
        // up as the defaults. They are written to the file, except over one that fails to parse,
        // which is kept for the user to mend.
        if (configFile.exists()) {
            try (FileReader reader = new FileReader(configFile)) {
                eventMessages = GSON.fromJson(reader, EventMessages.class);
                if (eventMessages == null) {
                    createDefaultEventMessages(true);
                }
                Entityfishingdrops.LOGGER.info("Loaded event messages configuration");
            } catch (Exception e) {
                Entityfishingdrops.LOGGER.error("Failed to load event messages, using the defaults", e);
                createDefaultEventMessages(false);
            }
        } else {
            createDefaultEventMessages(true);
        }
    }

    /**
     * Replaces the whole object instead of merging. After a parse failure, even the file's valid
     * entries go unused until the file is mended and reloaded.
     */
    private static void createDefaultEventMessages(boolean save) {
        eventMessages = new EventMessages();

        // Default enable messages
        eventMessages.enable.put("Easter", "§6[Events] §d[EASTER] Easter event has been enabled!");
        eventMessages.enable.put("Winter", "§6[Events] §b[WINTER] Winter event has been enabled!");
        eventMessages.enable.put("Summer", "§6[Events] §e[SUMMER] Summer event has been enabled!");
        eventMessages.enable.put("Halloween", "§6[Events] §c[HALLOWEEN] Halloween event has been enabled!");
        eventMessages.enable.put("Christmas", "§6[Events] §a[CHRISTMAS] Christmas event has been enabled!");

        // Default disable messages
        eventMessages.disable.put("Easter", "§6[Events] §7[EASTER] Easter event has been disabled!");
        eventMessages.disable.put("Winter", "§6[Events] §7[WINTER] Winter event has been disabled!");
        eventMessages.disable.put("Summer", "§6[Events] §7[SUMMER] Summer event has been disabled!");
        eventMessages.disable.put("Halloween", "§6[Events] §7[HALLOWEEN] Halloween event has been disabled!");
        eventMessages.disable.put("Christmas", "§6[Events] §7[CHRISTMAS] Christmas event has been disabled!");

        if (save) {
            saveEventMessages();
        }
    }

    private static void saveEventMessages() {
        // FileWriter truncates the file, so this replaces its whole content with the
        // pretty-printed JSON of both maps.
        try (FileWriter writer = new FileWriter(configFile)) {
            GSON.toJson(eventMessages, writer);
            Entityfishingdrops.LOGGER.info("Created Event_Messages.json file");
        } catch (IOException e) {
            Entityfishingdrops.LOGGER.error("Failed to save event messages file", e);
        }
    }

    public static String getEnableMessage(String eventName) {
        // Keys match exactly and by case. With the defaults, "Easter" finds its entry, while
        // "easter" or "Spring" falls through to the generic line, e.g. "§6[Events] §aSpring event
        // has been enabled!".
        if (eventMessages != null && eventMessages.enable.containsKey(eventName)) {
            return eventMessages.enable.get(eventName);
        }
        return "§6[Events] §a" + eventName + " event has been enabled!";
    }

    public static String getDisableMessage(String eventName) {
        // Same lookup as getEnableMessage, but against the disable map; the fallback uses §7 where
        // the enable one uses §a.
        if (eventMessages != null && eventMessages.disable.containsKey(eventName)) {
            return eventMessages.disable.get(eventName);
        }
        return "§6[Events] §7" + eventName + " event has been disabled!";
    }

    public static void reload() {
        loadEventMessages();
    }

    /**
     * Gson maps the JSON keys "enable" and "disable" onto these fields. A file that lacks one of
     * them keeps that map empty, because the field initialisers run in the no-arg constructor Gson
     * uses.
     */
    private static class EventMessages {
        public Map<String, String> enable = new HashMap<>();
        public Map<String, String> disable = new HashMap<>();
    }
}
