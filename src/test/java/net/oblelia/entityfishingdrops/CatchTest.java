/*
 * Drives the mod's fishing-drop handling through one example server shared by every test in the
 * class. Each test writes its entries with game.drops, which replaces Normal Drops/tests.json and
 * reloads, then feeds console lines such as "fish minecraft:cod" and matches the printed "spawned
 * item" and "ran:" lines. The folder and server are shared, so @BeforeEach puts weather, time,
 * dimension and biome back to a clear overworld river at time 6000, and any file a test edits
 * stays edited. Cod catches can also print gold_ingot and tellraw lines from the default cod file,
 * which is why several assertions strip them.
 */
package net.oblelia.entityfishingdrops;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.oblelia.entityfishingdrops.config.FishingDropsConfigManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CatchTest {
    /**
     * The position suffix of every spawned-item line for the console player Alex; items appear
     * half a block above the player's y, as Steve's catch below shows (y 63 gives 63.5), and
     * Alex's {y} placeholder is 63.
     */
    private static final String AT = " at 10.5 63.5 -4.5 in minecraft:overworld\n";

    @TempDir
    static Path dir;
    static Game game;

    @BeforeAll
    static void start() throws IOException {
        // Starting the server writes the default config tree, so the global file exists to be
        // overwritten on the next line.
        game = new Game(dir);
        // the default global entries roll chances of their own on every catch
        Files.writeString(game.config("Normal Drops/Global_Fishing_Drops.json"), "[]");
    }

    @BeforeEach
    void clearDayInTheOverworld() {
        game.run("weather clear", "time 6000", "dimension minecraft:overworld", "biome minecraft:river");
    }

    @Test
    void aCodCatchDropsTheDefaultGoldAndRunsItsDropCommandEveryTime() throws IOException {
        // Raises every 25.0 in the cod file to 100.0 so the gold drop and its drop command happen
        // on each catch; the file is not restored, so later tests in this class see the raised
        // chance too.
        Path cod = game.config("Normal Drops/Drops/minecraft_cod.json");
        Files.writeString(cod, Files.readString(cod).replace("25.0", "100.0"));
        // Besides emptying tests.json, this reload is what makes the edited cod file take effect.
        game.drops("[]");
        // Two catches in a row show the drop and its command are not one-off; each catch drops 1
        // or 2 ingots.
        for (int i = 0; i < 2; i++) {
            String out = game.run("fish minecraft:cod");
            assertTrue(out.matches("spawned item [12] minecraft:gold_ingot" + Pattern.quote(AT)
                    + Pattern.quote("ran: tellraw Alex {\"text\":\"You found gold in the cod!\",\"color\":\"gold\"}\n")), out);
        }
        // Nothing ties gold to salmon, so the cod file's entries apply to cod catches only.
        assertFalse(game.run("fish minecraft:salmon").contains("gold_ingot"));
    }

    @Test
    void aGlobalCommandRunsOnEveryCatchWithItsPlaceholdersFilledIn() throws IOException {
        // An entry with only a command is a global one, run on every catch whatever was caught.
        game.drops("[{\"command\": \"say {player} {x} {y} {z} {world} {biome}\"}]");
        // Placeholders take the floor of the coordinates, so Alex at 10.5 and -4.5 gives 10 and -5
        // (truncation would give -4). The say line comes once for the bone and once for the cod,
        // once the cod's gold and tellraw lines are stripped.
        assertEquals("ran: say Alex 10 63 -5 minecraft:overworld minecraft:river\n".repeat(2),
                game.run("fish minecraft:bone", "fish minecraft:cod").replaceAll("spawned.*\n|ran: tellraw.*\n", ""));
        // A bare fish line prints nothing, so the global command did not run for it.
        assertEquals("", game.run("fish"));
    }

    @Test
    void weatherConditionsTellRainFromThunder() throws IOException {
        // Weather names match whatever their case, and thunder counts only as thunder, not also as
        // rain, so each weather runs exactly its own command.
        game.drops("""
                [{"command": "say clear", "requiredWeather": "clear"},
                 {"command": "say rain", "requiredWeather": "RAIN"},
                 {"command": "say thunder", "requiredWeather": "thunder"}]""");
        assertEquals(Map.of("clear", "ran: say clear\n", "rain", "ran: say rain\n", "thunder", "ran: say thunder\n"),
                Map.of("clear", game.run("weather clear", "fish minecraft:bone"),
                        "rain", game.run("weather rain", "fish minecraft:bone"),
                        "thunder", game.run("weather thunder", "fish minecraft:bone")));
    }

    @Test
    void dayIsTheFirstHalfOfEachDayAndTheRestIsNight() throws IOException {
        game.drops("[{\"command\": \"say day\", \"requiredTimeOfDay\": \"day\"},"
                + " {\"command\": \"say night\", \"requiredTimeOfDay\": \"night\"}]");
        // Time of day is taken modulo 24000: 24000 is tick 0 and 30000 is tick 6000, both day, and
        // day lasts through 11999.
        for (long time : new long[] {0, 11999, 24000, 30000}) {
            assertEquals("ran: say day\n", game.run("time " + time, "fish minecraft:bone"), "time " + time);
        }
        // 12000 through 23999 is night; 23999 is the last tick before the next day starts at
        // 24000.
        for (long time : new long[] {12000, 18000, 23999}) {
            assertEquals("ran: say night\n", game.run("time " + time, "fish minecraft:bone"), "time " + time);
        }
    }

    @Test
    void dimensionAndBiomeListsKeepAnEntryToThem() throws IOException {
        // A non-empty requiredDimensions or requiredBiomes list limits the command to what it
        // names; an empty list limits nothing.
        game.drops("""
                [{"command": "say nether", "requiredDimensions": ["minecraft:the_nether"]},
                 {"command": "say ocean", "requiredBiomes": ["minecraft:ocean", "minecraft:deep_ocean"]},
                 {"command": "say anywhere", "requiredDimensions": [], "requiredBiomes": []}]""");
        assertEquals("ran: say anywhere\n", game.run("fish minecraft:bone"));
        // Changing the dimension leaves the biome at river; the nether entry has no biome list, so
        // it fires.
        assertEquals("ran: say nether\nran: say anywhere\n", game.run("dimension minecraft:the_nether", "fish minecraft:bone"));
        // The dimension is still the nether from the line before, since @BeforeEach runs once per
        // test, so both restricted entries and the open one fire, in file order.
        assertEquals("ran: say nether\nran: say ocean\nran: say anywhere\n", game.run("biome minecraft:deep_ocean", "fish minecraft:bone"));
    }

    @Test
    void catchIdGatesTheItemDropButNotTheGlobalCommand() throws IOException {
        // Within one entry, catchId limits only the item: the command runs on a bone catch while
        // the name tag waits for salmon. An empty catchId matches any catch.
        game.drops("""
                [{"catchId": "minecraft:salmon", "itemId": "minecraft:name_tag", "command": "say any catch"},
                 {"catchId": "", "itemId": "minecraft:bowl"}]""");
        // Output follows file order: the first entry's command, then the second entry's bowl.
        assertEquals("ran: say any catch\nspawned item 1 minecraft:bowl" + AT, game.run("fish minecraft:bone"));
        assertTrue(game.run("fish minecraft:salmon").contains("spawned item 1 minecraft:name_tag" + AT));
    }

    @Test
    void amountsStayInTheirRanges() throws IOException {
        // Expected per entry: stick 2 to 5; string always 3; bowl 4, because a max below the min
        // leaves the min; leather 2 with no max; bone 1 with no amounts; lily pad a base 1 plus a
        // sure extra spawn of 2 to 4.
        game.drops("""
                [{"itemId": "minecraft:stick", "minAmount": 2, "maxAmount": 5},
                 {"itemId": "minecraft:string", "minAmount": 3, "maxAmount": 3},
                 {"itemId": "minecraft:bowl", "minAmount": 4, "maxAmount": 2},
                 {"itemId": "minecraft:leather", "minAmount": 2},
                 {"itemId": "minecraft:bone"},
                 {"itemId": "minecraft:lily_pad", "extraDropChance": 100, "extraAmountMin": 2, "extraAmountMax": 4}]""");
        List<Integer> sticks = new ArrayList<>();
        // One catch cannot show the stick range, so forty catches collect stick counts to check
        // together at the end.
        for (int i = 0; i < 40; i++) {
            String out = game.run("fish minecraft:cod");
            sticks.add(amount(out, "stick"));
            assertEquals(3, amount(out, "string"));
            assertEquals(4, amount(out, "bowl"));
            assertEquals(2, amount(out, "leather"));
            assertEquals(1, amount(out, "bone"));
            Matcher lilyPads = Pattern.compile("spawned item (\\d+) minecraft:lily_pad").matcher(out);
            // The first lily pad line is the base drop of 1, and a second line must follow for the
            // extra drop.
            assertTrue(lilyPads.find() && lilyPads.group(1).equals("1") && lilyPads.find(), out);
            assertTrue(Integer.parseInt(lilyPads.group(1)) >= 2 && Integer.parseInt(lilyPads.group(1)) <= 4, out);
        }
        assertTrue(sticks.stream().allMatch(n -> n >= 2 && n <= 5), sticks::toString);
    }

    /**
     * Reads the count from the first spawned-item line for this item at Alex's position, failing
     * the test with the output if there is none. Other items' lines, such as cod gold, are
     * ignored.
     */
    private static int amount(String out, String item) {
        Matcher matcher = Pattern.compile("spawned item (\\d+) minecraft:" + item + AT).matcher(out);
        assertTrue(matcher.find(), item + " in " + out);
        return Integer.parseInt(matcher.group(1));
    }

    @Test
    void chancesOfZeroNeverFireAndExtrasAndDropCommandsFollowOnlyADrop() throws IOException {
        // A chance of 0 never fires. The bow's dropChance of 0 means no bow, so its sure extra
        // drop and its drop command do not happen either, because both follow the drop. The
        // saddle, with no dropChance, drops on this catch without its command or an extra.
        game.drops("""
                [{"command": "say never", "commandChance": 0},
                 {"itemId": "minecraft:bow", "dropChance": 0, "extraDropChance": 100, "dropCommand": "say bow"},
                 {"itemId": "minecraft:saddle", "dropCommand": "say saddle", "dropCommandChance": 0, "extraDropChance": 0}]""");
        // Strips the cod file's gold and tellraw lines, which come from that file, not from these
        // entries.
        assertEquals("spawned item 1 minecraft:saddle" + AT, game.run("fish minecraft:cod").replaceAll(".*gold_ingot.*\n|ran: tellraw.*\n", ""));
    }

    @Test
    void nbtIsAppliedWhenItParsesAndLeftOffWhenItDoesNot() throws IOException {
        // The book's tag parses and is printed after the item id. The diamond's tag lacks a
        // closing brace, so it fails to parse and the diamond still drops, just with no tag.
        game.drops("""
                [{"itemId": "minecraft:enchanted_book", "nbtData": "{StoredEnchantments:[{id:\\"minecraft:luck_of_the_sea\\",lvl:3}]}"},
                 {"itemId": "minecraft:diamond", "nbtData": "{display:{Name:'{\\"text\\":\\"Lucky\\"}'}"}]""");
        String out = game.run("fish minecraft:bone");
        assertTrue(out.contains("spawned item 1 minecraft:enchanted_book {StoredEnchantments:[{id:\"minecraft:luck_of_the_sea\",lvl:3}]}" + AT), out);
        assertTrue(out.contains("spawned item 1 minecraft:diamond" + AT), out);
    }

    @Test
    void anUnknownItemDropsNothingAndTheNextEntriesStillRun() throws IOException {
        // thermal:silver_ingot is not registered here, so the entry spawns nothing and neither its
        // drop command nor its sure extra drop runs, yet the ink sac entry after it still drops.
        game.drops("""
                [{"itemId": "thermal:silver_ingot", "dropCommand": "say silver", "extraDropChance": 100},
                 {"itemId": "minecraft:ink_sac"}]""");
        assertEquals("spawned item 1 minecraft:ink_sac" + AT, game.run("fish minecraft:bone"));
    }

    @Test
    void cooldownsArePerPlayerAndPerCommandWithDropCommandsApart() throws IOException {
        // The entry's command and its drop command share the text "say cool" but keep separate
        // cooldowns, and "say also" has its own.
        game.drops("""
                [{"command": "say cool", "commandCooldown": 60, "itemId": "minecraft:tripwire_hook",
                  "dropCommand": "say cool", "dropCommandCooldown": 60},
                 {"command": "say also", "commandCooldown": 60}]""");
        String hook = "spawned item 1 minecraft:tripwire_hook" + AT;
        // First catch: every command runs, in the order command, item, drop command, next entry.
        assertEquals("ran: say cool\n" + hook + "ran: say cool\nran: say also\n", game.run("fish minecraft:bone"));
        // The second catch comes straight after, so all three commands are cooling down and only
        // the hook drops.
        assertEquals(hook, game.run("fish minecraft:bone"));

        // A second player, Steve, is made directly. His catch is posted as an ItemFishedEvent on
        // the Forge event bus instead of a console fish line, and its output is captured the same
        // way.
        ServerPlayer steve = new ServerPlayer(game.example.level, "Steve", 0.5, 63, 0.5);
        NonNullList<ItemStack> bone = new NonNullList<>();
        bone.add(new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft:bone")), 1));
        // Alex's cooldowns do not hold Steve back: all three commands run, and the hook appears
        // half a block above Steve's y.
        assertEquals("ran: say cool\nspawned item 1 minecraft:tripwire_hook at 0.5 63.5 0.5 in minecraft:overworld\nran: say cool\nran: say also\n",
                game.capture(() -> MinecraftForge.EVENT_BUS.post(new ItemFishedEvent(steve, bone))));
    }

    @Test
    void itemHelpersAcceptRegisteredIdsOnly() {
        assertTrue(FishingDropsConfigManager.isValidItem("minecraft:diamond"));
        // createItemStack takes an id with no namespace as minecraft, so "diamond" with 3 gives 3
        // minecraft:diamond.
        assertEquals("3 minecraft:diamond", FishingDropsConfigManager.createItemStack("diamond", 3).toString());
        // Null, blank, capitalised and unregistered ids are all refused, and createItemStack then
        // returns the very instance ItemStack.f_41583_, not a new stack.
        for (String id : new String[] {null, "", "  ", "Minecraft:Diamond", "minecraft:ruby", "thermal:silver_ingot"}) {
            assertFalse(FishingDropsConfigManager.isValidItem(id), id);
            assertSame(ItemStack.f_41583_, FishingDropsConfigManager.createItemStack(id, 1), id);
        }
    }
}
