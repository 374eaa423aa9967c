/*
 * Stand-in for Minecraft's key press: the key's name (up, down, left, right, home, end,
 * backspace, tab, enter or escape) and whether Shift is held.
 */
package net.minecraft.client.input;

public record KeyEvent(String key, boolean hasShiftDown) {
    public boolean isUp() {
        return key.equals("up");
    }

    public boolean isDown() {
        return key.equals("down");
    }
}
