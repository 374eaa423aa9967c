/*
 * Owns the live command deque taken from the vanilla history and a map of last-use times, all
 * static and shared by the whole client. attach must run first; until it does, add and apply do
 * nothing. Each add and each config change runs apply. apply expires and trims the deque, then
 * either writes both files or deletes them.
 */
package gg.melravel.bettercommandhistory;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.minecraft.util.ArrayListDeque;

/**
 * The typed commands kept on disk, with the date each was last used so it can be forgotten.
 *
 * <p>The dates live in a separate JSON file next to the commands file.
 *
 * <p>Nothing is written while "Save history" is off, and turning it off removes the files it wrote.
 */
public final class SavedCommands {
    private static final Gson GSON = new Gson();
    /**
     * The TypeToken keeps the generic map type, so Gson reads the values back as Long.
     */
    private static final Type TIMES_TYPE = new TypeToken<Map<String, Long>>() {
    }.getType();

    private static ArrayListDeque<String> commands;
    private static Path commandsFile;
    private static Path timesFile;
    /**
     * This is the vanilla save bound to the history object that called attach.
     */
    private static Runnable writeCommands;

    /**
     * Command to last used milliseconds from epoch.
     */
    private static final Map<String, Long> lastUsed = new HashMap<>();

    /**
     * Connects the live command history to its two files and reads the saved dates back.
     */
    public static void attach(ArrayListDeque<String> history, Path commandsPath, Runnable save) {
        commands = history;
        commandsFile = commandsPath;
        // The dates go in a bettercommandhistory folder beside the commands file.
        timesFile = commandsPath.resolveSibling("bettercommandhistory").resolve("last_used.json");
        writeCommands = save;

        lastUsed.clear();
        if (Files.exists(timesFile)) {
            try {
                Map<String, Long> saved = GSON.fromJson(
                        Files.readString(timesFile, StandardCharsets.UTF_8), TIMES_TYPE);
                if (saved != null) {
                    lastUsed.putAll(saved);
                }
            } catch (Exception e) {
                // After a failed read the map stays empty, so apply dates every command as now and
                // nothing expires on this start.
                Config.LOGGER.error("Failed to read {}, command ages restart now", timesFile, e);
            }
        }
        apply();
    }

    /**
     * The {@code CommandHistory#addCommand} replacement: skips a command equal to the last one and
     * refreshes its date.
     */
    public static void add(String command) {
        if (commands == null) {
            return;
        }
        // Only a repeat of the newest entry is skipped. An older duplicate is appended again and
        // shares one date, because dates are keyed by text.
        if (!command.equals(commands.peekLast())) {
            commands.addLast(command);
        }
        lastUsed.put(command, System.currentTimeMillis());
        apply();
    }

    /**
     * Forgets what is too old, cuts the history to its size, and writes both files as the config says.
     * It is called on attach, on add and whenever the config changes.
     */
    public static void apply() {
        if (commands == null) {
            return;
        }
        Config config = Config.get();
        long now = System.currentTimeMillis();
        // Zero days means never, because no date is below Long.MIN_VALUE. Otherwise 7 days puts
        // the cutoff 604800000 ms before now.
        long cutoff = config.expiryDays == 0
                ? Long.MIN_VALUE
                : now - TimeUnit.DAYS.toMillis(config.expiryDays);

        // A command without a date counts as used now
        Iterator<String> it = commands.iterator();
        while (it.hasNext()) {
            String command = it.next();
            if (lastUsed.computeIfAbsent(command, unseen -> now) < cutoff) {
                it.remove();
            }
        }
        // Drop the oldest commands beyond the size limit
        while (commands.size() > config.historySize) {
            // New commands go on the end, so the front holds the oldest. With a limit of 20 and 23
            // entries, the first 3 are dropped.
            commands.removeFirst();
        }
        // Forget the dates of commands no longer kept
        lastUsed.keySet().retainAll(commands);

        if (config.saveHistory) {
            // This save passes CommandHistoryMixin's check, because saveHistory is on.
            writeCommands.run();
            writeTimes();
        } else {
            deleteFiles();
        }
    }

    /**
     * Empties the history and deletes both files.
     */
    public static void clear() {
        if (commands != null) {
            commands.clear();
        }
        lastUsed.clear();
        // Files are deleted regardless of saveHistory. With saving on, they are written again on
        // the next add or config change.
        deleteFiles();
    }

    /**
     * Whether the vanilla save may write; nothing is written while "Save history" is off.
     */
    public static boolean mayWrite() {
        return Config.get().saveHistory;
    }

    private static void writeTimes() {
        try {
            // The folder may not exist yet on the first write.
            Files.createDirectories(timesFile.getParent());
            Files.writeString(timesFile, GSON.toJson(lastUsed, TIMES_TYPE), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Config.LOGGER.error("Failed to write {}", timesFile, e);
        }
    }

    private static void deleteFiles() {
        try {
            if (commandsFile != null) {
                Files.deleteIfExists(commandsFile);
            }
            if (timesFile != null) {
                Files.deleteIfExists(timesFile);
            }
        } catch (IOException e) {
            Config.LOGGER.error("Failed to delete saved command history", e);
        }
    }

    private SavedCommands() {
    }
}
