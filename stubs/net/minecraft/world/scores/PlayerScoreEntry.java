// Stand-in for Minecraft's PlayerScoreEntry: the game is not on Maven Central.
package net.minecraft.world.scores;

import net.minecraft.network.chat.Component;

/**
 * This stub has no display name, so ownerName() is always the literal owner. In the game, a
 * display name that is set takes its place.
 */
public record PlayerScoreEntry(String owner, int value) {
    public Component ownerName() {
        return Component.literal(owner);
    }
}
