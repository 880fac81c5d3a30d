package com.zennerel.crystalpreview.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.awt.Color;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

/**
 * The mod's settings, kept in crystalpreview.json in the config folder
 */
@Environment(EnvType.CLIENT)
public class CrystalPreviewConfig {
    /**
     * One instance serves load and save, and pretty printing writes one setting per line.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private boolean enabled = true;
    private boolean showExplosionRadius = true;
    /**
     * Callers keep this within 0 to 5; neither the setter nor load clamps it.
     */
    private int predictDistance = 3;
    // Colors are stored as ARGB ints, by default green, red and yellow with slight transparency
    private int validColor = new Color(0, 255, 0, 100).getRGB();
    private int invalidColor = new Color(255, 0, 0, 100).getRGB();
    private int optimalColor = new Color(255, 255, 0, 100).getRGB();

    /**
     * Loads the settings from the config folder
     * @return The saved settings, or the defaults when there is no file
     */
    public static CrystalPreviewConfig load() {
        Path path = path();
        // A missing file gives the defaults without writing one, so the file first appears on
        // save.
        if (!Files.exists(path)) return new CrystalPreviewConfig();
        try (Reader reader = Files.newBufferedReader(path)) {
            // Gson builds through the no-argument constructor, so a key missing from the file
            // keeps its field default. Only I/O errors are wrapped; malformed JSON reaches the
            // caller as Gson's JsonSyntaxException.
            return GSON.fromJson(reader, CrystalPreviewConfig.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Writes the settings to the config folder
     */
    public void save() {
        Path path = path();
        try {
            // This creates the config folder on a first save and leaves an existing folder as it
            // is.
            Files.createDirectories(path.getParent());
            // The default options truncate an existing file, so nothing of an older, longer file
            // remains.
            try (Writer writer = Files.newBufferedWriter(path)) {
                GSON.toJson(this, writer);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Path path() {
        return FabricLoader.getInstance().getConfigDir().resolve("crystalpreview.json");
    }

    /**
     * Puts every setting back to its default
     */
    public void resetToDefaults() {
        // Defaults come from the field initializers alone. This object is changed in place, so
        // whoever holds it, such as CONFIG, sees the reset; nothing is saved here.
        CrystalPreviewConfig defaults = new CrystalPreviewConfig();
        enabled = defaults.enabled;
        showExplosionRadius = defaults.showExplosionRadius;
        predictDistance = defaults.predictDistance;
        validColor = defaults.validColor;
        invalidColor = defaults.invalidColor;
        optimalColor = defaults.optimalColor;
    }

    /** @return Whether the preview is shown */
    public boolean isEnabled() {
        return enabled;
    }

    /** @param enabled Whether the preview is shown */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** @return Whether the explosion radius is shown */
    public boolean showExplosionRadius() {
        return showExplosionRadius;
    }

    /** @param showExplosionRadius Whether the explosion radius is shown */
    public void setShowExplosionRadius(boolean showExplosionRadius) {
        this.showExplosionRadius = showExplosionRadius;
    }

    /** @return How far ahead player movement is predicted, 0 to 5 */
    public int getPredictDistance() {
        return predictDistance;
    }

    /** @param predictDistance How far ahead player movement is predicted, 0 to 5 */
    public void setPredictDistance(int predictDistance) {
        this.predictDistance = predictDistance;
    }

    /** @return The color of valid placements */
    public Color getValidColor() {
        // The true flag keeps the stored alpha; without it alpha comes back as 255. The default
        // valid green is stored as 0x6400FF00, alpha 100.
        return new Color(validColor, true);
    }

    /** @param color The color of valid placements */
    public void setValidColor(Color color) {
        // getRGB packs alpha too, so a transparent color survives a save.
        validColor = color.getRGB();
    }

    /** @return The color of invalid placements */
    public Color getInvalidColor() {
        return new Color(invalidColor, true);
    }

    /** @param color The color of invalid placements */
    public void setInvalidColor(Color color) {
        invalidColor = color.getRGB();
    }

    /** @return The color of optimal placements */
    public Color getOptimalColor() {
        return new Color(optimalColor, true);
    }

    /** @param color The color of optimal placements */
    public void setOptimalColor(Color color) {
        optimalColor = color.getRGB();
    }
}
