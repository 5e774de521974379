// Stand-in for Fabric Loader: the config folder and the mods' entrypoints.
package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private FabricLoader() {
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return Path.of("config").toAbsolutePath();
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) { // host side
        List<T> entrypoints = new ArrayList<>();
        for (JsonObject mod : readAll("fabric.mod.json")) {
            JsonObject all = mod.getAsJsonObject("entrypoints");
            for (JsonElement name : all != null && all.has(key) ? all.getAsJsonArray(key) : List.<JsonElement>of()) {
                try {
                    // Each entry must be a plain class name with a public no-argument constructor;
                    // Fabric Loader also accepts entries given as objects with an adapter and
                    // Class::member references, which fail here.
                    entrypoints.add(type.cast(Class.forName(name.getAsString()).getConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return entrypoints;
    }

    // host side: each mod's JSON resource of that name
    public static List<JsonObject> readAll(String name) {
        List<JsonObject> found = new ArrayList<>();
        try {
            for (URL url : FabricLoader.class.getClassLoader().resources(name).toList()) {
                try (InputStream in = url.openStream()) {
                    found.add(JsonParser.parseString(new String(in.readAllBytes())).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return found;
    }
}
