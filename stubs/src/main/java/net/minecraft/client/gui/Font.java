/*
 * Stand-in for Minecraft's font; the text screens need nothing of it.
 */
package net.minecraft.client.gui;

public class Font {
}
