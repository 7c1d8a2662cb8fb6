// Stand-in game: does Minecraft's, Fabric Loader's and Mod Menu's part for this mod and no more.
// Loads the entrypoints named in fabric.mod.json, then reads one command a line from standard input.
package net.minecraft.client.main;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelExtractionEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.input.MouseButtonInfo;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.gizmos.Gizmos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public final class Main {

    private static final Minecraft CLIENT = Minecraft.getInstance();
    private static final List<ModMenuApi> MOD_MENU_ENTRYPOINTS = new ArrayList<>();
    private static final List<Entity> ENTITIES = new ArrayList<>();
    private static double mouseX;
    private static double mouseY;

    public static void main(String[] args) throws Exception {
        JsonObject entrypoints;
        try (var in = Main.class.getResourceAsStream("/fabric.mod.json")) {
            entrypoints = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("entrypoints");
        }
        // Only client and modmenu entrypoints run; Fabric Loader would run main entrypoints before
        // client ones.
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) newInstance(name.getAsString())).onInitializeClient();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("modmenu")) {
            MOD_MENU_ENTRYPOINTS.add((ModMenuApi) newInstance(name.getAsString()));
        }

        CLIENT.level = new ClientLevel();
        CLIENT.player = new LocalPlayer(0.6, 1.8);
        CLIENT.player.setPos(0, 64, 0);
        keepOldPosition(CLIENT.player);
        CLIENT.level.addEntity(CLIENT.player);

        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = input.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            try {
                run(words);
            } catch (RuntimeException | IOException e) {
                System.out.println("error: " + e);
            }
        }
    }

    /**
     * Only no-argument constructors; Fabric's default adapter also accepts Class::field and
     * Class::method references.
     */
    private static Object newInstance(String className) throws ReflectiveOperationException {
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }

    private static void run(String[] words) throws IOException {
        switch (words[0]) {
            case "" -> { }
            case "entity" -> {
                Entity entity = new Entity(number(words, 4), number(words, 5));
                moveTo(entity, words, 1);
                keepOldPosition(entity);
                ENTITIES.add(entity);
                CLIENT.level.addEntity(entity);
                System.out.println(ENTITIES.size());
            }
            case "move" -> {
                Entity entity = ENTITIES.get(Integer.parseInt(words[1]) - 1);
                keepOldPosition(entity);
                moveTo(entity, words, 2);
            }
            case "target" -> CLIENT.crosshairPickEntity =
                words[1].equals("none") ? null : ENTITIES.get(Integer.parseInt(words[1]) - 1);
            case "frame" -> {
                float partialTick = words.length > 1 ? (float) number(words, 1) : 1.0F;
                Gizmos.CUBOIDS.clear();
                // The context ignores runsNormally and reports the command's partial tick, whereas
                // the game's delta tracker can answer differently by that flag.
                LevelExtractionEvents.END_EXTRACTION.invoker().endExtraction(() -> runsNormally -> partialTick);
                for (Gizmos.Cuboid cuboid : Gizmos.CUBOIDS) {
                    AABB box = cuboid.box();
                    System.out.println(String.format(Locale.ROOT, "cuboid %.2f %.2f %.2f %.2f %.2f %.2f %08X",
                        box.minX, box.minY, box.minZ, box.maxX, box.maxY, box.maxZ, cuboid.style().strokeColor()));
                }
                System.out.println(Gizmos.CUBOIDS.size() + " cuboids");
            }
            // The parent is the open screen or null, whereas Mod Menu passes its mods list.
            case "config" -> CLIENT.setScreenAndShow(
                MOD_MENU_ENTRYPOINTS.get(0).getModConfigScreenFactory().create(CLIENT.screen));
            case "press", "drag", "release", "click", "shot" -> {
                if (CLIENT.screen == null) {
                    System.out.println("no screen");
                } else if (words[0].equals("shot")) {
                    BufferedImage image = new BufferedImage(Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT, BufferedImage.TYPE_INT_ARGB);
                    var graphics = image.createGraphics();
                    CLIENT.screen.extractRenderState(new GuiGraphicsExtractor(graphics), (int) mouseX, (int) mouseY, 0);
                    graphics.dispose();
                    ImageIO.write(image, "png", new File(words[1]));
                } else {
                    mouse(words);
                }
            }
            default -> System.out.println("unknown command: " + words[0]);
        }
    }

    private static void mouse(String[] words) {
        double x = number(words, 1);
        double y = number(words, 2);
        int button = words.length > 3 ? Integer.parseInt(words[3]) : 0;
        MouseButtonEvent event = new MouseButtonEvent(x, y, new MouseButtonInfo(button, 0));
        switch (words[0]) {
            case "press" -> CLIENT.screen.mouseClicked(event, false);
            case "drag" -> CLIENT.screen.mouseDragged(event, x - mouseX, y - mouseY);
            case "release" -> CLIENT.screen.mouseReleased(event);
            default -> {
                CLIENT.screen.mouseClicked(event, false);
                // The press may have closed the screen.
                if (CLIENT.screen != null) CLIENT.screen.mouseReleased(event);
            }
        }
        mouseX = x;
        mouseY = y;
    }

    /**
     * The game sets the old position every tick; here only entity creation and move do.
     */
    private static void keepOldPosition(Entity entity) {
        entity.xOld = entity.getX();
        entity.yOld = entity.getY();
        entity.zOld = entity.getZ();
    }

    private static void moveTo(Entity entity, String[] words, int first) {
        entity.setPos(number(words, first), number(words, first + 1), number(words, first + 2));
    }

    private static double number(String[] words, int index) {
        return Double.parseDouble(words[index]);
    }
}
