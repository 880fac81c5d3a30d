// Stand-in for Minecraft's Blocks (class_2246): the blocks that the mod and its tests name.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10124 = new class_2248();
    public static final class_2248 field_10340 = new class_2248();
    public static final class_2248 field_10540 = new class_2248();
    public static final class_2248 field_9987 = new class_2248();
}
