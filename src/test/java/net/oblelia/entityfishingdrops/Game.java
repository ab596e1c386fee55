package net.oblelia.entityfishingdrops;

import example.ExampleServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/** The example server over a test's game folder (one a JVM, as in the game), and what it prints. */
class Game {
    interface Action {
        void run() throws Exception;
    }

    final ExampleServer example;
    final Path dir;

    Game(Path dir) throws IOException {
        this.dir = dir;
        this.example = new ExampleServer(dir);
    }

    Path config(String path) {
        return dir.resolve("config/EntityFishingDrops").resolve(path);
    }

    /** Feeds these lines to the server's console. */
    String run(String... lines) {
        return capture(() -> {
            for (String line : lines) {
                example.handle(line);
            }
        });
    }

    String capture(Action action) {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            action.run();
        } catch (Exception e) {
            throw new AssertionError(e);
        } finally {
            System.setOut(console);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    /** Makes Normal Drops/tests.json hold these entries, and reloads. */
    void drops(String json) throws IOException {
        Files.writeString(config("Normal Drops/tests.json"), json);
        run("/fishingdrops reload");
    }
}
