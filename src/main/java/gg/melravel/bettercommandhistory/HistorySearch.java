/*
 * Keeps one prefix-filtered walk alive between key presses. prefix is the text typed when the walk
 * began and is null when no walk is open; shown is the last entry handed out, and index is its
 * position. older opens a walk when needed, and newer closes it by handing the typed prefix back.
 */
package gg.melravel.bettercommandhistory;

import java.util.List;

/**
 * History browsing for the chat input. Up and down only walk through the entries that start, ignoring
 * case, the way the input did when the walk began.
 *
 * <p>A walk is in progress while the input still shows the entry it last put there.
 */
public final class HistorySearch {
    private String prefix;
    private String shown;
    private int index;

    /**
     * Moves back in time, starting from the prefix the input already has.
     *
     * @return the entry to show, or {@code null} when nothing older matches
     */
    public String older(List<String> history, String input) {
        if (!isBrowsing(input)) {
            prefix = input;
            shown = input;
            // Starting past the end makes the first search look at the newest entry.
            index = history.size();
        }
        // The list can shrink between presses, for instance when it is cleared, so the index is
        // clamped.
        index = Math.min(index, history.size());
        for (int i = index - 1; i >= 0; i--) {
            String entry = history.get(i);
            if (matches(history, i)) {
                index = i;
                shown = entry;
                return entry;
            }
        }
        // When nothing older matches, index and shown stay as they are, so the walk goes on and
        // the input keeps its entry.
        return null;
    }

    /**
     * Moves forward in time, back to whatever was typed after nothing newer matches.
     *
     * @return the entry to show, or {@code null} when not browsing at all
     */
    public String newer(List<String> history, String input) {
        if (!isBrowsing(input)) {
            return null;
        }
        for (int i = index + 1; i < history.size(); i++) {
            String entry = history.get(i);
            if (matches(history, i)) {
                index = i;
                shown = entry;
                return entry;
            }
        }
        // Stepping past the newest match ends the walk and returns the typed text. For example,
        // going down from "/tp b" with nothing newer returns "/t".
        String typed = prefix;
        prefix = null;
        return typed;
    }

    /**
     * Whether a walk is in progress and the input still shows the entry it last put there.
     */
    public boolean isBrowsing(String input) {
        return prefix != null && input.equals(shown);
    }

    private boolean matches(List<String> history, int i) {
        String entry = history.get(i);
        // Skips copies of what is shown and compares the prefix ignoring case. It visits each text
        // only at its newest position, so duplicates are not walked twice.
        return !entry.equals(shown)
                && entry.regionMatches(true, 0, prefix, 0, prefix.length())
                && history.lastIndexOf(entry) == i;
    }
}
