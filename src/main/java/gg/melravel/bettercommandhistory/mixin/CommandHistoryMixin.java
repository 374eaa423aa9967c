/*
 * Routes the vanilla command history's storage through SavedCommands. After construction it hands
 * over the deque, path and save method, replaces every addCommand, and blocks save while saving is
 * off.
 */
package gg.melravel.bettercommandhistory.mixin;

import gg.melravel.bettercommandhistory.SavedCommands;

import java.nio.file.Path;

import net.minecraft.client.CommandHistory;
import net.minecraft.util.ArrayListDeque;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hands the vanilla command history over to {@link SavedCommands}.
 */
@Mixin(CommandHistory.class)
public abstract class CommandHistoryMixin {
    @Shadow
    @Final
    private Path commandsPath;

    @Shadow
    @Final
    private ArrayListDeque<String> lastCommands;

    @Shadow
    private void save() {
        // This body never runs; Mixin binds the shadow to the target's own save.
        throw new AssertionError();
    }

    @Inject(method = "<init>", at = @At("TAIL"))
    private void bettercommandhistory$attach(Path gameFolder, CallbackInfo ci) {
        // Runs at the constructor's end, after its fields are set, so the deque and path are
        // ready.
        SavedCommands.attach(this.lastCommands, this.commandsPath, this::save);
    }

    /**
     * Replaces the vanilla add with {@link SavedCommands#add}, which applies the expiry and size settings.
     */
    @Inject(method = "addCommand", at = @At("HEAD"), cancellable = true)
    private void bettercommandhistory$add(String command, CallbackInfo ci) {
        SavedCommands.add(command);
        // Cancelling skips the vanilla add entirely, so only SavedCommands changes the deque.
        ci.cancel();
    }

    /**
     * Nothing is written to the commands file while "Save history" is off.
     */
    @Inject(method = "save", at = @At("HEAD"), cancellable = true)
    private void bettercommandhistory$onlyWhenSaving(CallbackInfo ci) {
        if (!SavedCommands.mayWrite()) {
            ci.cancel();
        }
    }
}
