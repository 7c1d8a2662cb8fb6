package com.eltavia.fancyhitboxpractice;

import com.eltavia.fancyhitboxpractice.gui.HitboxConfigScreen;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

/** Mod Menu entrypoint: opens the settings screen over Mod Menu's own. */
public class ModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Mod Menu passes its own screen as the parent; Done returns to it.
        return HitboxConfigScreen::new;
    }
}
