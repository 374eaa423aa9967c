/*
 * The mod's settings, kept with Gson in bettercommandhistory.json in the game's config folder.
 * The defaults are the game's own behaviour: history saved, never forgotten, 50 commands kept.
 * There is one instance, read on first use; save writes it back.
 */
package gg.melravel.bettercommandhistory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Config {
    public static final Logger LOGGER = LoggerFactory.getLogger("bettercommandhistory");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static Config instance;

    public boolean saveHistory = true;
    /**
     * Days after its last use that a command is forgotten; 0 means never.
     */
    public int expiryDays = 0;
    public int historySize = 50;

    public static Config get() {
        if (instance == null) {
            instance = new Config();
            Path file = file();
            if (Files.exists(file)) {
                try {
                    Config read = GSON.fromJson(Files.readString(file, StandardCharsets.UTF_8), Config.class);
                    if (read != null) {
                        instance = read;
                    }
                } catch (Exception e) {
                    LOGGER.error("Failed to read {}, using the defaults", file, e);
                }
            }
        }
        return instance;
    }

    public void save() {
        Path file = file();
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(this), StandardCharsets.UTF_8);
        } catch (IOException e) {
            LOGGER.error("Failed to write {}", file, e);
        }
    }

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve("bettercommandhistory.json");
    }
}
