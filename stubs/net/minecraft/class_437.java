// Stand-in for Minecraft's Screen (class_437): keeps its widgets, draws them and hands a click to
// the first one that takes it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 implements class_364, class_4068 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    private final List<class_364> children = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** Title. */
    public class_2561 method_25440() {
        return field_22785;
    }

    /** Opens the screen at a size: clears its widgets and adds them anew. */
    public final void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        method_41843();
    }

    /** Clears the widgets and adds them anew at the current size. */
    protected void method_41843() {
        children.clear();
        method_25426();
    }

    /** Adds the widgets. */
    protected void method_25426() {
    }

    /** Adds a widget that is drawn and takes clicks. */
    protected <T extends class_364 & class_4068 & class_6379> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }

    /** The widgets, in the order they were added. */
    public List<? extends class_364> method_25396() {
        return children;
    }

    /** Closes this screen. */
    public void method_25419() {
        field_22787.method_1507(null);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_364 child : children) {
            // Focus and dragging are left alone here, unlike the game, which focuses the child
            // that takes the click.
            if (child.method_25402(mouseX, mouseY, button)) return true;
        }
        return false;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_364 child : children) {
            ((class_4068) child).method_25394(context, mouseX, mouseY, delta);
        }
    }
}
