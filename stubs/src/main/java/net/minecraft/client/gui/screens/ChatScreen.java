/*
 * Stand-in for Minecraft's chat screen: an input with command suggestions. Up and Down walk the
 * chat's recent lines one a press, Enter sends the input and closes, Escape closes.
 */
package net.minecraft.client.gui.screens;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.client.gui.components.CommandSuggestions;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

/**
 * Up and Down step through the chat's recent lines, clamped to them, keeping the unsent text for
 * the end. Enter stores non-empty input as a recent line and closes, but unlike Minecraft it sends
 * no message or command.
 */
public class ChatScreen extends Screen {
    private final String initial;
    protected EditBox input;
    private CommandSuggestions commandSuggestions;
    private int historyPos;
    private String historyBuffer = "";

    public ChatScreen(String initial) {
        super(Component.literal("Chat"));
        this.initial = initial;
    }

    private static ChatComponent chat() {
        return Minecraft.getInstance().gui.getChat();
    }

    @Override
    protected void init() {
        historyPos = chat().getRecentChat().size();
        input = new EditBox();
        commandSuggestions = new CommandSuggestions(input);
        input.setResponder(value -> commandSuggestions.updateCommandInfo());
        input.setValue(initial);
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        if (commandSuggestions.keyPressed(event)) {
            return true;
        } else if (event.isUp()) {
            moveInHistory(-1);
        } else if (event.isDown()) {
            moveInHistory(1);
        } else if (event.key().equals("enter")) {
            if (!input.getValue().isEmpty()) {
                chat().addRecentChat(input.getValue());
            }
            Minecraft.getInstance().setScreen(null);
        } else {
            return super.keyPressed(event) || input.keyPressed(event);
        }
        return true;
    }

    public void moveInHistory(int dir) {
        List<String> recent = chat().getRecentChat();
        int pos = Math.max(0, Math.min(recent.size(), historyPos + dir));
        if (pos == historyPos) {
            return;
        }
        if (historyPos == recent.size()) {
            historyBuffer = input.getValue();
        }
        historyPos = pos;
        input.setValue(pos == recent.size() ? historyBuffer : recent.get(pos));
        commandSuggestions.setAllowSuggestions(false);
    }

    @Override
    public boolean charTyped(String text) {
        input.insertText(text);
        return true;
    }

    @Override
    public String toString() {
        return "Chat: " + input + commandSuggestions;
    }
}
