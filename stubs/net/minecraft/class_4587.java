// Stand-in for Minecraft's MatrixStack (class_4587): the stand-in renderer draws untransformed.
package net.minecraft;

public class class_4587 {
}
