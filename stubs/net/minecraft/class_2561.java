// Stand-in for Minecraft's Text (class_2561): literal and translatable text.
package net.minecraft;

public interface class_2561 {
    /** Translatable text: the key's en_us translation, or the key itself when there is none. */
    static class_5250 method_43471(String key) {
        return new class_5250(key, new Object[0]);
    }

    /** Translatable text whose {@code %s} take the arguments. */
    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(key, args);
    }

    /** Text that shows the string as it is. */
    static class_5250 method_43470(String string) {
        return new class_5250(string, null);
    }

    String getString();
}
