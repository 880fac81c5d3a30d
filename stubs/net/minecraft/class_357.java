// Stand-in for Minecraft's SliderWidget (class_357): a click sets the value from where it lands on
// the track, 4 pixels in from each end.
package net.minecraft;

public abstract class class_357 extends class_339 {
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 text, double value) {
        super(x, y, width, height, text);
        this.field_22753 = value;
    }

    protected abstract void method_25346();

    protected abstract void method_25344();

    @Override
    public void method_25348(double mouseX, double mouseY) {
        field_22753 = Math.min(1, Math.max(0, (mouseX - (method_46426() + 4)) / (method_25368() - 8)));
        // Applies and relabels on every click here; the game applies the value only when it
        // changed.
        method_25344();
        method_25346();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        int handleX = method_46426() + (int) (field_22753 * (method_25368() - 8));
        context.method_25294(handleX, method_46427(), handleX + 8, method_46427() + method_25364(), 0x80FFFFFF);
    }
}
