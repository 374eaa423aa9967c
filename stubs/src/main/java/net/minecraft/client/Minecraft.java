/*
 * Stand-in for Minecraft's client: built on a game folder, it holds the command history, the GUI
 * and the screen shown, if any. The history is created before the chat, so the chat starts from
 * the saved commands.
 */
package net.minecraft.client;

import java.nio.file.Path;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;

public class Minecraft {
    private static Minecraft instance;

    private final CommandHistory commandHistory;
    public final Gui gui;
    private Screen screen;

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

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.open();
        }
    }

    public Screen screen() {
        return screen;
    }
}
