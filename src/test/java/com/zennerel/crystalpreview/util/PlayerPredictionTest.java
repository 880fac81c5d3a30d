/*
 * Tests PlayerPrediction on a fresh world with a 21 by 21 floor of field_10540 at y 63, from -10
 * to 10 on x and z. standing puts a player in the middle of a block at y 64, on the ground and
 * looking straight down. predictThreeAhead replaces the shared CONFIG with defaults, so the
 * predict distance is 3 whatever ran before.
 */
package com.zennerel.crystalpreview.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zennerel.crystalpreview.CrystalPreviewMod;
import com.zennerel.crystalpreview.config.CrystalPreviewConfig;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Players on an obsidian floor at y 63, looking straight down so that only their movement counts.
 */
class PlayerPredictionTest {
    private final class_1937 world = new class_1937();

    @BeforeAll
    static void predictThreeAhead() {
        CrystalPreviewMod.CONFIG = new CrystalPreviewConfig();
    }

    @BeforeEach
    void obsidianFloor() {
        for (int x = -10; x <= 10; x++) {
            for (int z = -10; z <= 10; z++) {
                world.method_8501(new class_2338(x, 63, z), class_2246.field_10540.method_9564());
            }
        }
    }

    @Test
    void aStandingPlayerStaysAndAFallingOneLandsOnTheGround() {
        // With no velocity, the predicted block is the one the player stands in.
        assertEquals(new class_2338(3, 64, 3), PlayerPrediction.predictPlayerPosition(standing(3, 3), 3));

        class_1657 falling = standing(3, 3);
        // Six blocks up, falling at 0.5 and off the ground; the prediction is expected to stop on
        // the floor, at y 64.
        falling.method_5814(3.5, 70, 3.5);
        falling.method_24830(false);
        falling.method_18799(new class_243(0, -0.5, 0));
        assertEquals(new class_2338(3, 64, 3), PlayerPrediction.predictPlayerPosition(falling, 3));
    }

    @Test
    void optimalSumsEnemiesButRefusesSelfDamageAndSkipsCreativeAndSpectators() {
        class_2338 base = new class_2338(0, 63, 0);
        // The crystal block (0, 64, 0) is about 8.54 from each enemy, from 8 and 3 on x and z, and
        // about 1.41 from the placer.
        class_1657 first = standing(8, 3);
        class_1657 second = standing(-8, -3);
        class_1657 placer = standing(1, 1);
        assertFalse(PlayerPrediction.isOptimalCrystalPlacement(world, base, List.of(first), placer));
        // One enemy is not enough but two are, so damage is summed over the listed players.
        assertTrue(PlayerPrediction.isOptimalCrystalPlacement(world, base, List.of(first, second), placer));
        assertFalse(PlayerPrediction.isOptimalCrystalPlacement(world, base, List.of(first, second, placer), placer));

        // Each flag is tried alone, and either one drops the second player, leaving the one-enemy
        // case.
        second.creative = true;
        assertFalse(PlayerPrediction.isOptimalCrystalPlacement(world, base, List.of(first, second), placer));
        second.creative = false;
        second.spectator = true;
        assertFalse(PlayerPrediction.isOptimalCrystalPlacement(world, base, List.of(first, second), placer));
    }

    @Test
    void theSearchFindsABaseNearATargetInReachAndNoneWithRadiusZero() {
        class_1657 placer = standing(0, 0);
        class_1657 target = standing(6, 0);
        Optional<class_2338> best = PlayerPrediction.findOptimalCrystalPlacement(world, placer.method_24515(), 7, target, placer);
        assertTrue(CrystalPlacementHelper.isValidCrystalPlacement(world, best.orElseThrow()));
        // The chosen base must be valid, and its crystal must hurt the target by more than 8.
        assertTrue(CrystalPlacementHelper.calculateCrystalDamage(world, best.get().method_10084(), target.method_24515()) > 8);

        // Radius 0 finds nothing, a null placer gives empty and a null player gives a null
        // prediction.
        assertEquals(Optional.empty(), PlayerPrediction.findOptimalCrystalPlacement(world, placer.method_24515(), 0, target, placer));
        assertEquals(Optional.empty(), PlayerPrediction.findOptimalCrystalPlacement(world, placer.method_24515(), 7, target, null));
        assertNull(PlayerPrediction.predictPlayerPosition(null, 3));
    }

    private class_1657 standing(int x, int z) {
        class_1657 player = new class_1657(world);
        player.method_5814(x + 0.5, 64, z + 0.5);
        // Pitch 90 makes method_5720 return (0, -1, 0), so only movement matters.
        player.method_36457(90);
        player.method_24830(true);
        return player;
    }
}
