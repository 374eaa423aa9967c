/*
 * Stand-in for Fabric Loader's class loader: it defines the game's classes and the mods' (those
 * beside a fabric.mod.json) itself, through Mixin's transformer, after starting Mixin with the
 * mods' configs; all else comes from its parent. Each instance holds a game of its own.
 */
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

/**
 * Unlike Fabric Loader, which finds mods in the mods folder and resolves their dependencies, this
 * stub treats each class-path root that holds a fabric.mod.json as a mod and loads it.
 */
public class GameClassLoader extends ClassLoader {
    private static final String MOD_FILE = "fabric.mod.json";
    private static final String GAME_MAIN = "net/minecraft/client/main/Main.class";
    private static boolean mixinStarted;

    private final Set<String> roots = new HashSet<>();

    public GameClassLoader(ClassLoader parent) throws IOException {
        super(parent);
        roots.add(root(parent.getResource(GAME_MAIN), GAME_MAIN));
        for (URL url : Collections.list(parent.getResources(MOD_FILE))) {
            roots.add(root(url, MOD_FILE));
        }
    }

    private static String root(URL url, String path) {
        String name = url.toString();
        return name.substring(0, name.length() - path.length());
    }

    /**
     * The strings listed under the path ("mixins", say) in every fabric.mod.json.
     */
    public static List<String> modEntries(ClassLoader loader, String... path) throws IOException {
        List<String> entries = new ArrayList<>();
        for (URL url : Collections.list(loader.getResources(MOD_FILE))) {
            try (InputStream in = url.openStream()) {
                JsonElement found = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                for (String key : path) {
                    found = found == null ? null : found.getAsJsonObject().get(key);
                }
                if (found != null) {
                    // Entries must be plain strings here. Fabric also accepts objects in these
                    // arrays, such as a mixin config paired with an environment, and getAsString
                    // would throw on one.
                    found.getAsJsonArray().forEach(entry -> entries.add(entry.getAsString()));
                }
            }
        }
        return entries;
    }

    private static synchronized void startMixin(ClassLoader loader) throws ReflectiveOperationException, IOException {
        if (!mixinStarted) {
            mixinStarted = true;
            MixinBootstrap.init();
            modEntries(loader, "mixins").forEach(Mixins::addConfiguration);
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        }
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            String path = name.replace('.', '/') + ".class";
            URL url = findLoadedClass(name) != null ? null : getParent().getResource(path);
            if (url == null || name.startsWith("net.fabricmc.loader.impl.")
                    || !roots.contains(root(url, path))) {
                return super.loadClass(name, resolve);
            }
            try (InputStream in = url.openStream()) {
                startMixin(getParent());
                byte[] bytes = MixinService.transformer.transformClassBytes(name, name, in.readAllBytes());
                return defineClass(name, bytes, 0, bytes.length);
            } catch (IOException | ReflectiveOperationException e) {
                throw new ClassNotFoundException(name, e);
            }
        }
    }
}
