/*
 * Stand-in for Minecraft's text field: a value, a cursor, typing at the cursor and the keys that
 * move it or delete before it. Every change of the value goes to its responder.
 */
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.input.KeyEvent;

public class EditBox {
    private String value = "";
    private int cursor;
    private Consumer<String> responder = value -> { };

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
        this.cursor = value.length();
        responder.accept(value);
    }

    public int getCursorPosition() {
        return cursor;
    }

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }

    /**
     * Minecraft's insertText replaces any selected text, drops characters not allowed in chat and
     * stops at the maximum length; this stub inserts all of text at the cursor.
     */
    public void insertText(String text) {
        value = value.substring(0, cursor) + text + value.substring(cursor);
        cursor += text.length();
        responder.accept(value);
    }

    public boolean keyPressed(KeyEvent event) {
        switch (event.key()) {
            case "left" -> cursor = Math.max(0, cursor - 1);
            case "right" -> cursor = Math.min(value.length(), cursor + 1);
            case "home" -> cursor = 0;
            case "end" -> cursor = value.length();
            case "backspace" -> {
                if (cursor > 0) {
                    value = value.substring(0, cursor - 1) + value.substring(cursor);
                    cursor--;
                    responder.accept(value);
                }
            }
            default -> {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        return value.substring(0, cursor) + "|" + value.substring(cursor);
    }
}
