// Stand-in for Minecraft's VertexConsumer (class_4588): the stand-in renderer takes no vertices.
package net.minecraft;

public interface class_4588 {
}
