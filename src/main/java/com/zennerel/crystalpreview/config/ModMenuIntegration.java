/*
 * Supplies a client-side configuration screen to the ModMenu API, plus a color editor opened from
 * it. The factory builds a ConfigScreen around the shared CrystalPreviewMod.CONFIG object, and its
 * toggles, slider and reset button write to that object and save at once. Each color button opens
 * a ColorPickerScreen that keeps working component values and a setter reference. Only its Save
 * button passes a new Color to the setter, saves the config and goes back to the settings screen;
 * Cancel goes back without writing anything. Both screens draw a gradient, a title and color
 * swatches before the superclass render, so the widgets appear on top.
 */
package com.zennerel.crystalpreview.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;
import com.zennerel.crystalpreview.CrystalPreviewMod;

import java.awt.Color;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5676;

/**
 * ModMenu integration for configuration screen
 */
@Environment(EnvType.CLIENT)
public class ModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // The screen ModMenu passes in is kept as the parent, so closing the settings screen goes
        // back to it.
        return parent -> new ConfigScreen(parent);
    }

    /**
     * Configuration screen implementation
     */
    private static class ConfigScreen extends class_437 {
        private final class_437 parent;
        /**
         * This is the shared config instance, not a copy. Every widget change is written to it and
         * saved immediately, so this screen holds no pending state to discard.
         */
        private final CrystalPreviewConfig config;

        // Default colors with slight transparency
        private static final int DEFAULT_GREEN = new Color(0, 255, 0, 100).getRGB();
        private static final int DEFAULT_RED = new Color(255, 0, 0, 100).getRGB();
        private static final int DEFAULT_YELLOW = new Color(255, 255, 0, 100).getRGB();

        protected ConfigScreen(class_437 parent) {
            // The title comes from a translation key, while the color picker's title further down
            // is built from a literal string.
            super(class_2561.method_43471("crystalpreview.config.title"));
            this.parent = parent;
            this.config = CrystalPreviewMod.CONFIG;
        }

        @Override
        protected void method_25426() {
            // Enable/disable mod button
            this.method_37063(class_5676.method_32613(config.isEnabled())
                    .method_32617(this.field_22789 / 2 - 155, this.field_22790 / 6, 310, 20,
                            class_2561.method_43471("crystalpreview.config.enabled"), (button, enabled) -> {
                                // Each toggle change is persisted straight away instead of waiting
                                // for the Done button.
                                config.setEnabled(enabled);
                                config.save();
                            }));

            // Show explosion radius button
            this.method_37063(class_5676.method_32613(config.showExplosionRadius())
                    .method_32617(this.field_22789 / 2 - 155, this.field_22790 / 6 + 24, 310, 20,
                            class_2561.method_43471("crystalpreview.config.showRadius"), (button, show) -> {
                                config.setShowExplosionRadius(show);
                                config.save();
                            }));

            // Predict distance slider
            this.method_37063(
                    new class_357(this.field_22789 / 2 - 155, this.field_22790 / 6 + 48, 310, 20,
                            class_2561.method_43469("crystalpreview.config.predictDistance",
                                    config.getPredictDistance()),
                            config.getPredictDistance() / 5.0f) {
                        // The stored distance is divided by 5 when the slider is created and
                        // multiplied by 5 and truncated when it is read back. For example, a
                        // distance of 3 starts the slider at 0.6, and a slider value of 0.75 gives
                        // (int)3.75 = 3.
                        @Override
                        protected void method_25346() {
                            // The label is rebuilt from the slider's current value, so it shows
                            // the same truncated integer that method_25344 will store.
                            this.method_25355(class_2561.method_43469("crystalpreview.config.predictDistance",
                                    (int)(this.field_22753 * 5)));
                        }

                        @Override
                        protected void method_25344() {
                            // The value is written and saved each time method_25344 runs, so
                            // intermediate slider positions are persisted too.
                            config.setPredictDistance((int)(this.field_22753 * 5));
                            config.save();
                        }
                    });

            // Reset to defaults button
            this.method_37063(class_4185.method_46430(class_2561.method_43471("crystalpreview.config.resetDefaults"), button -> {
                        // The defaults are saved before method_41843 runs, so anything it reads
                        // from config already sees the reset values.
                        config.resetToDefaults();
                        config.save();
                        method_41843();
                    }).method_46434(this.field_22789 / 2 - 155, this.field_22790 / 6 + 72, 150, 20)
                    .method_46431());

            // Color customization buttons - for valid placement color
            this.method_37063(class_4185.method_46430(class_2561.method_43470("Edit Valid Color"), button -> {
                        // The picker gets this screen as its parent and the config's current color
                        // plus a setter reference. The setter is only called when the picker's
                        // Save button is pressed.
                        this.field_22787.method_1507(new ColorPickerScreen(this, "Valid (Green)", config.getValidColor(), config::setValidColor));
                    }).method_46434(this.field_22789 / 2 - 170, this.field_22790 / 6 + 78 + 52, 100, 20)
                    .method_46431());

            // Color customization buttons - for invalid placement color
            this.method_37063(class_4185.method_46430(class_2561.method_43470("Edit Invalid Color"), button -> {
                        this.field_22787.method_1507(new ColorPickerScreen(this, "Invalid (Red)", config.getInvalidColor(), config::setInvalidColor));
                    }).method_46434(this.field_22789 / 2 - 20, this.field_22790 / 6 + 78 + 52, 100, 20)
                    .method_46431());

            // Color customization buttons - for optimal placement color
            this.method_37063(class_4185.method_46430(class_2561.method_43470("Edit Optimal Color"), button -> {
                        this.field_22787.method_1507(new ColorPickerScreen(this, "Optimal (Yellow)", config.getOptimalColor(), config::setOptimalColor));
                    }).method_46434(this.field_22789 / 2 + 130, this.field_22790 / 6 + 78 + 52, 100, 20)
                    .method_46431());

            // Done button
            this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"), button -> {
                        // Done goes through method_25419, which this class overrides to switch
                        // back to the parent screen.
                        this.method_25419();
                    }).method_46434(this.field_22789 / 2 - 75, this.field_22790 / 6 + 78 + 82, 150, 20)
                    .method_46431());
        }

        @Override
        public void method_25419() {
            // Closing shows the stored parent again instead of clearing the screen.
            this.field_22787.method_1507(parent);
        }

        @Override
        public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
            // The whole area is filled with a gradient between two fixed ARGB values before
            // anything else is drawn.
            context.method_25296(0, 0, this.field_22789, this.field_22790, -1072689136, -804253680);

            context.method_27534(
                    this.field_22793, this.field_22785, this.field_22789 / 2, 15, 0xFFFFFF);

            // The swatch row sits between the reset button row (+72) and the color buttons (+130).
            // Swatches span y to y + 20, and their labels sit 25 below y.
            int y = this.field_22790 / 6 + 100;

            // Each swatch is 40 wide and its left edge lines up with the left edge of its Edit
            // button. Its label is centered 20 in from that edge, for example -170 to -130 with
            // the label at -150.
            context.method_25294(this.field_22789 / 2 - 170, y, this.field_22789 / 2 - 130, y + 20, config.getValidColor().getRGB());
            context.method_27534(
                    this.field_22793, class_2561.method_43470("Valid"), this.field_22789 / 2 - 150, y + 25, 0xFFFFFF);

            context.method_25294(this.field_22789 / 2 - 20, y, this.field_22789 / 2 + 20, y + 20, config.getInvalidColor().getRGB());
            context.method_27534(
                    this.field_22793, class_2561.method_43470("Invalid"), this.field_22789 / 2, y + 25, 0xFFFFFF);

            context.method_25294(this.field_22789 / 2 + 130, y, this.field_22789 / 2 + 170, y + 20, config.getOptimalColor().getRGB());
            context.method_27534(
                    this.field_22793, class_2561.method_43470("Optimal"), this.field_22789 / 2 + 150, y + 25, 0xFFFFFF);

            // The superclass render runs last, so the buttons and slider are painted over the
            // background and swatches.
            super.method_25394(context, mouseX, mouseY, delta);
        }
    }

    /**
     * Simple color picker screen
     */
    private static class ColorPickerScreen extends class_437 {
        private final class_437 parent;
        private final String colorType;
        private final Consumer<Color> colorSetter;

        /**
         * These are the working 0 to 255 components. They are seeded from the initial color,
         * changed by the sliders, and read by the preview and by Save.
         */
        private int red, green, blue, alpha;

        private class_357 redSlider;
        private class_357 greenSlider;
        private class_357 blueSlider;
        private class_357 alphaSlider;
        private Color initialColor;

        protected ColorPickerScreen(class_437 parent, String colorType, Color initialColor, Consumer<Color> colorSetter) {
            // The type text becomes part of the title, for example "Edit Valid (Green) Color".
            super(class_2561.method_43470("Edit " + colorType + " Color"));
            this.parent = parent;
            this.colorType = colorType;
            this.colorSetter = colorSetter;
            this.initialColor = initialColor;

            // Initialize color components from initialColor
            this.red = initialColor.getRed();
            this.green = initialColor.getGreen();
            this.blue = initialColor.getBlue();
            this.alpha = initialColor.getAlpha();
        }

        @Override
        protected void method_25426() {
            // RGBA sliders
            int centerX = this.field_22789 / 2;
            int startY = this.field_22790 / 6;

            // Each slider starts at component / 255 and maps back by multiplying by 255 and
            // truncating. For example, a slider value of 0.5 gives (int)127.5 = 127, so a round
            // trip can land one below the starting value.
            this.redSlider = this.method_37063(new class_357(centerX - 155, startY + 30, 310, 20,
                    class_2561.method_43470("Red: " + red), red / 255.0f) {
                @Override
                protected void method_25346() {
                    this.method_25355(class_2561.method_43470("Red: " + (int)(this.field_22753 * 255)));
                }

                @Override
                protected void method_25344() {
                    // The anonymous slider class writes the enclosing screen's red field, which
                    // the preview reads on the next frame.
                    red = (int)(this.field_22753 * 255);
                    updateColor();
                }
            });

            this.greenSlider = this.method_37063(new class_357(centerX - 155, startY + 55, 310, 20,
                    class_2561.method_43470("Green: " + green), green / 255.0f) {
                @Override
                protected void method_25346() {
                    this.method_25355(class_2561.method_43470("Green: " + (int)(this.field_22753 * 255)));
                }

                @Override
                protected void method_25344() {
                    green = (int)(this.field_22753 * 255);
                    updateColor();
                }
            });

            this.blueSlider = this.method_37063(new class_357(centerX - 155, startY + 80, 310, 20,
                    class_2561.method_43470("Blue: " + blue), blue / 255.0f) {
                @Override
                protected void method_25346() {
                    this.method_25355(class_2561.method_43470("Blue: " + (int)(this.field_22753 * 255)));
                }

                @Override
                protected void method_25344() {
                    blue = (int)(this.field_22753 * 255);
                    updateColor();
                }
            });

            this.alphaSlider = this.method_37063(new class_357(centerX - 155, startY + 105, 310, 20,
                    class_2561.method_43470("Transparency: " + alpha), alpha / 255.0f) {
                @Override
                protected void method_25346() {
                    this.method_25355(class_2561.method_43470("Transparency: " + (int)(this.field_22753 * 255)));
                }

                @Override
                protected void method_25344() {
                    // The widget has its own alpha field, so the screen's one is named explicitly
                    ColorPickerScreen.this.alpha = (int)(this.field_22753 * 255);
                    updateColor();
                }
            });

            // Save and Cancel buttons
            this.method_37063(class_4185.method_46430(class_2561.method_43470("Save"), button -> {
                        // The setter runs before save, so the written config already contains the
                        // new color. The Color is built from the four current fields, so untouched
                        // sliders keep their initial components.
                        colorSetter.accept(new Color(red, green, blue, alpha));
                        CrystalPreviewMod.CONFIG.save();
                        // On returning, the parent's swatches read the config on every frame and
                        // show the new color without being rebuilt.
                        this.field_22787.method_1507(parent);
                    }).method_46434(centerX - 155, startY + 135, 150, 20)
                    .method_46431());

            this.method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), button -> {
                        // Nothing was written to the config while editing, so switching back is
                        // enough to discard the changes.
                        this.field_22787.method_1507(parent);
                    }).method_46434(centerX + 5, startY + 135, 150, 20)
                    .method_46431());
        }

        private void updateColor() {
            // The preview is drawn from the current components; the color is applied when saved
        }

        @Override
        public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
            context.method_25296(0, 0, this.field_22789, this.field_22790, -1072689136, -804253680);

            context.method_27534(
                    this.field_22793, this.field_22785, this.field_22789 / 2, 15, 0xFFFFFF);

            // Add color description
            String colorDescription = getColorDescription(colorType);
            int textY = this.field_22790 / 6 + 120 + 45;
            int textX = this.field_22789 / 2;

            // Split long description into multiple lines
            String[] lines = colorDescription.split("\n");
            for (String line : lines) {
                context.method_27534(
                        this.field_22793, class_2561.method_43470(line), textX, textY, 0xAAAAAA);
                textY += 12;
            }

            // Draw color preview below the description
            int previewY = this.field_22790 / 6 + 190;
            // The preview is built from the current fields on every frame, so slider movement
            // shows up at once, including transparency.
            context.method_25294(this.field_22789 / 2 - 50, previewY, this.field_22789 / 2 + 50, previewY + 40, new Color(red, green, blue, alpha).getRGB());
            context.method_27534(
                    this.field_22793, class_2561.method_43470("Current Color Preview"), this.field_22789 / 2, previewY + 45, 0xFFFFFF);

            super.method_25394(context, mouseX, mouseY, delta);
        }

        private String getColorDescription(String colorType) {
            // contains is case-sensitive, so "Invalid (Red)" does not match "Valid" and falls
            // through to the next test. Any type without one of the three words gets an empty
            // description.
            if (colorType.contains("Valid")) {
                return "Valid Placement Color (Green):\nShows where crystals can be successfully placed.\nThese blocks will accept crystal placement.";
            } else if (colorType.contains("Invalid")) {
                return "Invalid Placement Color (Red):\nShows blocks where crystals cannot be placed.\nAttempting placement here will fail.";
            } else if (colorType.contains("Optimal")) {
                return "Optimal Placement Color (Yellow):\nShows placement locations that will cause\nmaximum damage based on player positions and movement.";
            }
            return "";
        }
    }
}
