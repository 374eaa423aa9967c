/*
 * Stand-in for Minecraft's client: built on a game folder, it holds the command history and the
 * GUI. The history is created before the chat, so the chat starts from the saved commands.
 */
package net.minecraft.client;

import java.nio.file.Path;

import net.minecraft.client.gui.Gui;

public class Minecraft {
    private static Minecraft instance;

    private final CommandHistory commandHistory;
    public final Gui gui;

    public Minecraft(Path gameFolder) {
        instance = this;
        this.commandHistory = new CommandHistory(gameFolder);
        this.gui = new Gui(this);
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public CommandHistory commandHistory() {
        return commandHistory;
    }
}
