// Stand-in for Minecraft's DrawContext (class_332): draws GUI fills and text into a BufferedImage
// at a GUI scale, so that a screen can be saved as a picture.
package net.minecraft;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

public class class_332 {
    private final Graphics2D graphics;

    public class_332(BufferedImage image, int scale) {
        graphics = image.createGraphics();
        graphics.scale(scale, scale);
        graphics.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 8));
        graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    }

    /** Fills a rectangle with an ARGB colour. */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        graphics.setColor(new Color(color, true));
        // Reversed corners draw nothing here, unlike the game's fill, which swaps them first.
        graphics.fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    /** Fills a rectangle with a vertical gradient from the top colour to the bottom one. */
    public void method_25296(int x1, int y1, int x2, int y2, int colorStart, int colorEnd) {
        graphics.setPaint(new GradientPaint(0, y1, new Color(colorStart, true), 0, y2, new Color(colorEnd, true)));
        graphics.fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    /** Draws text centred on centerX with its top at y, over a shadow a quarter as bright. */
    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        String string = text.getString();
        int x = centerX - graphics.getFontMetrics().stringWidth(string) / 2;
        int baseline = y + graphics.getFontMetrics().getAscent();
        graphics.setColor(new Color((color & 0xFCFCFC) >> 2));
        graphics.drawString(string, x + 1, baseline + 1);
        graphics.setColor(new Color(color));
        graphics.drawString(string, x, baseline);
    }
}
