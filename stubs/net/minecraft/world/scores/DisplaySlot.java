// Stand-in for Minecraft's DisplaySlot: the game is not on Maven Central.
package net.minecraft.world.scores;

/**
 * Only the sidebar slot exists here. The game also has list, below-name and per-team-colour
 * sidebar slots.
 */
public enum DisplaySlot {
    SIDEBAR
}
