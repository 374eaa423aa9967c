/*
 * Stand-in for Minecraft's widget: a message and a click. Nothing is drawn, so it keeps no
 * position or size.
 */
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class AbstractWidget {
    private Component message;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.message = message;
    }

    public void onClick() {
    }

    public Component getMessage() {
        return message;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message.getString();
    }
}
