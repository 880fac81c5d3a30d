// Stand-in for Fabric Loader's FabricLoader: only the config folder, run/config as in a development run.
package net.fabricmc.loader.api;

import java.nio.file.Path;

@FunctionalInterface
public interface FabricLoader {
    static FabricLoader getInstance() {
        // This stub always gives run/config; Fabric Loader gives the game's config folder.
        return () -> Path.of("run", "config");
    }

    Path getConfigDir();
}
