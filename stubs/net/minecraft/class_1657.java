// Stand-in for Minecraft's PlayerEntity (class_1657). The game takes creative and spectator from the
// game mode; here a test or the start sets them.
package net.minecraft;

public class class_1657 extends class_1297 {
    public boolean creative;
    public boolean spectator;

    public class_1657(class_1937 world) {
        super(world);
    }

    public boolean method_7337() {
        return creative;
    }

    public boolean method_7325() {
        return spectator;
    }
}
