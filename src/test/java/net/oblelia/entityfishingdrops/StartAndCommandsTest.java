/*
 * Tests start-up and the /fishingdrops command against one example server shared by all tests in
 * the class. It covers the config tree written on start, the permission level needed, reloading
 * drop files, active events and messages, and switching, querying, listing and completing events.
 * Because the server and its files are shared, a test that switches an event on switches it off
 * again, and a test that moves or breaks a file puts it back.
 */
package net.oblelia.entityfishingdrops;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.commands.Commands;
import net.oblelia.entityfishingdrops.config.FishingDropsConfigManager;
import net.oblelia.entityfishingdrops.event.EventManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartAndCommandsTest {
    @TempDir
    static Path dir;
    static Game game;

    @BeforeAll
    static void start() throws IOException {
        game = new Game(dir);
    }

    @Test
    void setupWritesTheConfigTreeAndLoadsTheDropFiles() {
        for (String file : List.of("Normal Drops/Global_Fishing_Drops.json", "Normal Drops/Global_Fishing_Drops.example",
                "Normal Drops/Drops/minecraft_cod.json", "Active_Events.json", "Event_Messages.json", "README.txt")) {
            assertTrue(Files.isRegularFile(game.config(file)), file);
        }
        // Each of the five bundled events gets a folder with a Global file and a salmon file under
        // Drops.
        for (String event : List.of("Easter", "Winter", "Summer", "Halloween", "Christmas")) {
            assertTrue(Files.isRegularFile(game.config("Event Drops/" + event + "/Global_" + event + "_Drops.json")));
            assertTrue(Files.isRegularFile(game.config("Event Drops/" + event + "/Drops/minecraft_salmon.json")));
        }
        // The gold ingot entry comes from the default cod file, so drop files are loaded at start,
        // not only on reload.
        assertTrue(FishingDropsConfigManager.getAllDropEntries().stream()
                .anyMatch(entry -> "minecraft:gold_ingot".equals(entry.getItemId())));
    }

    @Test
    void fishingdropsIsRegisteredForPermissionLevelTwo() {
        Commands commands = game.example.server.m_129892_();
        // Sources from m_129893_().m_81325_ with 2 and with 1 run the same line. The first lists
        // events; the second is told the command is unknown, because the dispatcher hides a node
        // whose requirement the source fails.
        String asLevelTwo = game.capture(() -> commands.m_230957_(game.example.server.m_129893_().m_81325_(2), "/fishingdrops list"));
        assertTrue(asLevelTwo.startsWith("success to Server: §6Available Fishing Events:"), asLevelTwo);
        String asLevelOne = game.capture(() -> commands.m_230957_(game.example.server.m_129893_().m_81325_(1), "/fishingdrops list"));
        assertTrue(asLevelOne.startsWith("failure to Server: Unknown or incomplete command"), asLevelOne);
        // A player line runs as Alex, who is refused the same way, and Easter stays off.
        String asPlayer = game.run("player /fishingdrops event Easter true");
        assertTrue(asPlayer.startsWith("failure to Alex: Unknown or incomplete command"), asPlayer);
        assertFalse(EventManager.isEventEnabled("Easter"));
        // The command is still registered after the game's own /reload.
        assertTrue(game.run("/reload", "/fishingdrops list").startsWith("success to Server: §6Available Fishing Events:"));
    }

    @Test
    void reloadRereadsTheDropFilesAndActiveEventsAndForgetsADeletedOne() throws IOException {
        // A new file in Drops is picked up on reload, and deleting it and reloading again removes
        // its entry rather than leaving it loaded.
        Path file = game.config("Normal Drops/Drops/bones.json");
        Files.writeString(file, "[{\"catchId\": \"minecraft:bone\", \"itemId\": \"minecraft:name_tag\"}]");
        assertEquals("success to Server: §aFishing drops configuration reloaded successfully!\n", game.run("/fishingdrops reload"));
        assertTrue(game.run("fish minecraft:bone").contains("spawned item 1 minecraft:name_tag"));
        Files.delete(file);
        game.run("/fishingdrops reload");
        assertFalse(game.run("fish minecraft:bone").contains("name_tag"));

        // Any file in an event folder counts, not only its Global file, and its drops apply once
        // Active_Events.json lists the event and is reloaded.
        Files.writeString(game.config("Event Drops/Easter/reload.json"), "[{\"catchId\": \"minecraft:bone\", \"itemId\": \"minecraft:nautilus_shell\"}]");
        Files.writeString(game.config("Active_Events.json"), "[\"Easter\"]");
        game.run("/fishingdrops reload");
        assertTrue(game.run("fish minecraft:bone").contains("spawned item 1 minecraft:nautilus_shell"));
        // An unterminated list still reports success, and Easter is still enabled afterwards.
        Files.writeString(game.config("Active_Events.json"), "[\"Easter\",");
        assertTrue(game.run("/fishingdrops reload").contains("reloaded successfully"));
        assertTrue(EventManager.isEventEnabled("Easter"));
        // An empty list turns Easter off, which also puts the shared state back.
        Files.writeString(game.config("Active_Events.json"), "[]");
        game.run("/fishingdrops reload");
        assertFalse(game.run("fish minecraft:bone").contains("nautilus_shell"));
    }

    @Test
    void anEventSwitchedOnAndOffIsSavedAnnouncedAndItsDropsFollow() throws IOException {
        Path global = game.config("Event Drops/Summer/Global_Summer_Drops.json");
        // Chance 100.0 and a saddle in place of the emerald make the Summer drop certain and easy
        // to tell apart.
        Files.writeString(global, Files.readString(global).replace("10.0", "100.0").replace("minecraft:emerald", "minecraft:saddle"));
        String on = game.run("/fishingdrops event Summer true");
        // Enabling sends a message to the player Alex and a confirmation to the console, and saves
        // the name in Active_Events.json.
        assertTrue(on.contains("message to Alex: §6[Events] §e[SUMMER] Summer event has been enabled!"), on);
        assertTrue(on.contains("success to Server: §aEnabled fishing event: Summer"), on);
        assertTrue(Files.readString(game.config("Active_Events.json")).contains("\"Summer\""));
        assertTrue(game.run("fish minecraft:stick").contains("minecraft:saddle"));

        String off = game.run("/fishingdrops event Summer false");
        assertTrue(off.contains("message to Alex: §6[Events] §7[SUMMER] Summer event has been disabled!"), off);
        // Disabling removes the name from the file and the saddle from stick catches.
        assertFalse(Files.readString(game.config("Active_Events.json")).contains("Summer"));
        assertFalse(game.run("fish minecraft:stick").contains("minecraft:saddle"));
    }

    @Test
    void eventStatusSaysWhetherTheEventIsOn() {
        assertEquals("success to Server: §7Event 'Halloween' is §cDISABLED\n", game.run("/fishingdrops event Halloween"));
        game.run("/fishingdrops event Halloween true");
        // The name may be quoted, since the string argument reads quoted text; Halloween is
        // switched off again afterwards.
        assertEquals("success to Server: §7Event 'Halloween' is §aENABLED\n", game.run("/fishingdrops event \"Halloween\""));
        game.run("/fishingdrops event Halloween false");
    }

    @Test
    void theEventCommandRefusesAFolderThatDoesNotExist() throws IOException {
        // An event name with no folder is refused both when setting and when querying, and nothing
        // is saved.
        assertEquals("failure to Server: §cEvent folder 'Nope' not found!\n", game.run("/fishingdrops event Nope true"));
        assertFalse(EventManager.isEventEnabled("Nope"));
        assertFalse(Files.readString(game.config("Active_Events.json")).contains("Nope"));
        assertEquals("failure to Server: §cEvent folder 'Nope' not found!\n", game.run("/fishingdrops event Nope"));
    }

    @Test
    void listShowsEachEventFolderWithItsStateOrSaysThereAreNone() throws IOException {
        // Christmas is switched off right after listing, before any assertion can fail, so the
        // shared state comes back.
        game.run("/fishingdrops event Christmas true");
        String list = game.run("/fishingdrops list");
        game.run("/fishingdrops event Christmas false");
        assertTrue(list.startsWith("success to Server: §6Available Fishing Events:\n"), list);
        // Enabled events get a green tick and disabled ones a red cross.
        assertTrue(list.contains("success to Server:   §a✓ §7Christmas\n"), list);
        assertTrue(list.contains("success to Server:   §c✗ §7Easter\n"), list);

        Path events = game.config("Event Drops");
        Path away = dir.resolve("away");
        // With the Event Drops folder moved away the list reports none; the finally block moves it
        // back so later tests still find it.
        Files.move(events, away);
        try {
            assertEquals("success to Server: §7No event folders found.\n", game.run("/fishingdrops list"));
        } finally {
            Files.move(away, events);
        }
    }

    @Test
    void theEventNameIsCompletedFromTheFolders() {
        // Completion offers folder names that start with the partial word, so "W" matches Winter
        // only.
        assertEquals("suggestions: Winter\n", game.run("suggest /fishingdrops event W"));
        // An empty partial word gives every folder, with Christmas, Easter and Halloween among
        // them in that order.
        assertTrue(game.run("suggest /fishingdrops event ").contains("Christmas Easter Halloween"));
    }

    @Test
    void eventMessagesComeFromTheFileAsReloadedWithAGenericTextForOtherNames() throws IOException {
        Path messages = game.config("Event_Messages.json");
        // An edited message is used once the file is reloaded.
        Files.writeString(messages, Files.readString(messages).replace("Winter event has been enabled!", "Winter is here!"));
        game.run("/fishingdrops reload");
        assertTrue(game.run("/fishingdrops event Winter true").contains("message to Alex: §6[Events] §b[WINTER] Winter is here!\n"));
        game.run("/fishingdrops event Winter false");
        String edited = Files.readString(messages);
        // Cutting the last three characters breaks the JSON, and the reload does not overwrite the
        // file, since the edited text is still there afterwards; the edited file is then put back.
        Files.writeString(messages, edited.substring(0, edited.length() - 3));
        game.run("/fishingdrops reload");
        assertTrue(Files.readString(messages).contains("Winter is here!"));
        Files.writeString(messages, edited);

        // Spring, an empty folder made here, is accepted, and its messages are the generic ones:
        // no bracketed tag, green when enabled and grey when disabled.
        Files.createDirectories(game.config("Event Drops/Spring"));
        assertTrue(game.run("/fishingdrops event Spring true").contains("message to Alex: §6[Events] §aSpring event has been enabled!\n"));
        assertTrue(game.run("/fishingdrops event Spring false").contains("message to Alex: §6[Events] §7Spring event has been disabled!\n"));
    }
}
