/*
 * Tests placement validity, crystal damage and line of sight on a fresh class_1937 for each test,
 * using place to set single blocks at z 0.
 */
package com.zennerel.crystalpreview.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import org.junit.jupiter.api.Test;

class CrystalPlacementHelperTest {
    private final class_1937 world = new class_1937();

    @Test
    void onlyObsidianOrBedrockWithTwoAirBlocksAboveIsValid() {
        // Each base sits at its own x with nothing above, so only the base block decides:
        // field_10540 and field_9987 pass, and field_10340 fails.
        assertTrue(CrystalPlacementHelper.isValidCrystalPlacement(world, place(0, 63, class_2246.field_10540)));
        assertTrue(CrystalPlacementHelper.isValidCrystalPlacement(world, place(1, 63, class_2246.field_9987)));
        assertFalse(CrystalPlacementHelper.isValidCrystalPlacement(world, place(2, 63, class_2246.field_10340)));

        // A field_10340 block one or two above an otherwise valid base makes it invalid.
        class_2338 blockedRightAbove = place(3, 63, class_2246.field_10540);
        place(3, 64, class_2246.field_10340);
        assertFalse(CrystalPlacementHelper.isValidCrystalPlacement(world, blockedRightAbove));
        class_2338 blockedTwoAbove = place(4, 63, class_2246.field_10540);
        place(4, 65, class_2246.field_10340);
        assertFalse(CrystalPlacementHelper.isValidCrystalPlacement(world, blockedTwoAbove));
    }

    @Test
    void damageFallsWithDistanceToNothingBeyondTwelveBlocks() {
        class_2338 crystal = new class_2338(0, 64, 0);
        // The target is 5 blocks away, from 3 on x and 4 on z, and the damage is expected within
        // 0.05 of 11.6.
        assertEquals(11.6, CrystalPlacementHelper.calculateCrystalDamage(world, crystal, new class_2338(3, 64, 4)), 0.05);
        // 13 blocks is past the 12 block radius, so the damage is exactly 0.
        assertEquals(0, CrystalPlacementHelper.calculateCrystalDamage(world, crystal, new class_2338(13, 64, 0)));
    }

    @Test
    void lineOfSightIsClearThroughAirAndBlockedByABlock() {
        class_2338 from = new class_2338(0, 64, 0);
        class_2338 to = new class_2338(3, 64, 0);
        assertTrue(CrystalPlacementHelper.hasLineOfSight(world, from, to));
        // A block at (2, 64, 0) lies on the straight line from (0, 64, 0) to (3, 64, 0).
        place(2, 64, class_2246.field_10340);
        assertFalse(CrystalPlacementHelper.hasLineOfSight(world, from, to));

        // A length of about 2.24: the block just beyond the target doesn't count
        place(3, 65, class_2246.field_10340);
        assertTrue(CrystalPlacementHelper.hasLineOfSight(world, new class_2338(0, 64, 0), new class_2338(2, 65, 0)));
    }

    /**
     * Always at z 0; the placed position is returned for the assertions.
     */
    private class_2338 place(int x, int y, class_2248 block) {
        class_2338 pos = new class_2338(x, y, 0);
        world.method_8501(pos, block.method_9564());
        return pos;
    }
}
