/*
 * Reaches the chat component's list of recently sent lines, which the history walk reads and the
 * clear button empties.
 */
package gg.melravel.bettercommandhistory;

import java.util.List;

import net.minecraft.client.Minecraft;

/**
 * The lines sent from the chat input, newest last.
 */
public final class RecentChat {
    public static List<String> get() {
        return Minecraft.getInstance().gui.getChat().getRecentChat();
    }

    private RecentChat() {
    }
}
