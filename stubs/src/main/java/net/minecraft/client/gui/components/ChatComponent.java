/*
 * Stand-in for Minecraft's chat: the lines sent from the chat input, newest last, starting with
 * the saved commands.
 */
package net.minecraft.client.gui.components;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ArrayListDeque;

public class ChatComponent {
    private final Minecraft minecraft;
    private final ArrayListDeque<String> recentChat = new ArrayListDeque<>();

    public ChatComponent(Minecraft minecraft) {
        this.minecraft = minecraft;
        recentChat.addAll(minecraft.commandHistory().history());
    }

    public List<String> getRecentChat() {
        return recentChat;
    }

    public void addRecentChat(String message) {
        if (!message.equals(recentChat.peekLast())) {
            recentChat.addLast(message);
        }
        if (message.startsWith("/")) {
            minecraft.commandHistory().addCommand(message);
        }
    }
}
