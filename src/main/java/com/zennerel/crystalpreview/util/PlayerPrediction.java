package com.zennerel.crystalpreview.util;

import com.zennerel.crystalpreview.CrystalPreviewMod;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;

public class PlayerPrediction {

    /**
     * Predicts a player's future position based on their current movement
     * @param player The player to predict
     * @param predictionTime Time to predict into the future
     * @return Predicted position, or null for a null player
     */
    public static class_2338 predictPlayerPosition(class_1657 player, float predictionTime) {
        if (player == null) return null;

        // Get player's current movement
        class_243 velocity = player.method_18798();
        class_243 looking = player.method_5720();
        class_1937 world = player.method_5770();

        // Additional factors to improve prediction
        boolean isSprinting = player.method_5624();
        boolean isSneaking = player.method_5715();
        boolean isJumping = velocity.field_1351 > 0.1; // Player is likely jumping upward

        // Adjust speed based on movement state
        double speedMultiplier = 1.0;

        // Check player state and adjust movement prediction accordingly
        if (isSprinting) {
            // Sprinting players move faster and more likely to follow look direction
            speedMultiplier = 1.3;
        }

        // Checked after sprinting, so a player who is both gets 0.3.
        if (isSneaking) {
            // Sneaking slows down and makes movement more predictable
            speedMultiplier = 0.3;
        }

        // Prediction that considers looking direction and current velocity
        // Players tend to move in the direction they're looking when actively playing
        double lookWeight = 0.4; // Weight for look direction influence
        // Example: velocity x 0.2, look x 1.0 and predictionTime 3 while sprinting give (0.12 +
        // 0.4) * 3 * 1.3, about 2.03 blocks along x.
        double velocityWeight = 0.6; // Weight for velocity influence

        // Combine current velocity with look direction
        double predictedX = player.method_23317() + (velocity.field_1352 * velocityWeight + looking.field_1352 * lookWeight)
                * predictionTime * speedMultiplier;
        double predictedZ = player.method_23321() + (velocity.field_1350 * velocityWeight + looking.field_1350 * lookWeight)
                * predictionTime * speedMultiplier;

        // Vertical prediction based on current state
        double predictedY = player.method_23318();
        // Example: vertical velocity 0.42 and time 3 give 1.56, capped to 1.0.
        if (isJumping) {
            // If player is jumping, predict continued upward motion, capped at one block
            predictedY += Math.min(1.0, velocity.field_1351 * predictionTime + 0.3);
        } else if (velocity.field_1351 < 0 && !player.method_24828()) {
            // Player is falling - predict landing position
            class_2338 checkPos = new class_2338((int)Math.floor(predictedX), (int)Math.floor(player.method_23318()), (int)Math.floor(predictedZ));
            // The downward search stops after 10 blocks or at the world's lowest Y, whichever
            // comes first; the found block's Y plus one puts the feet on top of it.
            int searchDepth = 0;
            // Search for ground
            while (checkPos.method_10264() > world.method_31607() && world.method_8320(checkPos).method_26215() && searchDepth < 10) {
                checkPos = checkPos.method_10074();
                searchDepth++;
            }
            if (checkPos.method_10264() < player.method_23318()) {
                // Found ground below current position
                predictedY = checkPos.method_10264() + 1.0;
            } else {
                // Still in the air, continue with predicted velocity
                predictedY += velocity.field_1351 * predictionTime;
            }
        } else if (player.method_24828()) {
            // If on ground, the player will likely stay on ground
            // But check for steps or drops in the predicted path
            class_2338 forwardPos = new class_2338((int)Math.floor(predictedX), (int)Math.floor(player.method_23318()), (int)Math.floor(predictedZ));
            // Tests the block at foot level at the predicted x and z: solid with air above means a
            // step up, air with no ground under it but solid below that means a step down.
            if (!world.method_8320(forwardPos).method_26215() && world.method_8320(forwardPos.method_10084()).method_26215()) {
                // Step up detected
                predictedY += 1.0;
            } else if (world.method_8320(forwardPos).method_26215() && world.method_8320(forwardPos.method_10074()).method_26215()
                    && !world.method_8320(forwardPos.method_10074().method_10074()).method_26215()) {
                // Possible step down or short drop
                predictedY -= 1.0;
            }
        }

        // Players rarely move in perfectly straight lines, add some random variation
        double strafeVariation = 0.3;
        // The jitter adds up to 0.15 either way per axis, so repeated calls for the same player
        // can return different block positions.
        if (velocity.method_37267() > 0.15) {
            // Only add deviation if they're actually moving
            predictedX += (Math.random() - 0.5) * strafeVariation;
            predictedZ += (Math.random() - 0.5) * strafeVariation;
        }

        // Flooring sends negative coordinates to the block below, e.g. -0.2 becomes -1.
        return new class_2338((int)Math.floor(predictedX), (int)Math.floor(predictedY), (int)Math.floor(predictedZ));
    }

    /**
     * Check if a position would be optimal for crystal placement against multiple players
     * @param world The world
     * @param blockPos Potential block position for crystal
     * @param nearbyPlayers List of nearby players
     * @param placer Player who would place the crystal
     * @return True if this is an optimal placement for multiple players
     */
    public static boolean isOptimalCrystalPlacement(class_1937 world, class_2338 blockPos, List<class_1657> nearbyPlayers, class_1657 placer) {
        if (world == null || nearbyPlayers.isEmpty()) return false;

        // The crystal sits on the block above the base.
        class_2338 crystalPos = blockPos.method_10084();
        float totalDamage = 0;
        float selfDamage = 0;

        // Get the prediction time from config
        float predictionTime = CrystalPreviewMod.CONFIG.getPredictDistance();

        // Check damage against all nearby players
        for (class_1657 player : nearbyPlayers) {
            // Skip spectators and creative players
            if (player.method_7337() || player.method_7325()) continue;

            // Damage is computed before the sight check, but players without line of sight add
            // nothing, including the placer, whose self-damage then stays 0.
            class_2338 predictedPos = predictPlayerPosition(player, predictionTime);
            float damage = CrystalPlacementHelper.calculateCrystalDamage(world, crystalPos, predictedPos);

            // Check if there's line of sight for damage
            boolean canSee = CrystalPlacementHelper.hasLineOfSight(world, crystalPos, predictedPos);
            if (!canSee) continue;

            // Add to total damage if it's an enemy player
            if (player == placer) {
                // Assigned, not summed, since the placer appears once in the list.
                selfDamage = damage;
            } else {
                totalDamage += damage;
            }
        }

        // Damage thresholds
        float minDamageThreshold = 10.0f;
        // Enemy damage is summed, so two enemies at 6 each pass (12 > 10) though neither would
        // alone.
        float selfDamageLimit = 8.0f; // Maintain safety from crystal self-damage

        // Return true if damage is high enough and self-damage is acceptable
        return totalDamage > minDamageThreshold && selfDamage < selfDamageLimit;
    }

    /**
     * Find the optimal position to place a crystal for maximum damage
     * @param world The world
     * @param center Center position to search around
     * @param radius Search radius
     * @param target Primary target player
     * @param placer Player who would place the crystal
     * @return Optimal position or empty if none found
     */
    public static Optional<class_2338> findOptimalCrystalPlacement(class_1937 world, class_2338 center, int radius, class_1657 target, class_1657 placer) {
        if (world == null || target == null || placer == null) return Optional.empty();

        // Get the prediction time from config
        float predictionTime = CrystalPreviewMod.CONFIG.getPredictDistance();

        class_2338.class_2339 mutable = new class_2338.class_2339();
        class_2338 bestPos = null;
        float bestScore = 0;

        // Get predicted positions for better evaluation
        class_2338 primaryPrediction = predictPlayerPosition(target, predictionTime);
        // All three predictions are computed once, outside the search: the target at 1x and 1.5x
        // the configured time, the placer at 0.5x.
        class_2338 secondaryPrediction = predictPlayerPosition(target, predictionTime * 1.5f);
        // Use a shorter prediction time for the placer's position
        class_2338 placerPredictedPos = predictPlayerPosition(placer, predictionTime * 0.5f);

        double distToTarget = Math.sqrt(center.method_10262(target.method_24515()));
        // With the cap of 7 the search covers at most 225 columns (9 at dist 1, then 8 * dist per
        // shell) times 7 heights, 1575 positions; a radius of 0 or less checks nothing and returns
        // empty.
        int maxRadius = Math.min(radius, 7); // Limit radius for performance

        // Shells are searched outward and only a strictly higher score replaces the best, so ties
        // go to the nearer shell.
        for (int dist = 1; dist <= maxRadius; dist++) {
            for (int x = -dist; x <= dist; x++) {
                for (int y = -3; y <= 3; y++) {
                    for (int z = -dist; z <= dist; z++) {
                        // Only check the perimeter at each distance
                        if (Math.abs(x) == dist || Math.abs(z) == dist || dist <= 1) {
                            mutable.method_10103(center.method_10263() + x, center.method_10264() + y, center.method_10260() + z);

                            if (CrystalPlacementHelper.isValidCrystalPlacement(world, mutable)) {
                                class_2338 crystalPos = mutable.method_10084();

                                // Calculate damage against both predicted positions
                                float primaryDamage = CrystalPlacementHelper.calculateCrystalDamage(world, crystalPos, primaryPrediction);
                                float secondaryDamage = CrystalPlacementHelper.calculateCrystalDamage(world, crystalPos, secondaryPrediction);

                                // Use the maximum of both predictions as our target damage
                                float targetDamage = Math.max(primaryDamage, secondaryDamage);

                                // Calculate self damage using the placer's predicted position
                                float selfDamage = CrystalPlacementHelper.calculateCrystalDamage(world, crystalPos, placerPredictedPos);

                                // Check if crystal has line of sight to the target
                                boolean hasLOSToTarget = CrystalPlacementHelper.hasLineOfSight(world, crystalPos, primaryPrediction);

                                // Check if the placement is reachable from the placer's eye position
                                class_243 eyePos = placer.method_33571();
                                class_2338 eyeBlockPos = new class_2338(
                                        (int)Math.floor(eyePos.field_1352),
                                        (int)Math.floor(eyePos.field_1351),
                                        (int)Math.floor(eyePos.field_1350)
                                );
                                boolean validFromPlayerPos = CrystalPlacementHelper.hasLineOfSight(world, eyeBlockPos, crystalPos);

                                // If not valid from player position, skip this position
                                if (!validFromPlayerPos) continue;

                                // Scoring system
                                // Example: target 12, self 2, line of sight and a distance bonus
                                // of 0.5 give (12 - 2.4) * 1.5 * 0.5 = 7.2; since bestScore starts
                                // at 0, positions scoring 0 or less are never picked.
                                float visibilityBonus = hasLOSToTarget ? 1.5f : 0.5f;
                                // The bonus is 1 when method_10262 to the target is 0 and halves
                                // at 100.
                                float distanceBonus = (float)(1.0 / (1.0 + mutable.method_10262(target.method_24515()) * 0.01));

                                // Scoring balancing damage, self-damage, and other factors
                                float score = (targetDamage - (selfDamage * 1.2f)) * visibilityBonus * distanceBonus;

                                // Must have good damage to target, reasonable self-damage, and better score
                                if (targetDamage > 8.0f && selfDamage < 8.0f && score > bestScore) {
                                    // Target damage is at most 20, so the early return at scores
                                    // over 25 needs line of sight, a distance bonus above about
                                    // 0.83 and little self-damage, e.g. 18 * 1.5 * 1 = 27.
                                    bestScore = score;
                                    bestPos = mutable.method_10062();

                                    // Early exit for excellent positions
                                    if (score > 25.0f && hasLOSToTarget && selfDamage < 4.0f) {
                                        return Optional.of(bestPos);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return Optional.ofNullable(bestPos);
    }
}
