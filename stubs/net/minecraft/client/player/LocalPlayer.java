// Stand-in for Minecraft's LocalPlayer: the game is not on Maven Central.
package net.minecraft.client.player;

import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;

public class LocalPlayer {
    public final ClientPacketListener connection;
    private final GameProfile profile;

    public LocalPlayer(GameProfile profile, ClientPacketListener connection) {
        this.profile = profile;
        this.connection = connection;
    }

    public UUID getUUID() {
        return profile.id();
    }

    public Component getName() {
        return Component.literal(profile.name());
    }
}
