/*
 * Holds the mod's settings as one shared object that Gson reads from and writes to jalrotix.json
 * in the loader's config folder. get returns whatever load last installed, or a default object if
 * load has not run. load swaps in a new object, or fresh defaults when the file is missing,
 * unreadable or not valid JSON; save writes the current fields back and only logs a failure.
 */
package com.jalrotix;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Settings kept in config/jalrotix.json.
 */
public final class JalroTixConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static JalroTixConfig instance = new JalroTixConfig();

    public boolean enabled = true;
    /** -1 means the automatic place: right edge, vertically centred. */
    public int xPos = -1;
    public int yPos = -1;
    public float scale = 1.0f;

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve("jalrotix.json");
    }

    public static JalroTixConfig get() {
        return instance;
    }

    public static void load() {
        JalroTixConfig loaded = null;
        try (Reader in = Files.newBufferedReader(file())) {
            loaded = GSON.fromJson(in, JalroTixConfig.class);
        } catch (IOException | RuntimeException ignored) {
            // Missing or unreadable: the defaults below.
        }
        // An empty file makes Gson return null, which also falls back to defaults here.
        instance = loaded != null ? loaded : new JalroTixConfig();
    }

    public void save() {
        try {
            Files.createDirectories(file().getParent());
            try (Writer out = Files.newBufferedWriter(file())) {
                GSON.toJson(this, out);
            }
        } catch (IOException e) {
            System.err.println("[jalrotix] could not save config: " + e);
        }
    }
}
