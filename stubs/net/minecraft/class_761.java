// Stand-in for Minecraft's WorldRenderer (class_761): drawBox prints one line for each box, its two
// corners and its ARGB colour, which is the stand-in renderer's output.
package net.minecraft;

import java.util.Locale;

public class class_761 {
    public static void method_22980(class_4587 matrices, class_4588 vertexConsumer, double x1, double y1, double z1,
            double x2, double y2, double z2, float red, float green, float blue, float alpha) {
        int argb = Math.round(alpha * 255) << 24 | Math.round(red * 255) << 16 | Math.round(green * 255) << 8 | Math.round(blue * 255);
        // Prints instead of drawing; the matrices and vertex consumer are ignored.
        System.out.println(String.format(Locale.ROOT, "box (%.2f, %.2f, %.2f) to (%.2f, %.2f, %.2f) colour %08x",
                x1, y1, z1, x2, y2, z2, argb));
    }
}
