// Stand-in for Minecraft's TextRenderer (class_327): the font is the DrawContext stand-in's own.
package net.minecraft;

public class class_327 {
}
