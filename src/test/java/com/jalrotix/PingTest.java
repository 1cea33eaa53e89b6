/*
 * Checks where the shown ping comes from. The player's own tab-list latency, matched by UUID,
 * comes first, then an entry with the same name. When both read 0, the last value is held while a
 * TCP connection is opened to the joined server.
 */
package com.jalrotix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.multiplayer.PlayerInfo;

class PingTest {
    private static String ping() {
        return ScoreboardReader.read(Minecraft.getInstance()).ping;
    }

    @Test
    void ownLatencyByUuidThenByNameIsHeldAtZeroWhileTheTcpProbeConnects() throws Exception {
        // Port 0 picks a free loopback port, so the join address names a real listener that the
        // probe can reach.
        try (ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            server.setSoTimeout(5_000);
            Main.execute("join " + server.getInetAddress().getHostAddress() + ":" + server.getLocalPort());
            Main.execute("latency 42");
            // A different UUID with the same name as the local player, which separates the UUID
            // match from the name match.
            PlayerInfo sameName = new PlayerInfo(new GameProfile(UUID.randomUUID(), "Player"));
            sameName.setLatency(55);
            Minecraft.getInstance().getConnection().addPlayer(sameName);
            assertEquals("42", ping());

            Main.execute("latency 0");
            assertEquals("55", ping());

            // No latency in the tab list: the last value is held and a TCP probe goes to the server.
            sameName.setLatency(0);
            assertEquals("55", ping());
            // accept waits up to the 5-second timeout set above and throws if no probe has
            // connected.
            server.accept().close();
        }
    }
}
