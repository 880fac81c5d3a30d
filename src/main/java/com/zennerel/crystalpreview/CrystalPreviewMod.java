/*
 * Loads the settings into the static CONFIG at client start and registers renderPreview on the
 * LAST world render event, which then runs once per frame. renderPreview asks
 * CrystalPlacementHelper whether the crosshair block is a valid base and PlayerPrediction whether
 * it is optimal. It then outlines the crystal cube, its explosion radius and the best base against
 * the nearest other player, each through drawBox, which shifts the cube by the camera position.
 * CONFIG is read each frame with no null check, so onInitializeClient must run first.
 */
package com.zennerel.crystalpreview;

import com.zennerel.crystalpreview.config.CrystalPreviewConfig;
import com.zennerel.crystalpreview.util.CrystalPlacementHelper;
import com.zennerel.crystalpreview.util.PlayerPrediction;

import java.awt.Color;
import java.util.Comparator;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1657;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_761;

/**
 * The mod's client entry point
 */
@Environment(EnvType.CLIENT)
public class CrystalPreviewMod implements ClientModInitializer {
    /**
     * The settings, loaded when the mod starts
     */
    public static CrystalPreviewConfig CONFIG;

    @Override
    public void onInitializeClient() {
        // Loading comes before registering so CONFIG is set before any frame reads it; a read
        // error throws UncheckedIOException here and stops start-up.
        CONFIG = CrystalPreviewConfig.load();
        WorldRenderEvents.LAST.register(CrystalPreviewMod::renderPreview);
    }

    /**
     * Outlines the crystal on the block looked at, in the invalid, optimal or valid color, with its
     * explosion radius, and the optimal crystal against the nearest other player
     */
    private static void renderPreview(WorldRenderContext context) {
        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;
        class_638 world = client.field_1687;
        // The hit type must be checked before the cast to class_3965 below; any other target, or a
        // missing player or world, draws nothing.
        if (!CONFIG.isEnabled() || player == null || world == null || client.field_1765 == null
                || client.field_1765.method_17783() != class_239.class_240.field_1332) return;

        class_2338 base = ((class_3965) client.field_1765).method_17777();
        // One snapshot serves both the optimal check and the nearest-player search, so both see
        // the same players.
        List<class_1657> players = List.copyOf(world.method_18456());
        boolean valid = CrystalPlacementHelper.isValidCrystalPlacement(world, base);
        // An invalid base gets the invalid color without running the prediction.
        Color color = !valid ? CONFIG.getInvalidColor()
                : PlayerPrediction.isOptimalCrystalPlacement(world, base, players, player) ? CONFIG.getOptimalColor() : CONFIG.getValidColor();
        class_2338 crystal = base.method_10084();
        drawBox(context, crystal.method_10263(), crystal.method_10264(), crystal.method_10260(), 1, color);

        // Drawn only for a valid base. For a crystal block at (2, 64, 0) the cube runs from (-9.5,
        // 53, -11.5) to (14.5, 77, 12.5), centered on (2.5, 65, 0.5).
        if (CONFIG.showExplosionRadius() && valid) {
            // Centered on the explosion point of calculateCrystalDamage, out to its 12 block radius
            drawBox(context, crystal.method_10263() + 0.5 - 12, crystal.method_10264() + 1 - 12, crystal.method_10260() + 0.5 - 12, 24, color);
        }

        // Nearest by method_10262 between block positions; with no other player, or no base found
        // within 7, nothing more is drawn.
        players.stream().filter(other -> other != player)
                .min(Comparator.comparingDouble(other -> other.method_24515().method_10262(player.method_24515())))
                .flatMap(target -> PlayerPrediction.findOptimalCrystalPlacement(world, player.method_24515(), 7, target, player))
                .ifPresent(best -> {
                    class_2338 optimal = best.method_10084();
                    drawBox(context, optimal.method_10263(), optimal.method_10264(), optimal.method_10260(), 1, CONFIG.getOptimalColor());
                });
    }

    /**
     * Outlines a cube from a corner in world coordinates, relative to the camera
     */
    private static void drawBox(WorldRenderContext context, double x, double y, double z, double size, Color color) {
        // For a camera at (0.5, 65.62, 0.5), the corner (2, 64, 0) becomes (1.5, -1.62, -0.5).
        class_243 camera = context.camera().method_19326();
        x -= camera.field_1352;
        y -= camera.field_1351;
        z -= camera.field_1350;
        // Channels go from 0 to 255 ints to 0 to 1 floats; the default alpha of 100 gives about
        // 0.39.
        class_761.method_22980(context.matrixStack(), context.consumers().getBuffer(class_1921.method_23594()),
                x, y, z, x + size, y + size, z + size,
                color.getRed() / 255f, color.getGreen() / 255f, color.getBlue() / 255f, color.getAlpha() / 255f);
    }
}
