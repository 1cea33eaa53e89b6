// Stand-in start of the Minecraft client: the game, Fabric Loader and Mod Menu are not on Maven
// Central. It does Fabric's part (the client entrypoints), then reads commands from standard input,
// one a line, and prints each frame's fills and texts.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.Connection;
import net.minecraft.world.scores.DisplaySlot;
import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.Scoreboard;

public final class Main {
    private Main() {}

    public static void main(String[] args) throws IOException {
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--gameDir")) FabricLoader.gameDir = Path.of(args[i + 1]);
        }
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            if (line.isBlank()) continue;
            try {
                execute(line.trim()).forEach(System.out::println);
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
    }

    /** Fabric's part: calls every client entrypoint. */
    public static void start() {
        // Only "client" entrypoints run, whereas Fabric Loader runs the common "main" entrypoints
        // first.
        for (ClientModInitializer mod : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
            mod.onInitializeClient();
        }
    }

    /** Runs one command; returns the lines it prints. */
    public static List<String> execute(String line) {
        Minecraft minecraft = Minecraft.getInstance();
        String[] word = line.split(" ", 3);
        Screen screen = minecraft.screen;
        switch (word[0]) {
            case "join" -> {
                int colon = word[1].lastIndexOf(':');
                Connection connection = new Connection(new InetSocketAddress(word[1].substring(0, colon),
                        Integer.parseInt(word[1].substring(colon + 1))));
                ClientPacketListener listener = new ClientPacketListener(connection);
                GameProfile profile = new GameProfile(
                        UUID.nameUUIDFromBytes("OfflinePlayer:Player".getBytes(StandardCharsets.UTF_8)), "Player");
                listener.addPlayer(new PlayerInfo(profile));
                minecraft.level = new ClientLevel();
                minecraft.player = new LocalPlayer(profile, listener);
            }
            case "sidebar" -> {
                Scoreboard scoreboard = minecraft.level.getScoreboard();
                Objective sidebar = scoreboard.getDisplayObjective(DisplaySlot.SIDEBAR);
                if (sidebar == null) {
                    sidebar = scoreboard.addObjective("sidebar");
                    scoreboard.setDisplayObjective(DisplaySlot.SIDEBAR, sidebar);
                }
                scoreboard.setScore(word[2], sidebar, Integer.parseInt(word[1]));
            }
            case "latency" -> minecraft.getConnection().getPlayerInfo(minecraft.player.getUUID())
                    .setLatency(Integer.parseInt(word[1]));
            case "frame" -> {
                return minecraft.extractFrame().lines;
            }
            case "modmenu" -> {
                for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
                    // Each provider's screen replaces the one before it, so with several providers
                    // only the last stays open; every one gets as its parent the screen that was
                    // open before the command.
                    minecraft.setScreen(api.getModConfigScreenFactory().create(screen));
                }
            }
            case "click", "drag", "esc" -> {
                if (screen == null) return List.of("no screen is open");
                if (word[0].equals("esc")) {
                    // Calls onClose directly, whereas the game goes through keyPressed and closes
                    // only when shouldCloseOnEsc() allows it.
                    screen.onClose();
                    return List.of();
                }
                String[] n = line.substring(word[0].length()).trim().split(" ");
                // The game draws every frame, so the screen knows what is where before the mouse moves.
                minecraft.extractFrame();
                MouseButtonEvent press = new MouseButtonEvent(Double.parseDouble(n[0]), Double.parseDouble(n[1]), 0);
                MouseButtonEvent release = press;
                // Press and release arrive back to back with no frame in between, so they come
                // from the same extracted layout.
                screen.mouseClicked(press, false);
                if (word[0].equals("drag")) {
                    release = new MouseButtonEvent(Double.parseDouble(n[2]), Double.parseDouble(n[3]), 0);
                    screen.mouseDragged(release, release.x() - press.x(), release.y() - press.y());
                }
                screen.mouseReleased(release);
            }
            default -> {
                return List.of("unknown command: " + word[0]);
            }
        }
        return List.of();
    }
}
