// Stand-in for the game's launcher. It does the host's part, as Fabric Loader and Mod Menu would:
// it starts each "client" entry point listed in fabric.mod.json, opens each "modmenu" entry point's
// config screen, and draws that screen into run/screenshots/config.png. Then it draws one frame of a
// small world: an obsidian floor, the player on it looking at one of its blocks, and another player.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.awt.image.BufferedImage;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.imageio.ImageIO;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1657;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3965;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_638;
import net.minecraft.class_746;

public class Main {
    public static void main(String[] args) throws Exception {
        JsonObject entrypoints;
        try (InputStreamReader reader = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        class_310 client = class_310.method_1551();
        for (JsonElement entrypoint : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(entrypoint)).onInitializeClient();
        }
        for (JsonElement entrypoint : entrypoints.getAsJsonArray("modmenu")) {
            client.method_1507(((ModMenuApi) create(entrypoint)).getModConfigScreenFactory().create(client.field_1755));
        }

        BufferedImage image = new BufferedImage(640 * 3, 360 * 3, BufferedImage.TYPE_INT_RGB);
        client.field_1755.method_25394(new class_332(image, 3), 0, 0, 0);
        Path screenshot = Path.of("run", "screenshots", "config.png");
        Files.createDirectories(screenshot.getParent());
        ImageIO.write(image, "png", screenshot.toFile());
        System.out.println("Config screen drawn to " + screenshot);

        class_638 world = new class_638();
        for (int x = -10; x <= 10; x++) {
            for (int z = -10; z <= 10; z++) {
                world.method_8501(new class_2338(x, 63, z), class_2246.field_10540.method_9564());
            }
        }
        class_746 player = new class_746(world);
        player.method_5814(0.5, 64, 0.5);
        player.method_36456(-90);
        player.method_36457(60);
        player.method_24830(true);
        class_1657 other = new class_1657(world);
        other.method_5814(6.5, 64, 4.5);
        other.method_24830(true);
        world.method_2942(1, player);
        world.method_2942(2, other);
        client.field_1687 = world;
        client.field_1724 = player;
        client.field_1765 = new class_3965(new class_2338(2, 63, 0));
        System.out.println("Boxes drawn, relative to the camera at the player's eyes:");
        renderFrame(client);
    }

    /** Fires WorldRenderEvents.LAST once, as the game does at the end of a frame, with the camera at the player's eyes. */
    public static void renderFrame(class_310 client) {
        class_4184 camera = new class_4184(client.field_1724.method_33571());
        // Every layer gets an empty consumer, since drawBox here takes no vertices.
        class_4597 consumers = layer -> new class_4588() {};
        // Only four context methods are given; Fabric's real context offers more.
        WorldRenderEvents.LAST.invoker().onLast(new WorldRenderContext() {
            public class_4587 matrixStack() {
                return new class_4587();
            }

            public class_4597 consumers() {
                return consumers;
            }

            public class_4184 camera() {
                return camera;
            }

            public class_638 world() {
                return client.field_1687;
            }
        });
    }

    private static Object create(JsonElement entrypoint) throws ReflectiveOperationException {
        // Only plain class names with a no-argument constructor work; Fabric Loader also accepts
        // object entries and field or method references.
        return Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance();
    }
}
