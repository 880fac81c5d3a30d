// Stand-in for the game's launcher. It does the host's part, as Fabric Loader and Mod Menu would:
// it starts each "client" entry point listed in fabric.mod.json, opens each "modmenu" entry point's
// config screen, and draws that screen into run/screenshots/config.png.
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
import net.minecraft.class_310;
import net.minecraft.class_332;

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
    }

    private static Object create(JsonElement entrypoint) throws ReflectiveOperationException {
        return Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance();
    }
}
