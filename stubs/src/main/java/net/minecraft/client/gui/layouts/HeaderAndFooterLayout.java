/*
 * Stand-in for Minecraft's header and footer layout: a title header, contents and a footer, top
 * to bottom. Nothing is drawn, so arranging them places nothing.
 */
package net.minecraft.client.gui.layouts;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class HeaderAndFooterLayout {
    private final List<LinearLayout> parts = new ArrayList<>(List.of(new LinearLayout()));
    private final LinearLayout footer = new LinearLayout();

    public HeaderAndFooterLayout(Screen screen) {
    }

    public void addTitleHeader(Component title, Font font) {
        parts.get(0).addChild(new AbstractWidget(0, 0, 0, 0, title));
    }

    public LinearLayout addToContents(LinearLayout layout) {
        parts.add(layout);
        return layout;
    }

    public void addToFooter(AbstractWidget widget) {
        footer.addChild(widget);
    }

    public void visitWidgets(Consumer<AbstractWidget> visitor) {
        parts.forEach(part -> part.children.forEach(visitor));
        footer.children.forEach(visitor);
    }

    public void arrangeElements() {
    }
}
