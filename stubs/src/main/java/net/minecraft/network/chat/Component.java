// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/** A text: a translation key looked up in the loaded mods' en_us.json, or a literal. */
public class Component {
    private static Map<String, String> language;
    private final String key;
    private final boolean literal;

    private Component(String key, boolean literal) {
        this.key = key;
        this.literal = literal;
    }

    public static Component m_237115_(String key) { return new Component(key, false); }

    public static Component literal(String text) { return new Component(text, true); }

    public String getString() { return literal ? key : language().getOrDefault(key, key); }

    @Override
    public String toString() { return getString(); }

    /**
     * Only the en_us.json of mods found through META-INF/mods.toml is read, and a toml with
     * several modId lines gives the last; the game also holds its own keys, so a vanilla key comes
     * back unchanged here.
     */
    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            try {
                ClassLoader loader = Component.class.getClassLoader();
                Enumeration<URL> tomls = loader.getResources("META-INF/mods.toml");
                while (tomls.hasMoreElements()) {
                    Properties toml = new Properties();
                    try (InputStreamReader in = new InputStreamReader(tomls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                        toml.load(in);
                    }
                    String modId = toml.getProperty("modId", "").replace("\"", "").trim();
                    URL lang = loader.getResource("assets/" + modId + "/lang/en_us.json");
                    if (lang != null) {
                        try (InputStreamReader in = new InputStreamReader(lang.openStream(), StandardCharsets.UTF_8)) {
                            Map<String, String> entries = new Gson().fromJson(in, new TypeToken<Map<String, String>>() {}.getType());
                            language.putAll(entries);
                        }
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("cannot read the language files", e);
            }
        }
        return language;
    }
}
