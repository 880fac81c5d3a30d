/*
 * Runs start-up through Main.main after saving a config with the preview off. It then checks that
 * the entry point loaded that file, that the screen titled Crystal Preview Settings is open and
 * that a non-empty screenshot was written. The save must come first because loading happens during
 * start.
 */
package com.zennerel.crystalpreview;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zennerel.crystalpreview.config.CrystalPreviewConfig;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_310;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void theEntryPointsLoadTheConfigAndOpenTheConfigScreen() throws Exception {
        CrystalPreviewConfig saved = new CrystalPreviewConfig();
        saved.setEnabled(false);
        saved.save();

        Main.main(new String[0]);

        assertFalse(CrystalPreviewMod.CONFIG.isEnabled());
        assertEquals("Crystal Preview Settings", class_310.method_1551().field_1755.method_25440().getString());
        assertTrue(Files.size(Path.of("run", "screenshots", "config.png")) > 0);
    }
}
