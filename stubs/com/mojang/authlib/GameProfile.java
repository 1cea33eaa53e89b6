// Stand-in for authlib's GameProfile, shipped with Minecraft and not on Maven Central.
package com.mojang.authlib;

import java.util.UUID;

public record GameProfile(UUID id, String name) {
}
