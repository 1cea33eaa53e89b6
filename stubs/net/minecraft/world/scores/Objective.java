// Stand-in for Minecraft's Objective: the game is not on Maven Central.
package net.minecraft.world.scores;

public class Objective {
    Objective() {}
}
