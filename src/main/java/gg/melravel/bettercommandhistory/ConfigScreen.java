/*
 * Builds the options screen: a save toggle, an expiry slider, a size slider and a clear button in
 * a vertical layout, with Done in the footer. Every setting change goes through changed(), which
 * saves the config and calls SavedCommands.apply. That call trims the live history and writes or
 * deletes its files at once. The config object is fetched once when the screen is built and edited
 * in place.
 */
package gg.melravel.bettercommandhistory;

import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.layouts.HeaderAndFooterLayout;
import net.minecraft.client.gui.layouts.LinearLayout;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public class ConfigScreen extends Screen {
    private static final int WIDTH = 210;
    /**
     * These are evenly spaced slider stops, and the last stop, 0, means never forget. A slider
     * value of i/9 selects stop i.
     */
    private static final int[] EXPIRY_STOPS = {1, 2, 3, 5, 7, 14, 30, 60, 90, 0};

    private final Screen parent;
    private final HeaderAndFooterLayout layout = new HeaderAndFooterLayout(this);
    private final Config config = Config.get();

    public ConfigScreen(Screen parent) {
        super(Component.literal("Better Command History"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        this.layout.addTitleHeader(this.title, this.font);
        LinearLayout body = this.layout.addToContents(LinearLayout.vertical().spacing(8));

        body.addChild(CycleButton.onOffBuilder(config.saveHistory)
                .create(0, 0, WIDTH, 20, Component.literal("Save history"), (button, value) -> {
                    config.saveHistory = value;
                    changed();
                })
        );
        body.addChild(new ExpirySlider());
        body.addChild(new SizeSlider());

        body.addChild(Button.builder(Component.literal("Clear history"), button -> {
            // Clearing does not call changed(). It empties the saved deque and the chat's recent
            // lines, which the history walk reads, and deletes the files without touching the
            // config.
            SavedCommands.clear();
            RecentChat.get().clear();
        }).width(WIDTH).build());

        this.layout.addToFooter(Button.builder(CommonComponents.GUI_DONE, button -> onClose()).width(WIDTH).build());
        // Widgets are registered only after every child is added, then arranged once to give them
        // positions.
        this.layout.visitWidgets(this::addRenderableWidget);
        repositionElements();
    }

    @Override
    protected void repositionElements() {
        this.layout.arrangeElements();
    }

    @Override
    public void onClose() {
        Screens.open(this.parent);
    }

    /**
     * Save the config and push any history change out to the live command history.
     */
    private void changed() {
        this.config.save();
        SavedCommands.apply();
    }

    /**
     * For example, 14 days gives index 5, which becomes a slider start of 5/9, about 0.556.
     */
    private static int stopIndex(int days) {
        for (int i = 0; i < EXPIRY_STOPS.length; i++) {
            if (EXPIRY_STOPS[i] == days) {
                return i;
            }
        }
        // A day count that matches no stop falls back to a fixed one
        return 4; // 7 days
    }

    private class ExpirySlider extends AbstractSliderButton {
        ExpirySlider() {
            super(0, 0, WIDTH, 20, Component.empty(),
                    (double) stopIndex(ConfigScreen.this.config.expiryDays) / (EXPIRY_STOPS.length - 1));
            updateMessage();
        }

        private int days() {
            // Rounds the slider fraction to the nearest stop. 0.556 * 9 is 5.0, giving index 5 and
            // 14 days; 0.5 * 9 is 4.5, which also rounds to 5.
            return EXPIRY_STOPS[(int) Math.round(this.value * (EXPIRY_STOPS.length - 1))];
        }

        @Override
        protected void updateMessage() {
            int days = days();
            String label = days == 0 ? "Never" : (days == 1 ? "1 day" : days + " days");
            setMessage(Component.literal("Forget after: " + label));
        }

        @Override
        protected void applyValue() {
            // Only a change of stop saves, so dragging within one stop writes nothing.
            if (days() != ConfigScreen.this.config.expiryDays) {
                ConfigScreen.this.config.expiryDays = days();
                changed();
            }
        }
    }

    private class SizeSlider extends AbstractSliderButton {
        private static final int STEP = 10;

        SizeSlider() {
            // Maps sizes 10 to 100 onto 0 to 1, so a size of 40 starts at 30/90, about 0.333.
            super(0, 0, WIDTH, 20, Component.empty(), (ConfigScreen.this.config.historySize - 10) / 90.0);
            updateMessage();
        }

        private int size() {
            // Snaps to multiples of STEP. A value of 0.37 gives raw 10 + 33 = 43, then 4.3 rounds
            // to 4, so 40 commands are kept.
            int raw = 10 + (int) Math.round(this.value * 90.0);
            return Math.round(raw / (float) STEP) * STEP;
        }

        @Override
        protected void updateMessage() {
            setMessage(Component.literal("Commands kept: " + size()));
        }

        @Override
        protected void applyValue() {
            // As with expiry, only a change in the snapped size saves and applies.
            if (size() != ConfigScreen.this.config.historySize) {
                ConfigScreen.this.config.historySize = size();
                changed();
            }
        }
    }
}
