/*
 * Checks that save and load keep every setting, and that load falls back to the defaults when the
 * file is missing.
 */
package com.zennerel.crystalpreview.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class CrystalPreviewConfigTest {
    @Test
    void settingsSurviveASaveAndAFreshLoad() {
        CrystalPreviewConfig config = new CrystalPreviewConfig();
        config.setEnabled(false);
        config.setShowExplosionRadius(false);
        config.setPredictDistance(5);
        // Each color has its own alpha, so the test sees alpha survive the ARGB int that the
        // config stores.
        config.setValidColor(new Color(1, 2, 3, 4));
        config.setInvalidColor(new Color(5, 6, 7, 8));
        config.setOptimalColor(new Color(9, 10, 11, 12));
        // Writes run/config/crystalpreview.json, the same file that the other tests delete or rely
        // on.
        config.save();

        CrystalPreviewConfig loaded = CrystalPreviewConfig.load();
        assertFalse(loaded.isEnabled());
        assertFalse(loaded.showExplosionRadius());
        assertEquals(5, loaded.getPredictDistance());
        assertEquals(new Color(1, 2, 3, 4), loaded.getValidColor());
        assertEquals(new Color(5, 6, 7, 8), loaded.getInvalidColor());
        assertEquals(new Color(9, 10, 11, 12), loaded.getOptimalColor());
    }

    @Test
    void aMissingFileGivesTheDefaults() throws Exception {
        // Deleting first sends load down its no-file branch.
        Files.deleteIfExists(Path.of("run", "config", "crystalpreview.json"));

        CrystalPreviewConfig loaded = CrystalPreviewConfig.load();
        assertTrue(loaded.isEnabled());
        assertTrue(loaded.showExplosionRadius());
        assertEquals(3, loaded.getPredictDistance());
        // The alpha of 100 comes back, so the getters rebuild colors with their alpha.
        assertEquals(new Color(0, 255, 0, 100), loaded.getValidColor());
        assertEquals(new Color(255, 0, 0, 100), loaded.getInvalidColor());
        assertEquals(new Color(255, 255, 0, 100), loaded.getOptimalColor());
    }
}
