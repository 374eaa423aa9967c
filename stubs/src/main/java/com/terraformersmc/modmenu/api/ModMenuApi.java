/*
 * Stand-in for Mod Menu's entrypoint: a mod hands over the factory of its options screen.
 */
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    default ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> null;
    }
}
