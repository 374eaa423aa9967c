/*
 * Routes Up and Down in the chat input to a prefix-filtered walk over the chat's recent lines.
 * keyPressed is caught at its head, which decides who owns the key and records that in a flag.
 * moveInHistory, reached later for the same press, reads the flag and is cancelled whenever the
 * walk owned the key.
 */
package gg.melravel.bettercommandhistory.mixin;

import gg.melravel.bettercommandhistory.HistorySearch;
import gg.melravel.bettercommandhistory.RecentChat;

import java.util.List;

import net.minecraft.client.gui.components.CommandSuggestions;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.input.KeyEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ChatScreen.class)
public abstract class ChatScreenMixin {
    @Shadow
    protected EditBox input;

    @Shadow
    private CommandSuggestions commandSuggestions;

    @Unique
    private final HistorySearch bettercommandhistory$search = new HistorySearch();

    @Unique
    private boolean bettercommandhistory$vanilla;

    @Inject(method = "keyPressed", at = @At("HEAD"), cancellable = true)
    private void bettercommandhistory$browse(KeyEvent event, CallbackInfoReturnable<Boolean> cir) {
        boolean up = event.isUp();
        // Other keys leave the flag alone and run vanilla unchanged.
        if (!up && !event.isDown()) {
            return;
        }
        // Up and Down stay with vanilla unless the history walk owns them
        bettercommandhistory$vanilla = !bettercommandhistory$owns(event);
        if (bettercommandhistory$vanilla) {
            return;
        }

        List<String> history = RecentChat.get();
        String value = input.getValue();
        String found = up
                ? bettercommandhistory$search.older(history, value)
                : bettercommandhistory$search.newer(history, value);
        // On a first press with no match, older still opens a walk on the typed text, so the next
        // branch swallows the key.
        if (found != null) {
            input.setValue(found);
            // Suggestions belong to what is typed, not to the command just recalled
            commandSuggestions.setAllowSuggestions(false);
            // Returning true ends keyPressed here, so its history move is never reached.
            cir.setReturnValue(true);
        } else if (bettercommandhistory$search.isBrowsing(value)) {
            // Held at the newest or oldest stored match, still ours to swallow
            cir.setReturnValue(true);
        }
    }

    /**
     * Up and Down belong to the history walk only with the cursor at the end of the input and no
     * suggestion list of more than one entry open; with Shift held the list does not stop it.
     */
    @Unique
    private boolean bettercommandhistory$owns(KeyEvent event) {
        // A cursor inside the text leaves the keys to vanilla.
        if (input.getCursorPosition() != input.getValue().length()) {
            return false;
        }

        // The list is null while no suggestions are shown
        CommandSuggestions.SuggestionsList list = ((CommandSuggestionsAccessor) commandSuggestions).bettercommandhistory$getSuggestions();
        // A single suggestion leaves nothing to scroll through, so the walk keeps the keys.
        return list == null
                || event.hasShiftDown()
                || ((SuggestionsListAccessor) list).bettercommandhistory$getSuggestionList().size() <= 1;
    }

    /**
     * Cancels the vanilla history walk whenever the last Up or Down press belonged to the history walk.
     */
    @Inject(method = "moveInHistory", at = @At("HEAD"), cancellable = true)
    private void bettercommandhistory$skipVanillaHistory(int dir, CallbackInfo ci) {
        // The flag is false here only when the walk owned the key but let vanilla go on. An
        // example is Down with no walk in progress.
        if (!bettercommandhistory$vanilla) {
            ci.cancel();
        }
    }
}
