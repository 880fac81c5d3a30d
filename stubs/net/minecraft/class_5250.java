// Stand-in for Minecraft's MutableText (class_5250). Translations come from
// assets/<namespace>/lang/en_us.json on the classpath: the key's first part names the namespace,
// and the game's own keys are in the minecraft namespace.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class class_5250 implements class_2561 {
    private static final Map<String, Map<String, String>> LANGUAGES = new ConcurrentHashMap<>();

    private final String string;
    // null for literal text
    private final Object[] args;

    class_5250(String string, Object[] args) {
        this.string = string;
        this.args = args;
    }

    @Override
    public String getString() {
        if (args == null) return string;
        String namespace = string.substring(0, Math.max(0, string.indexOf('.')));
        // Looks only in the key's own namespace, then in minecraft. Minecraft merges every
        // namespace's en_us.json, so it finds a key in any of them.
        String translation = language(namespace).getOrDefault(string, language("minecraft").getOrDefault(string, string));
        // Java's String.format accepts any format specifier and throws on a malformed one.
        // Minecraft's formatter handles only %s, %n$s and %%.
        return String.format(translation, args);
    }

    private static Map<String, String> language(String namespace) {
        return LANGUAGES.computeIfAbsent(namespace, name -> {
            InputStream in = class_5250.class.getResourceAsStream("/assets/" + name + "/lang/en_us.json");
            if (in == null) return Map.of();
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new Gson().fromJson(reader, new TypeToken<Map<String, String>>() {}.getType());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }
}
