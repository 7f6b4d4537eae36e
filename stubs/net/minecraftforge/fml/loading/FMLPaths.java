// Stand-in for Forge's net.minecraftforge.fml.loading.FMLPaths.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    /**
     * Only the config folder exists here, unlike Forge's several game folders.
     */
    CONFIGDIR;

    private Path path = Path.of("config").toAbsolutePath();

    public Path get() {
        return path;
    }

    public static void loadAbsolutePaths(Path gameDir) {
        CONFIGDIR.path = gameDir.resolve("config").toAbsolutePath();
    }
}
