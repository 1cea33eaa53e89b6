// Stand-in for Minecraft's MouseButtonEvent: the game is not on Maven Central.
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, int button) {
}
