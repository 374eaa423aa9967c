/*
 * Stand-in for Minecraft's CommandHistory: the commands sent from the chat, one a line in
 * command_history.txt in the game folder, the newest 50 kept.
 */
package net.minecraft.client;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.util.ArrayListDeque;

import org.slf4j.LoggerFactory;

public class CommandHistory {
    private static final int MAX = 50;

    private final Path commandsPath;
    private final ArrayListDeque<String> lastCommands = new ArrayListDeque<>();

    public CommandHistory(Path gameFolder) {
        this.commandsPath = gameFolder.resolve("command_history.txt");
        if (Files.exists(commandsPath)) {
            try {
                lastCommands.addAll(Files.readAllLines(commandsPath));
            } catch (IOException e) {
                LoggerFactory.getLogger("CommandHistory").error("Failed to read {}", commandsPath, e);
            }
        }
    }

    public void addCommand(String command) {
        if (!command.equals(lastCommands.peekLast())) {
            if (lastCommands.size() >= MAX) {
                lastCommands.removeFirst();
            }
            lastCommands.addLast(command);
            save();
        }
    }

    private void save() {
        try {
            Files.write(commandsPath, lastCommands);
        } catch (IOException e) {
            LoggerFactory.getLogger("CommandHistory").error("Failed to write {}", commandsPath, e);
        }
    }

    /**
     * Minecraft declares history() as a Collection; this stub returns the live deque as a List.
     */
    public List<String> history() {
        return lastCommands;
    }
}
