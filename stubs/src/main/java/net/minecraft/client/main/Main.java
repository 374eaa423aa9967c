/*
 * Stand-in for Minecraft's start: a game that a user drives by typed actions, one a line (see the
 * README), printing the screen as text after each. Its argument is the game folder (default run).
 */
package net.minecraft.client.main;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;

/**
 * Applies typed actions to the game, one a line until input ends or a line is quit, printing the
 * screen after each and noting lines that nothing took.
 */
public class Main {
    public static void main(String[] args) throws Exception {
        run(Path.of(args.length > 0 ? args[0] : "run"), new BufferedReader(new InputStreamReader(System.in)), System.out);
    }

    public static void run(Path gameDir, BufferedReader in, PrintStream out) throws Exception {
        Files.createDirectories(gameDir);
        FabricLoader.getInstance().setGameDir(gameDir);
        Minecraft game = new Minecraft(gameDir);
        for (String line = in.readLine(); line != null && !line.equals("quit"); line = in.readLine()) {
            String[] words = line.split(" ", 2);
            if (!act(game, words[0], words.length > 1 ? words[1] : "")) {
                out.println("nothing took " + line);
            }
            out.println(game.screen() == null ? "(no screen)" : game.screen());
        }
    }

    private static boolean act(Minecraft game, String action, String arg) throws Exception {
        Screen screen = game.screen();
        String value = arg.substring(arg.lastIndexOf(' ') + 1);
        // For slide the last word is the value and the rest is the label: "slide Volume 0.5" finds
        // the first widget whose text starts with Volume.
        String label = action.equals("slide") ? arg.substring(0, Math.max(arg.lastIndexOf(' '), 0)) : arg;
        AbstractWidget widget = screen == null ? null : screen.children().stream()
                .filter(each -> each.getMessage().getString().startsWith(label)).findFirst().orElse(null);
        switch (action) {
            case "chat" -> game.setScreen(new ChatScreen(arg));
            case "type" -> {
                return screen != null && screen.charTyped(arg);
            }
            case "key" -> {
                return screen != null && screen.keyPressed(new KeyEvent(arg.replace("shift+", ""), arg.startsWith("shift+")));
            }
            case "modmenu" -> {
                for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
                    game.setScreen(api.getModConfigScreenFactory().create(screen));
                }
            }
            case "click" -> {
                if (widget == null) {
                    return false;
                }
                widget.onClick();
            }
            case "slide" -> {
                if (!(widget instanceof AbstractSliderButton slider) || !value.matches("[0-9]*\\.?[0-9]+")) {
                    return false;
                }
                slider.slideTo(Double.parseDouble(value));
            }
            default -> {
                return false;
            }
        }
        return true;
    }
}
