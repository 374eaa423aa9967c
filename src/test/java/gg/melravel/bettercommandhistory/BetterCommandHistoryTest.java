/*
 * The mod's jobs, played as a user plays them in the stand-in game. Each play is a start on the
 * same game folder through a new GameClassLoader: the mixins applied, the mod's state anew.
 */
package gg.melravel.bettercommandhistory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.impl.GameClassLoader;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * All plays in one test share the folder in game, so the files one play writes are what the next
 * play starts from.
 */
class BetterCommandHistoryTest {
    private static final String HISTORY = "command_history.txt";
    private static final String DATES = "bettercommandhistory/last_used.json";
    private static final String CONFIG = "config/bettercommandhistory.json";

    /**
     * JUnit makes a new empty folder for each test, so a test starts with no history, dates or
     * settings unless it writes them.
     */
    @TempDir
    Path game;

    /**
     * Starts the game, plays the actions, and returns what it printed after the first skip lines.
     */
    private List<String> play(int skip, String actions) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Main is loaded by name through the new loader, so Main and the game and mod classes it
        // reaches are defined by that loader, not the test's own; run is static, hence the null
        // target.
        new GameClassLoader(getClass().getClassLoader()).loadClass("net.minecraft.client.main.Main")
                .getMethod("run", Path.class, BufferedReader.class, PrintStream.class)
                .invoke(null, game, new BufferedReader(new StringReader(actions)), new PrintStream(out, true));
        // skip drops the first skip lines, and each test picks the count that makes the list start
        // at the lines it checks.
        return out.toString().lines().skip(skip).toList();
    }

    /**
     * Each line is typed and sent with Enter: send("/a", "b") gives "chat /a\nkey enter\nchat
     * b\nkey enter\n".
     */
    private static String send(String... lines) {
        return "chat " + String.join("\nkey enter\nchat ", lines) + "\nkey enter\n";
    }

    private void write(String file, String text) throws IOException {
        // Parent folders are made first, since DATES lies in a bettercommandhistory folder that a
        // new game folder lacks.
        Files.createDirectories(game.resolve(file).getParent());
        Files.writeString(game.resolve(file), text);
    }

    private String read(String file) throws IOException {
        return Files.readString(game.resolve(file));
    }

    /**
     * Gson reads every JSON number in a raw Map as a Double, which is why tests cast to Double and
     * compare with 40.0 or 1.0.
     */
    private Map<?, ?> json(String file) throws IOException {
        return new Gson().fromJson(read(file), Map.class);
    }

    /**
     * True if either file exists, so assertFalse(saved()) checks that both are gone.
     */
    private boolean saved() {
        return Files.exists(game.resolve(HISTORY)) || Files.exists(game.resolve(DATES));
    }

    @Test
    void upWalksOnlyEarlierMatchesOnceEachAndDownGivesBackTheTypedText() throws Exception {
        // Typed /tP matches /tp 1 and /TP 2 whatever their case, but not /time or /say. Up gives
        // the newest earlier match, /tp 1, then /TP 2, and stays there because the older /tp 1 is
        // not shown twice. Two Downs retrace to the typed text; | marks the cursor.
        assertEquals(List.of("Chat: /tP|", "Chat: /tp 1|", "Chat: /TP 2|", "Chat: /TP 2|", "Chat: /tp 1|", "Chat: /tP|"),
                play(12, send("/tp 1", "/time", "/TP 2", "/tp 1", "/say") + "chat /tP\nkey up\nkey up\nkey up\nkey down\nkey down"));
    }

    @Test
    void sentCommandsAreSavedWithTheirDatesAndFoundAfterARestart() throws Exception {
        long start = System.currentTimeMillis();
        // "hello" has no slash, so it never reaches the command history, and the second /say hi
        // repeats the last command, so two lines and two dates are kept.
        play(0, send("/tp 1", "hello", "/say hi", "/say hi"));
        assertEquals("/tp 1\n/say hi\n", read(HISTORY));
        // Dates are milliseconds since the epoch, so /tp 1's is at least the time read before the
        // play.
        assertTrue((Double) json(DATES).get("/tp 1") >= start && json(DATES).size() == 2);
        assertEquals(List.of("Chat: /tp 1|"), play(2, "chat /tp\nkey up"));
    }

    @Test
    void commandsOlderThanTheSettingAreForgottenAtStartAndNeverKeepsThem() throws Exception {
        write(HISTORY, "/old\n/new\n");
        // /old is dated 0, the epoch, older than any expiry; /new has no date.
        write(DATES, "{\"/old\": 0}");
        // With the default expiryDays of 0 both commands walk. With 7, /old is dropped at start,
        // the second Up stays on /new, and the file is rewritten without /old.
        assertEquals(List.of("Chat: /new|", "Chat: /old|"), play(1, "chat\nkey up\nkey up"));
        write(CONFIG, "{\"expiryDays\": 7}");
        assertEquals(List.of("Chat: /new|", "Chat: /new|"), play(1, "chat\nkey up\nkey up"));
        assertEquals("/new\n", read(HISTORY));
    }

    @Test
    void lowerSizeDropsTheOldestCommandsAtOnce() throws Exception {
        write(HISTORY, "/c1\n/c2\n/c3\n/c4\n/c5\n/c6\n/c7\n/c8\n/c9\n/c10\n/c11\n/c12\n");
        // Sliding to 0 gives the least size, 10, and the file then keeps only the newest ten, /c3
        // to /c12, with no command sent.
        assertTrue(play(0, "modmenu\nslide Commands kept 0").contains("Commands kept: 10"));
        assertEquals("/c3\n/c4\n/c5\n/c6\n/c7\n/c8\n/c9\n/c10\n/c11\n/c12\n", read(HISTORY));
    }

    @Test
    void saveHistoryOffDeletesTheFilesAndWritesNothingUntilOnAgain() throws Exception {
        // The setting persists in the config, so the second play starts with it off and the third
        // play's click turns it on. Afterwards the files hold /c alone: /a was deleted and /b was
        // never written.
        play(0, send("/a") + "modmenu\nclick Save history");
        assertFalse(saved());
        play(0, send("/b"));
        assertFalse(saved());
        play(0, send("/c") + "modmenu\nclick Save history");
        assertEquals("/c\n", read(HISTORY));
        assertEquals(List.of("/c"), List.copyOf(json(DATES).keySet()));
    }

    @Test
    void clearHistoryEmptiesTheWalkAndDeletesTheFilesButKeepsTheSettings() throws Exception {
        // 0.3 sets the size to 40. After Clear and Done, Up from the empty input finds nothing,
        // yet the config keeps 40.
        assertEquals(List.of("Commands kept: 40", "Clear history", "Done", "Chat: |", "Chat: |"),
                play(18, send("/a") + "chat\nmodmenu\nslide Commands kept 0.3\nclick Clear\nclick Done\nkey up"));
        assertFalse(saved());
        assertEquals(40.0, json(CONFIG).get("historySize"));
    }

    @Test
    void optionsScreenFromModMenuSavesAndAppliesAChangeAndReturnsToItsParent() throws Exception {
        write(HISTORY, "/old\n/new\n");
        // /old is two days old, so only the 1 day setting chosen below forgets it.
        write(DATES, "{\"/old\": " + (System.currentTimeMillis() - 2 * 86_400_000L) + "}");
        write(CONFIG, "{\"historySize\": 30}");
        // Index 8 is the Forget line after the slide, and index 12 is the chat after Done, with /x
        // still typed. The trimmed file and the saved expiryDays are checked right after this
        // play, before any restart.
        List<String> out = play(1, "chat /x\nmodmenu\nslide Forget 0\nclick Done");
        assertEquals(List.of("Better Command History", "Save history: ON", "Forget after: Never", "Commands kept: 30"),
                out.subList(0, 4));
        assertEquals(List.of("Forget after: 1 day", "Chat: /x|"), List.of(out.get(8), out.get(12)));
        assertEquals("/new\n", read(HISTORY));
        assertEquals(1.0, json(CONFIG).get("expiryDays"));
        assertTrue(play(0, "modmenu").contains("Forget after: 1 day"));
    }

    @Test
    void theWalkOwnsUpAndDownOnlyAtTheEndOfTheInputWithoutAListOfTwoOrMore() throws Exception {
        // /t matches teleport, tell, time and tp, so Up moves the selection from 0 to (0 + 4 - 1)
        // % 4 = 3, shown as "  > tp".
        List<String> out = play(7, send("/tp 9", "/say a", "/say b")
                + "chat /say \nkey left\nkey up\nkey down\nchat /t\nkey up\nkey shift+up\nchat /sa\nkey up");
        // Cursor inside: the game's walk. Then Down opens no walk and moves nothing.
        assertEquals(List.of("Chat: /say| ", "Chat: /say b|", "Chat: /say b|"), out.subList(0, 3));
        // A list of four takes Up; Shift+Up walks; so does Up with one suggestion.
        assertEquals(List.of("  > tp", "Chat: /tp 9|", "Chat: /sa|", "  > say", "Chat: /say b|"), out.subList(12, 17));
    }

    @Test
    void slidersSnapToStopsAndTensAndSaveOnlyAChange() throws Exception {
        // Forget at 1 gives Never, and 0.47 gives 50; both are the values already held, so no
        // config file is written.
        assertEquals(List.of("Forget after: Never", "Commands kept: 50"),
                play(14, "modmenu\nslide Forget 1\nslide Commands kept 0.47").subList(0, 2));
        assertFalse(Files.exists(game.resolve(CONFIG)));
        write(CONFIG, "{\"expiryDays\": 4}");
        // A stored 4 is shown as 7 days; 0.5 gives 14 days and 0.37 gives 40, and both changes are
        // saved.
        List<String> out = play(2, "modmenu\nslide Forget 0.5\nslide Commands kept 0.37");
        assertEquals(List.of("Forget after: 7 days", "Forget after: 14 days", "Commands kept: 40"),
                List.of(out.get(0), out.get(12), out.get(13)));
        assertEquals(Map.of("saveHistory", true, "expiryDays", 14.0, "historySize", 40.0), json(CONFIG));
    }

    @Test
    void anUnreadableDatesFileRestartsTheAgesAndForgetsNothing() throws Exception {
        write(HISTORY, "/a\n");
        // Unparseable dates are expected to leave /a in the walk even with expiryDays 1, and the
        // file is then rewritten with a fresh date for /a.
        write(DATES, "not json{");
        write(CONFIG, "{\"expiryDays\": 1}");
        assertEquals(List.of("Chat: /a|"), play(1, "chat\nkey up"));
        assertTrue((Double) json(DATES).get("/a") > System.currentTimeMillis() - 60_000);
    }
}
