/*
 * Stand-in for Minecraft's linear layout: widgets top to bottom. Nothing is drawn, so spacing
 * places nothing.
 */
package net.minecraft.client.gui.layouts;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.AbstractWidget;

public class LinearLayout {
    final List<AbstractWidget> children = new ArrayList<>();

    public static LinearLayout vertical() {
        return new LinearLayout();
    }

    public LinearLayout spacing(int spacing) {
        return this;
    }

    public void addChild(AbstractWidget child) {
        children.add(child);
    }
}
