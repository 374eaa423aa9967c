/*
 * Stand-in for Minecraft's command suggestions. While the input is "/" and part of one word it
 * lists the command names that start so, from a fixed handful that stands in for a server's
 * command tree. An open list takes Up and Down (selection), Tab (completion) and Escape (hide).
 */
package net.minecraft.client.gui.components;

import com.mojang.brigadier.suggestion.Suggestion;

import java.util.List;

import net.minecraft.client.input.KeyEvent;

public class CommandSuggestions {
    private static final List<String> COMMANDS =
            List.of("gamemode", "give", "help", "say", "teleport", "tell", "time", "tp", "weather");

    private final EditBox input;
    private SuggestionsList suggestions;

    public CommandSuggestions(EditBox input) {
        this.input = input;
    }

    public void updateCommandInfo() {
        String value = input.getValue();
        List<Suggestion> found = COMMANDS.stream()
                .filter(name -> !value.isEmpty() && ("/" + name).startsWith(value))
                .map(Suggestion::new)
                .toList();
        suggestions = found.isEmpty() ? null : new SuggestionsList(found);
    }

    public void setAllowSuggestions(boolean allow) {
        if (!allow) {
            suggestions = null;
        }
    }

    /**
     * With no list open, Minecraft's suggestions open one on Tab; this stub takes no key then.
     */
    public boolean keyPressed(KeyEvent event) {
        return suggestions != null && suggestions.keyPressed(event);
    }

    @Override
    public String toString() {
        return suggestions == null ? "" : suggestions.toString();
    }

    public class SuggestionsList {
        private final List<Suggestion> suggestionList;
        private int selected;

        SuggestionsList(List<Suggestion> suggestionList) {
            this.suggestionList = suggestionList;
        }

        boolean keyPressed(KeyEvent event) {
            switch (event.key()) {
                case "up" -> selected = (selected + suggestionList.size() - 1) % suggestionList.size();
                case "down" -> selected = (selected + 1) % suggestionList.size();
                // Minecraft's Tab replaces only the suggested word and, pressed again, moves on to
                // the next suggestion; here it sets the whole value each time.
                case "tab" -> input.setValue("/" + suggestionList.get(selected).text());
                case "escape" -> suggestions = null;
                default -> {
                    return false;
                }
            }
            return true;
        }

        @Override
        public String toString() {
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < suggestionList.size(); i++) {
                text.append(i == selected ? "\n  > " : "\n    ").append(suggestionList.get(i).text());
            }
            return text.toString();
        }
    }
}
