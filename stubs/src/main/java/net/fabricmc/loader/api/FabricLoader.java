/*
 * Stand-in for Fabric Loader's API: the game folder's config folder, and the entrypoints that the
 * mods on the class path name in their fabric.mod.json.
 */
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.impl.GameClassLoader;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private Path gameDir;

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public void setGameDir(Path gameDir) {
        this.gameDir = gameDir;
    }

    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) throws Exception {
        List<T> entrypoints = new ArrayList<>();
        for (String name : GameClassLoader.modEntries(type.getClassLoader(), "entrypoints", key)) {
            entrypoints.add(type.cast(type.getClassLoader().loadClass(name).getConstructor().newInstance()));
        }
        return entrypoints;
    }
}
