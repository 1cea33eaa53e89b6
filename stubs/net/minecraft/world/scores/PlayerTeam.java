// Stand-in for Minecraft's PlayerTeam: the game is not on Maven Central.
package net.minecraft.world.scores;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class PlayerTeam {
    private Component prefix = Component.empty();
    private Component suffix = Component.empty();

    public void setPlayerPrefix(Component prefix) {
        this.prefix = prefix;
    }

    public void setPlayerSuffix(Component suffix) {
        this.suffix = suffix;
    }

    /** The name as the team shows it: prefix, name, suffix. */
    public static MutableComponent formatNameForTeam(PlayerTeam team, Component name) {
        return Component.empty().append(team.prefix).append(name).append(team.suffix);
    }
}
