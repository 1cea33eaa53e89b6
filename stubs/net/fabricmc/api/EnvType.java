// Stand-in for Fabric Loader's EnvType; the real loader is not on Maven Central.
package net.fabricmc.api;

public enum EnvType {
    /**
     * Only CLIENT is defined here; Fabric's EnvType also has SERVER.
     */
    CLIENT
}
