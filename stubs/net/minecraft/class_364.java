// Stand-in for Minecraft's Element (class_364): a GUI part that can take a click.
package net.minecraft;

public interface class_364 {
    /** Returns whether the click was taken. */
    default boolean method_25402(double mouseX, double mouseY, int button) {
        return false;
    }
}
