// Stand-in for Minecraft's CyclingButtonWidget (class_5676): a press steps to the next value, shows
// "<text>: <value>" and calls the callback. Only the on/off kind is built here.
package net.minecraft;

import java.util.List;

public class class_5676<T> extends class_4264 {
    private final class_2561 optionText;
    private final List<T> values;
    private final class_5678<T> callback;
    private T value;

    private class_5676(int x, int y, int width, int height, class_2561 optionText, List<T> values, T value, class_5678<T> callback) {
        super(x, y, width, height, null);
        this.optionText = optionText;
        this.values = values;
        this.callback = callback;
        setValue(value);
    }

    /** A builder for an on/off button that starts at the given value. */
    public static class_5677<Boolean> method_32613(boolean initialValue) {
        return new class_5677<>(List.of(true, false), initialValue);
    }

    @Override
    public void method_25306() {
        // Always steps forward here; the game steps back while Shift is held.
        setValue(values.get((values.indexOf(value) + 1) % values.size()));
        callback.onValueChange(this, value);
    }

    private void setValue(T value) {
        this.value = value;
        method_25355(class_2561.method_43470(optionText.getString() + ": " + (Boolean.TRUE.equals(value) ? "ON" : "OFF")));
    }

    public static class class_5677<T> {
        private final List<T> values;
        private final T initialValue;

        class_5677(List<T> values, T initialValue) {
            this.values = values;
            this.initialValue = initialValue;
        }

        public class_5676<T> method_32617(int x, int y, int width, int height, class_2561 optionText, class_5678<T> callback) {
            return new class_5676<>(x, y, width, height, optionText, values, initialValue, callback);
        }
    }

    public interface class_5678<T> {
        void onValueChange(class_5676<T> button, T value);
    }
}
