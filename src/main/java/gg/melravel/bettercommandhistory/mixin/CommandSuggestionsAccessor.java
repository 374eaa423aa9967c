/*
 * Mixin accessor for the private open suggestion list of CommandSuggestions, used by the chat
 * mixin to tell whether a list is showing.
 */
package gg.melravel.bettercommandhistory.mixin;

import net.minecraft.client.gui.components.CommandSuggestions;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(CommandSuggestions.class)
public interface CommandSuggestionsAccessor {
    /**
     * The open suggestion list, null when the list is closed.
     */
    @Accessor("suggestions")
    CommandSuggestions.SuggestionsList bettercommandhistory$getSuggestions();
}
