/*
 * Stand-in for Minecraft's GUI: the screen shown, if any, and the HUD with the chat.
 */
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.client.gui.screens.Screen;

public class Gui {
    public final Hud hud;
    private Screen screen;

    public Gui(Minecraft minecraft) {
        this.hud = new Hud(new ChatComponent(minecraft));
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

    public record Hud(ChatComponent getChat) {
    }
}
