/*
 * Stand-in for Minecraft's screen: a title and the widgets its init adds. Escape closes it. It
 * shows itself as text, each widget's message on a line in order.
 */
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

/**
 * Holds the widgets its init adds, cleared on each open or reposition. Unlike Minecraft, no key
 * but Escape is handled, so Tab and arrows never move focus.
 */
public abstract class Screen {
    protected final Component title;
    protected final Font font = new Font();
    private final List<AbstractWidget> widgets = new ArrayList<>();

    protected Screen(Component title) {
        this.title = title;
    }

    public final void open() {
        widgets.clear();
        init();
    }

    protected void init() {
    }

    protected void repositionElements() {
        open();
    }

    public void onClose() {
        Minecraft.getInstance().setScreen(null);
    }

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        widgets.add(widget);
        return widget;
    }

    public List<AbstractWidget> children() {
        return widgets;
    }

    public boolean keyPressed(KeyEvent event) {
        if (event.key().equals("escape")) {
            onClose();
            return true;
        }
        return false;
    }

    public boolean charTyped(String text) {
        return false;
    }

    @Override
    public String toString() {
        return String.join("\n", widgets.stream().map(AbstractWidget::toString).toList());
    }
}
