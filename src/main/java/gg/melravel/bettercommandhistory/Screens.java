/*
 * Shows the given screen through the game client, for example the parent screen on close.
 */
package gg.melravel.bettercommandhistory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public final class Screens {
    public static void open(Screen screen) {
        Minecraft.getInstance().setScreen(screen);
    }

    private Screens() {
    }
}
