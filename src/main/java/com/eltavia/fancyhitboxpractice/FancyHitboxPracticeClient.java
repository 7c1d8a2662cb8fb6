package com.eltavia.fancyhitboxpractice;

import com.eltavia.fancyhitboxpractice.config.HitboxConfig;
import com.eltavia.fancyhitboxpractice.render.HitboxRenderer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelExtractionEvents;

/**
 * Client entrypoint: loads the saved settings and draws the hitboxes at the end of each level
 * extraction.
 */
public class FancyHitboxPracticeClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // load() runs before the listener is registered, so the first frame already uses the saved
        // settings.
        HitboxConfig.load();
        // Called after every level extraction, so a settings change shows from the next frame on.
        LevelExtractionEvents.END_EXTRACTION.register(HitboxRenderer::render);
    }
}
