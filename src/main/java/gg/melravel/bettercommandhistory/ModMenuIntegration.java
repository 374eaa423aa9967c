/*
 * Hands Mod Menu the ConfigScreen constructor, which receives the parent screen to return to.
 */
package gg.melravel.bettercommandhistory;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return ConfigScreen::new;
    }
}
