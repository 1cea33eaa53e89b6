// Stand-in for Minecraft's Scoreboard: the game is not on Maven Central.
package net.minecraft.world.scores;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Scoreboard {
    private final Map<DisplaySlot, Objective> displayed = new EnumMap<>(DisplaySlot.class);
    private final Map<Objective, Map<String, Integer>> scores = new HashMap<>();
    private final Map<String, PlayerTeam> teams = new HashMap<>();
    private final Map<String, PlayerTeam> teamOfPlayer = new HashMap<>();

    /**
     * The name is ignored, and a repeated name makes a fresh objective, unlike the game, which
     * throws when an objective with that name exists.
     */
    public Objective addObjective(String name) {
        Objective objective = new Objective();
        scores.put(objective, new LinkedHashMap<>());
        return objective;
    }

    public void setDisplayObjective(DisplaySlot slot, Objective objective) {
        if (objective == null) displayed.remove(slot);
        else displayed.put(slot, objective);
    }

    public Objective getDisplayObjective(DisplaySlot slot) {
        return displayed.get(slot);
    }

    public void setScore(String owner, Objective objective, int value) {
        scores.get(objective).put(owner, value);
    }

    public Collection<PlayerScoreEntry> listPlayerScores(Objective objective) {
        List<PlayerScoreEntry> entries = new ArrayList<>();
        scores.get(objective).forEach((owner, value) -> entries.add(new PlayerScoreEntry(owner, value)));
        return entries;
    }

    public PlayerTeam addPlayerTeam(String name) {
        // A repeated name returns the existing team here, while the game throws.
        return teams.computeIfAbsent(name, n -> new PlayerTeam());
    }

    public void addPlayerToTeam(String player, PlayerTeam team) {
        // Only remaps the player and does not take them out of the old team's member set, which
        // the game does.
        teamOfPlayer.put(player, team);
    }

    public PlayerTeam getPlayersTeam(String player) {
        return teamOfPlayer.get(player);
    }
}
