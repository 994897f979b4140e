// Plain stand-in for Minecraft 1.19.2's Component: a translatable text, shown in the words of
// assets/<namespace>/lang/en_us.json on the class path.
package net.minecraft.network.chat;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class Component {
    private final String key;

    private Component(String key) { this.key = key; }

    public static Component m_237115_(String key) { return new Component(key); }

    @Override public String toString() {
        InputStream in = Component.class.getResourceAsStream("/assets/" + key.split("\\.")[1] + "/lang/en_us.json");
        if (in == null) return key;
        Map<?, ?> lang = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
        return String.valueOf(lang.containsKey(key) ? lang.get(key) : key);
    }
}
