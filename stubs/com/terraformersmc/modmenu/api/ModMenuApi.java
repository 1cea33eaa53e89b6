// Stand-in for Mod Menu's ModMenuApi; Mod Menu is not on Maven Central.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    /**
     * In Mod Menu this method has a default; here it is abstract.
     */
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
