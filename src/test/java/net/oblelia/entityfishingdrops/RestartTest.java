/*
 * Checks that an event enabled in one server run is still on after a restart. A child JVM runs the
 * example server on the test folder, enables Winter from its console and exits. A new Game in this
 * JVM then reads the same folder and must report Winter enabled and drop its emerald.
 */
package net.oblelia.entityfishingdrops;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RestartTest {
    @TempDir
    static Path dir;

    @Test
    void anEventEnabledBeforeARestartIsStillOnAndItsDropsApply() throws Exception {
        // the first run: the example server in a JVM of its own, until its console input ends
        Process first = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "example.ExampleServer", dir.toString())
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        try (OutputStream console = first.getOutputStream()) {
            console.write("/fishingdrops event Winter true\n".getBytes(StandardCharsets.UTF_8));
        }
        // Exit code 0 shows the child read the line and shut down normally.
        assertEquals(0, first.waitFor());

        Path config = dir.resolve("config/EntityFishingDrops");
        Path winter = config.resolve("Event Drops/Winter/Global_Winter_Drops.json");
        // Winter's files exist only because the first run wrote them; 100.0 makes the emerald drop
        // certain on the single catch below.
        Files.writeString(winter, Files.readString(winter).replace("10.0", "100.0"));
        Path example = config.resolve("Normal Drops/Global_Fishing_Drops.example");
        Files.writeString(example, "[]");

        Game game = new Game(dir);
        assertEquals("success to Server: §7Event 'Winter' is §aENABLED\n", game.run("/fishingdrops event Winter"));
        // (?s) lets .* span the several printed lines; the emerald count is 1 or 2.
        assertTrue(game.run("fish minecraft:cod").matches("(?s).*spawned item [12] minecraft:emerald .*"));
        // the user's edit is kept, the example is written anew
        assertNotEquals("[]", Files.readString(example));
    }
}
