/*
 * Renders frames through the callback that the entry point registers and checks the boxes printed.
 * startTheMod deletes the saved file so that CONFIG holds the defaults, then runs the entry point
 * once. Each test gets a fresh world with a field_10540 block at BASE, a lone player at (0.5, 64,
 * 0.5) and a crosshair hit on BASE. frame captures System.out during one Main.renderFrame, where
 * each box prints one line ending in its color. Tests that change the shared CONFIG set it back at
 * their end.
 */
package com.zennerel.crystalpreview;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Draws frames through the world render callback that the mod registers, as the game fires it.
 */
class PreviewTest {
    private static final class_2338 BASE = new class_2338(2, 63, 0);
    private final class_310 client = class_310.method_1551();

    @BeforeAll
    static void startTheMod() throws Exception {
        Files.deleteIfExists(Path.of("run", "config", "crystalpreview.json"));
        new CrystalPreviewMod().onInitializeClient();
    }

    @BeforeEach
    void lookAtAnObsidianBlock() {
        class_638 world = new class_638();
        world.method_8501(BASE, class_2246.field_10540.method_9564());
        class_746 player = new class_746(world);
        player.method_5814(0.5, 64, 0.5);
        world.method_2942(1, player);
        client.field_1687 = world;
        client.field_1724 = player;
        client.field_1765 = new class_3965(BASE);
    }

    @Test
    void aValidBaseGetsTheValidColorAndTheRadiusOnlyWhenItIsShown() {
        String valid = String.format("colour %08x", CrystalPreviewMod.CONFIG.getValidColor().getRGB());
        List<String> boxes = frame();
        // The crystal cube and the radius; there is no optimal box, since the viewer is the only
        // player.
        assertEquals(2, boxes.size());
        assertTrue(boxes.stream().allMatch(box -> box.endsWith(valid)), boxes::toString);

        CrystalPreviewMod.CONFIG.setShowExplosionRadius(false);
        // The crystal cube comes first and stays the same when the radius is hidden.
        assertEquals(List.of(boxes.get(0)), frame());
        CrystalPreviewMod.CONFIG.setShowExplosionRadius(true);
    }

    @Test
    void aStoneBaseGetsOnlyTheInvalidColor() {
        client.field_1687.method_8501(BASE, class_2246.field_10340.method_9564());
        String invalid = String.format("colour %08x", CrystalPreviewMod.CONFIG.getInvalidColor().getRGB());
        List<String> boxes = frame();
        // One box, since the radius needs a valid base and no other player is present.
        assertEquals(1, boxes.size());
        assertTrue(boxes.get(0).endsWith(invalid), boxes::toString);
    }

    @Test
    void nothingIsDrawnWhenThePreviewIsDisabled() {
        CrystalPreviewMod.CONFIG.setEnabled(false);
        assertEquals(List.of(), frame());
        CrystalPreviewMod.CONFIG.setEnabled(true);
    }

    /** The boxes that one frame draws, one line each. */
    private List<String> frame() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            Main.renderFrame(client);
        } finally {
            // Restored in finally so that a failing frame does not leave the output captured.
            System.setOut(out);
        }
        return printed.toString().lines().toList();
    }
}
