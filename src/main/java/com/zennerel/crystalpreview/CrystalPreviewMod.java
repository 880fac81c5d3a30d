package com.zennerel.crystalpreview;

import com.zennerel.crystalpreview.config.CrystalPreviewConfig;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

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
        CONFIG = CrystalPreviewConfig.load();
    }
}
