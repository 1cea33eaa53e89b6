/*
 * Measures latency to the server's remote address as the time taken to open a TCP socket, on one
 * daemon background thread. getPing returns the cached value at once. If no probe is running and
 * more than ten seconds have passed, it also starts a new probe. The probe stores its result and
 * clears the in-flight flag when it ends. A failed connect keeps the old value.
 */
package com.jalrotix;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;

/**
 * Background TCP-connect ping probe. Maintains an independent, ~10s-cached
 * ping to the server's game port, measured as the time to open a TCP
 * socket (which is then closed immediately).
 */
public final class TcpPingTracker {
    private TcpPingTracker() {}

    private static final long PROBE_INTERVAL_MS = 10_000L;
    private static final int  CONNECT_TIMEOUT_MS = 3_000;

    /**
     * One thread runs the probes in turn, and it is a daemon so it cannot keep the JVM alive at
     * exit.
     */
    private static final ExecutorService EXEC = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "jalrotix-tcp-ping");
        t.setDaemon(true);
        return t;
    });

    private static final AtomicInteger lastPing = new AtomicInteger(0);
    private static volatile long lastProbeMs = 0L;
    private static volatile boolean inFlight = false;

    /** Returns the cached TCP ping in ms (0 if never measured). */
    public static int getPing() {
        long now = System.currentTimeMillis();
        if (!inFlight && (now - lastProbeMs) > PROBE_INTERVAL_MS) {
            // The time is stamped before scheduling. If scheduleProbe returns early for lack of a
            // connection, the next attempt waits a full interval.
            lastProbeMs = now;
            scheduleProbe();
        }
        return lastPing.get();
    }

    private static void scheduleProbe() {
        Minecraft client = Minecraft.getInstance();
        if (client == null) return;
        ClientPacketListener connection = client.getConnection();
        if (connection == null) return;
        SocketAddress remote;
        try {
            remote = connection.getConnection().getRemoteAddress();
        } catch (Exception ignored) {
            return;
        }
        if (!(remote instanceof InetSocketAddress isa)) return;
        String host = isa.getHostString();
        int port = isa.getPort();
        if (host == null || host.isEmpty() || port <= 0) return;
        inFlight = true;
        EXEC.submit(() -> {
            try {
                long start = System.nanoTime();
                try (Socket sock = new Socket()) {
                    sock.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MS);
                }
                int ms = (int) ((System.nanoTime() - start) / 1_000_000L);
                // Readings of 999 ms or more are dropped and the previous value stays. A connect
                // past the 3000 ms timeout throws instead.
                if (ms >= 0 && ms < 999) lastPing.set(ms);
            } catch (IOException ignored) {
                // keep previous value
            } finally {
                // Cleared in finally so an unchecked exception still lets later probes start.
                inFlight = false;
            }
        });
    }
}
