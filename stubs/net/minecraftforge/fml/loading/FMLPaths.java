// Stand-in for Forge, the mod loader, not the real one: the folders of the game.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;

    private Path path;

    public Path get() {
        return path;
    }

    /** Points the folders at a game folder. */
    public static void setup(Path gameDir) {
        CONFIGDIR.path = gameDir.resolve("config");
    }
}
