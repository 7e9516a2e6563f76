// Stand-in for Minecraft 26.3 (stubs/).
package net.minecraft.network.chat;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import com.google.gson.*;
import net.fabricmc.loader.Knot;

public record Component(String key, Object[] args) {
    private static Map<String, String> language;

    public static Component translatable(String key, Object... args) { return new Component(key, args); }

    public String getString() {
        // Loads only each listed mod's en_us.json, once; Minecraft uses the chosen language,
        // including its own strings.
        if (language == null) {
            language = new HashMap<>();
            for (JsonObject mod : Knot.MODS) {
                InputStream in = Component.class.getResourceAsStream("/assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
                if (in != null) JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                        .entrySet().forEach(e -> language.put(e.getKey(), e.getValue().getAsString()));
            }
        }
        return String.format(language.getOrDefault(key, key), args);
    }
}
