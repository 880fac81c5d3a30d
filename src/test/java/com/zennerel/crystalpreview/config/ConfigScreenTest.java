/*
 * Opens the screen from ModMenuIntegration's factory over a parent, finds widgets by the start of
 * their label and clicks them at a computed point. Each test checks both the live CONFIG and a
 * fresh load from disk, so every change must be saved at once. openTheScreen deletes the file and
 * reruns the entry point, so each test starts from the defaults.
 */
package com.zennerel.crystalpreview.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zennerel.crystalpreview.CrystalPreviewMod;

import java.awt.Color;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_437;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Opens the config screen as Mod Menu does and clicks its widgets as a user does.
 */
class ConfigScreenTest {
    private final class_310 client = class_310.method_1551();
    /**
     * A bare anonymous screen titled Mods stands for the screen that opens the settings.
     */
    private final class_437 parent = new class_437(class_2561.method_43470("Mods")) {};

    @BeforeEach
    void openTheScreen() throws Exception {
        Files.deleteIfExists(Path.of("run", "config", "crystalpreview.json"));
        new CrystalPreviewMod().onInitializeClient();
        client.method_1507(new ModMenuIntegration().getModConfigScreenFactory().create(parent));
    }

    @Test
    void theTogglesFlipAndAreSaved() {
        click("Enabled");
        click("Show Explosion Radius");

        assertEquals("Enabled: OFF", widget("Enabled").method_25369().getString());
        assertFalse(CrystalPreviewMod.CONFIG.isEnabled());
        assertFalse(CrystalPreviewMod.CONFIG.showExplosionRadius());
        assertFalse(CrystalPreviewConfig.load().isEnabled());
        assertFalse(CrystalPreviewConfig.load().showExplosionRadius());
    }

    @Test
    void theSliderSetsAndSavesThePredictDistance() {
        class_339 slider = widget("Predict Distance");
        clickAt(slider, 0.59);
        // 0.59 of the track is expected to give 2, and the right end 5, the top of the 0 to 5
        // range.
        assertEquals("Predict Distance: 2", slider.method_25369().getString());
        assertEquals(2, CrystalPreviewMod.CONFIG.getPredictDistance());
        assertEquals(2, CrystalPreviewConfig.load().getPredictDistance());

        clickAt(slider, 1);
        assertEquals(5, CrystalPreviewMod.CONFIG.getPredictDistance());
        assertEquals(5, CrystalPreviewConfig.load().getPredictDistance());
    }

    @Test
    void resetRestoresAndSavesTheDefaultsAndLeavesOneSetOfWidgets() {
        // Counted before the reset and compared after it, so a reset that rebuilds the widgets
        // must not add a second set.
        int widgets = client.field_1755.method_25396().size();
        click("Enabled");
        // The left end of the track moves the distance away from its default of 3.
        clickAt(widget("Predict Distance"), 0);

        click("Reset to Defaults");
        assertTrue(CrystalPreviewMod.CONFIG.isEnabled());
        assertEquals(3, CrystalPreviewMod.CONFIG.getPredictDistance());
        assertTrue(CrystalPreviewConfig.load().isEnabled());
        assertEquals(3, CrystalPreviewConfig.load().getPredictDistance());
        assertEquals(widgets, client.field_1755.method_25396().size());

        // The widgets left after the reset must still change and save CONFIG.
        click("Enabled");
        assertFalse(CrystalPreviewMod.CONFIG.isEnabled());
        assertFalse(CrystalPreviewConfig.load().isEnabled());
    }

    @Test
    void eachColorPickerSavesItsColorOrCancels() {
        // Map.of gives no fixed order, so each picker is checked on its own and must return to the
        // same config screen.
        Map<String, Function<CrystalPreviewConfig, Color>> colors = Map.of(
                "Edit Valid Color", CrystalPreviewConfig::getValidColor,
                "Edit Invalid Color", CrystalPreviewConfig::getInvalidColor,
                "Edit Optimal Color", CrystalPreviewConfig::getOptimalColor);
        class_437 configScreen = client.field_1755;
        colors.forEach((button, color) -> {
            click(button);
            assertNotSame(configScreen, client.field_1755);
            // The middle of the Green track gives half of 255, which is 127.5 and is expected as
            // 127.
            clickAt(widget("Green"), 0.5);
            click("Save");

            assertSame(configScreen, client.field_1755);
            assertEquals(127, color.apply(CrystalPreviewMod.CONFIG).getGreen());
            assertEquals(127, color.apply(CrystalPreviewConfig.load()).getGreen());
        });

        // This relies on the loop having saved green 127 for the valid color; Cancel must drop the
        // 255 picked here.
        click("Edit Valid Color");
        clickAt(widget("Green"), 1);
        click("Cancel");
        assertSame(configScreen, client.field_1755);
        assertEquals(127, CrystalPreviewMod.CONFIG.getValidColor().getGreen());
    }

    @Test
    void doneReturnsToTheScreenThatOpenedIt() {
        click("Done");
        assertSame(parent, client.field_1755);
    }

    private class_339 widget(String label) {
        // Every child is cast to class_339, and the first whose label starts with the text wins,
        // so Enabled still matches Enabled: OFF; no match throws and fails the test.
        return client.field_1755.method_25396().stream().map(class_339.class::cast)
                .filter(widget -> widget.method_25369().getString().startsWith(label)).findFirst().orElseThrow();
    }

    private void click(String label) {
        clickAt(widget(label), 0.5);
    }

    /** Clicks a widget's middle row at a fraction of its track, which starts and ends 4 pixels in. */
    private void clickAt(class_339 widget, double fraction) {
        // For a widget at x 10 that is 200 wide, fraction 0.5 clicks at x 110 and fraction 1 at x
        // 206.
        client.field_1755.method_25402(widget.method_46426() + 4 + fraction * (widget.method_25368() - 8),
                widget.method_46427() + widget.method_25364() / 2.0, 0);
    }
}
