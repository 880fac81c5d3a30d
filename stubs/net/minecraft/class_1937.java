// Stand-in for Minecraft's World (class_1937): block states in a map, air wherever nothing is set,
// from a bottom Y of -64.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1937 {
    private final Map<class_2338, class_2680> blocks = new HashMap<>();

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        // Always true here; the game returns false for a position outside the build height.
        blocks.put(pos.method_10062(), state);
        return true;
    }

    /**
     * Fixed here; the game takes the bottom from the dimension.
     */
    public int method_31607() {
        return -64;
    }
}
