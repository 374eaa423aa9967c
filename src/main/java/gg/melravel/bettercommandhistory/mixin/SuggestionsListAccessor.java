/*
 * Mixin accessor for the entries of an open suggestion list, used by the chat mixin to count them
 * and leave Up and Down to lists of two or more.
 */
package gg.melravel.bettercommandhistory.mixin;

import com.mojang.brigadier.suggestion.Suggestion;

import java.util.List;

import net.minecraft.client.gui.components.CommandSuggestions;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(CommandSuggestions.SuggestionsList.class)
public interface SuggestionsListAccessor {
    /**
     * The suggestions shown in the list.
     */
    @Accessor("suggestionList")
    List<Suggestion> bettercommandhistory$getSuggestionList();
}
