/*
 * Stand-in for Minecraft's on/off button: shown as "Label: ON" or "Label: OFF", a click flips it
 * and hands the new value to its listener.
 */
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/**
 * Unlike Minecraft's generic CycleButton, which steps through any list of values, this stub holds
 * only a boolean, so each click simply flips it.
 */
public class CycleButton extends AbstractWidget {
    private final Component label;
    private final OnValueChange onValueChange;
    private boolean value;

    private CycleButton(int x, int y, int width, int height, Component label, boolean value,
            OnValueChange onValueChange) {
        super(x, y, width, height, label);
        this.label = label;
        this.value = value;
        this.onValueChange = onValueChange;
        show();
    }

    public static Builder onOffBuilder(boolean value) {
        return new Builder(value);
    }

    @Override
    public void onClick() {
        value = !value;
        show();
        onValueChange.onValueChange(this, value);
    }

    private void show() {
        setMessage(Component.literal(label.getString() + ": " + (value ? "ON" : "OFF")));
    }

    public interface OnValueChange {
        void onValueChange(CycleButton button, boolean value);
    }

    public record Builder(boolean value) {
        public CycleButton create(int x, int y, int width, int height, Component label, OnValueChange onValueChange) {
            return new CycleButton(x, y, width, height, label, value, onValueChange);
        }
    }
}
