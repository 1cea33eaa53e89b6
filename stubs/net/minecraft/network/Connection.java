// Stand-in for Minecraft's network Connection: the game is not on Maven Central.
package net.minecraft.network;

import java.net.SocketAddress;

public class Connection {
    private final SocketAddress remoteAddress;

    /**
     * This stub only keeps the address. The game's Connection is built with a packet direction and
     * carries packets over a network channel.
     */
    public Connection(SocketAddress remoteAddress) {
        this.remoteAddress = remoteAddress;
    }

    public SocketAddress getRemoteAddress() {
        return remoteAddress;
    }
}
