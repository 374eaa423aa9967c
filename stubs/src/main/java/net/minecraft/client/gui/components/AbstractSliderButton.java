/*
 * Stand-in for Minecraft's slider: a value from 0 to 1 that a drag sets.
 */
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double value;

    public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.value = value;
    }

    /**
     * applyValue runs on every slide here; Minecraft's slider runs it only when the clamped value
     * changes.
     */
    public void slideTo(double value) {
        this.value = Math.max(0, Math.min(1, value));
        applyValue();
        updateMessage();
    }

    protected abstract void updateMessage();

    protected abstract void applyValue();
}
