/*
 * Stand-in for Minecraft's GUI: the HUD with the chat.
 */
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ChatComponent;

public class Gui {
    public final Hud hud;

    public Gui(Minecraft minecraft) {
        this.hud = new Hud(new ChatComponent(minecraft));
    }

    public record Hud(ChatComponent getChat) {
    }
}
