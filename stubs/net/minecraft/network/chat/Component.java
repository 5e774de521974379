// Stand-in for the game's text: literal, or translated to English.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonObject;

import net.fabricmc.loader.api.FabricLoader;

public record Component(String text, boolean translatable) {
    // the game's text for keys the mod borrows, then each mod's assets/<id>/lang/en_us.json
    private static final Map<String, String> LANGUAGE = new HashMap<>(Map.of("gui.done", "Done"));

    static {
        for (JsonObject mod : FabricLoader.readAll("fabric.mod.json")) {
            for (JsonObject lang : FabricLoader.readAll("assets/" + mod.get("id").getAsString() + "/lang/en_us.json")) {
                lang.entrySet().forEach(entry -> LANGUAGE.put(entry.getKey(), entry.getValue().getAsString()));
            }
        }
    }

    public static Component translatable(String key) {
        return new Component(key, true);
    }

    public static Component literal(String text) {
        return new Component(text, false);
    }

    public static Component empty() {
        return literal("");
    }

    public String getString() {
        // Of the game's own keys only gui.done is known; any other reads back as the key itself.
        return translatable ? LANGUAGE.getOrDefault(text, text) : text;
    }
}
