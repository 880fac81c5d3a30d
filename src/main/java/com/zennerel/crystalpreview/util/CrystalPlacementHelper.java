package com.zennerel.crystalpreview.util;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class CrystalPlacementHelper {

    /**
     * Checks if a crystal can be placed at the given block position
     * @param world The world
     * @param blockPos The block position
     * @return True if a crystal can be placed there
     */
    public static boolean isValidCrystalPlacement(class_1937 world, class_2338 blockPos) {
        // A null world counts as no valid placement.
        if (world == null) return false;

        class_2680 blockState = world.method_8320(blockPos);
        class_2248 block = blockState.method_26204();

        // Check if the block is obsidian or bedrock
        boolean validBlock = block == class_2246.field_10540 || block == class_2246.field_9987;
        // Only these two block types are accepted as a base.
        if (!validBlock) return false;

        // Check if there is enough space above for the crystal
        class_2338 above1 = blockPos.method_10084();
        // Both blocks above the base must be air, or placement is rejected.
        class_2338 above2 = above1.method_10084();

        // Verify both blocks above are air
        return world.method_8320(above1).method_26215() && world.method_8320(above2).method_26215();
    }

    /**
     * Calculate potential crystal damage based on proximity to player
     * @param world The world
     * @param crystalPos Potential crystal position
     * @param playerPos Player position
     * @return Estimated crystal damage (0-20 scale)
     */
    public static float calculateCrystalDamage(class_1937 world, class_2338 crystalPos, class_2338 playerPos) {
        // The world is only null-checked; the result depends on positions alone.
        if (world == null) return 0;

        // Calculate distance between crystal and player
        double crystalX = crystalPos.method_10263() + 0.5;
        double crystalY = crystalPos.method_10264() + 1.0; // Crystal explosion happens 1 block above
        double crystalZ = crystalPos.method_10260() + 0.5;

        double playerX = playerPos.method_10263() + 0.5;
        double playerY = playerPos.method_10264() + 1.6; // Approximate player eye height
        double playerZ = playerPos.method_10260() + 0.5;

        double distX = playerX - crystalX;
        double distY = playerY - crystalY;
        double distZ = playerZ - crystalZ;

        // Example: crystalPos (0,64,0) and playerPos (3,64,4) give offsets 3, 0.6 and 4, a
        // distance of about 5.04 and damage (12 - 5.04) / 12 * 20, about 11.6.
        double distance = Math.sqrt(distX * distX + distY * distY + distZ * distZ);

        // Maximum effective radius about 12 blocks
        if (distance > 12.0)
            return 0;

        // Calculate damage based on distance (simplified linear model)
        float maxDamage = 20.0f;
        // Falls linearly from 20 at distance 0 to 0 at 12.
        float damageMultiplier = (float)((12.0 - distance) / 12.0);

        return damageMultiplier * maxDamage;
    }

    /**
     * Checks if there is a clear line of sight between two points
     * @param world The world
     * @param from First position
     * @param to Second position
     * @return True if there is a line of sight
     */
    public static boolean hasLineOfSight(class_1937 world, class_2338 from, class_2338 to) {
        if (world == null) return false;

        // Simple ray trace between positions
        double dx = to.method_10263() - from.method_10263();
        double dy = to.method_10264() - from.method_10264();
        double dz = to.method_10260() - from.method_10260();

        // If from equals to, length is 0 and the loop never runs, so the result is true.
        double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
        dx /= Math.ceil(length);
        dy /= Math.ceil(length);
        dz /= Math.ceil(length);

        double currentX = from.method_10263() + 0.5;
        double currentY = from.method_10264() + 0.5;
        double currentZ = from.method_10260() + 0.5;

        // Takes ceil(length) equal steps of at most one block from the center of from, so the
        // last lands on the center of to; the starting block is never tested, e.g. (0,0,0) to
        // (3,0,0) tests x = 1, 2 and 3.
        for (int i = 0; i < length; i++) {
            currentX += dx;
            currentY += dy;
            currentZ += dz;

            class_2338 currentBlock = new class_2338(
                    (int) Math.floor(currentX),
                    (int) Math.floor(currentY),
                    (int) Math.floor(currentZ)
            );

            class_2680 blockState = world.method_8320(currentBlock);
            if (!blockState.method_26215()) {
                return false; // Line of sight is blocked
            }
        }

        return true; // No blocks in the way
    }
}
