// Stand-in for Minecraft's ClientLevel: the game is not on Maven Central.
package net.minecraft.client.multiplayer;

import net.minecraft.world.scores.Scoreboard;

public class ClientLevel {
    private final Scoreboard scoreboard = new Scoreboard();

    public Scoreboard getScoreboard() {
        return scoreboard;
    }
}
