/*
 * Keeps the HUD settings in one static instance that the rest of the mod reads through get(), and
 * uses Gson to copy it to and from a pretty-printed JSON file in the loader's config folder. Gson
 * builds the object through the no-argument constructor, so a field missing from the file keeps
 * its default below. Neither load() nor save() throws; a failure only goes to standard error.
 */
package me.torvera.cpvphud.config;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import me.torvera.cpvphud.CpvpHudClient;

import net.fabricmc.loader.api.FabricLoader;

/**
 * The mod's settings, one shared instance kept in config/cpvp-hud.json.
 */
public class CpvpHudConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve(CpvpHudClient.MOD_ID + ".json");

    /**
     * Starts as defaults, so get() has a value before any load().
     */
    private static CpvpHudConfig instance = new CpvpHudConfig();

    public boolean enabled = true;
    public Anchor anchor = Anchor.HOTBAR;
    public Side side = Side.RIGHT;
    public Orientation orientation = Orientation.HORIZONTAL;
    public boolean showDurabilityBars = true;
    public boolean showEmptySlots = false;
    public boolean reversed = false;
    public int offsetX = 0;
    public int offsetY = 0;

    public enum Anchor { HOTBAR, TOP_LEFT, TOP_CENTER, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, CENTER_LEFT, CENTER_RIGHT }

    public enum Side { LEFT, RIGHT }

    public enum Orientation { HORIZONTAL, VERTICAL }

    public static CpvpHudConfig get() {
        return instance;
    }

    // without a readable file the defaults stand, and the next save() writes a good one
    public static void load() {
        // A fresh object replaces the old one here, so a reference taken from get() before load()
        // no longer tracks the settings.
        instance = new CpvpHudConfig();
        if (!Files.exists(FILE)) return;
        try (Reader reader = Files.newBufferedReader(FILE)) {
            CpvpHudConfig loaded = GSON.fromJson(reader, CpvpHudConfig.class);
            if (loaded != null) instance = loaded; // an empty file reads as null
        } catch (IOException | JsonParseException e) {
            // A cut-off file such as {"offsetX": 5, ends up here and keeps the defaults set above,
            // not part of its values.
            System.err.println("Default settings kept: " + e);
        }
    }

    public static void save() {
        try {
            Files.createDirectories(FILE.getParent());
            Files.writeString(FILE, GSON.toJson(instance));
        } catch (IOException e) {
            System.err.println("Settings not saved: " + e);
        }
    }
}
