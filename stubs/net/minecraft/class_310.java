// Stand-in for Minecraft's MinecraftClient (class_310): the current screen, in a 1920x1080 window at
// GUI scale 3, so 640x360 GUI pixels, and the player, world and crosshair target that the start sets.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    public class_746 field_1724;
    public class_638 field_1687;
    public class_239 field_1765;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    /** Shows a screen, or none. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        // Always 640x360 here; the game uses the window's scaled size.
        if (screen != null) screen.method_25423(this, 640, 360);
    }
}
