/*
 * Launches the game with the mod through Main.start() and checks what a frame records, how keys
 * and screens behave, and the settings file. start() first writes a file that sets only the
 * anchor, so firstFrame shows what start-up read from disk. Each test then deletes the file and
 * reloads, so it begins from defaults with a new armored player, the GUI shown and parent open.
 * Tests edit the shared settings object directly and draw a new frame to see the result.
 */
package me.torvera.cpvphud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.google.gson.Gson;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.torvera.cpvphud.config.CpvpHudConfig;
import me.torvera.cpvphud.config.CpvpHudConfigScreen;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The mod as the game loads and drives it.
 */
class CpvpHudTest {

    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("cpvp-hud.json");
    /**
     * The hotbar the HUD registry draws first: 427 / 2 − 91 = 122 across and 240 − 22 = 218 down
     * in the 427x240 GUI.
     */
    private static final String HOTBAR = "sprite minecraft:hud/hotbar at 122,218 182x22";
    private static final String BAR = "sprite minecraft:hud/hotbar u=0 at ";

    private static Minecraft minecraft;
    private static List<String> firstFrame;

    private final Screen parent = new Screen(null) { };
    private CpvpHudConfig config;

    @BeforeAll
    static void start() throws Exception {
        Files.createDirectories(FILE.getParent());
        Files.writeString(FILE, "{\"anchor\": \"TOP_LEFT\"}");
        minecraft = Main.start();
        minecraft.player = Main.armoredPlayer();
        // Taken once here, before the first reset() deletes the start-up file.
        firstFrame = frame();
    }

    @BeforeEach
    void reset() throws Exception {
        // With no file, load() keeps defaults, so one test's edits never reach the next; config is
        // fetched again because load() replaced the object.
        Files.deleteIfExists(FILE);
        CpvpHudConfig.load();
        config = CpvpHudConfig.get();
        minecraft.options.hideGui = false;
        minecraft.setScreen(parent);
        minecraft.player = Main.armoredPlayer();
    }

    private static List<String> frame() {
        return minecraft.extractFrame().lines();
    }

    @Test
    void startDrawsArmorAfterHotbarWithSettingsFromDisk() {
        assertEquals(List.of(HOTBAR, BAR + "2,2 39x22"), firstFrame.subList(0, 2));
    }

    @Test
    void wornArmorIsDrawnBesideHotbarWithDurabilityBar() {
        // The bar starts at 311, 7 past the hotbar's right edge at 304, and ends in a 3-wide
        // piece; the two worn pieces sit 20 apart. The helmet has 163 of 363 durability left, and
        // the 6-wide fill is 13 × 163 / 363 ≈ 5.8 rounded; the undamaged boots get no bar.
        assertEquals(List.of(HOTBAR,
                BAR + "311,218 39x22",
                "sprite minecraft:hud/hotbar u=179 at 350,218 3x22",
                "item minecraft:diamond_helmet at 314,221 16x16",
                "fill #FF000000 at 316,234 13x2",
                "fill #FFFFE500 at 316,234 6x1",
                "item minecraft:diamond_boots at 334,221 16x16"), frame());
    }

    @Test
    void rightShiftOpensSettingsOverCurrentScreenAndEscapeSaves() {
        // 344 is the right-shift code, as in Main.main; tick() runs the registered tick listeners,
        // which must see the click.
        KeyMapping.press(344);
        minecraft.tick();
        assertInstanceOf(CpvpHudConfigScreen.class, minecraft.screen).onClose(); // Escape
        assertSame(parent, minecraft.screen);
        assertTrue(Files.exists(FILE));
    }

    @Test
    void settingsScreenEditsSettingsAndSavesOnDone() {
        minecraft.setScreen(new CpvpHudConfigScreen(parent));
        var widgets = minecraft.screen.children();
        // Widget 1 is expected to be the anchor button: one click moves the default HOTBAR to the
        // next constant, TOP_LEFT, checked below.
        widgets.get(1).onClick(0);
        // For a slider at x 113 and 200 wide, onClick turns this into (261 − 117) / 192 = 0.75,
        // which the screen must map to offsetX 100.
        widgets.get(7).onClick(113 + 4 + 192 * 0.75); // three quarters along the offset X slider
        widgets.getLast().onClick(0); // Done
        assertSame(parent, minecraft.screen);
        CpvpHudConfig.load();
        assertEquals(CpvpHudConfig.Anchor.TOP_LEFT, CpvpHudConfig.get().anchor);
        assertEquals(100, CpvpHudConfig.get().offsetX);
    }

    @Test
    void modMenuFactoryMakesSettingsScreenOverModMenu() {
        ModMenuApi api = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).getFirst();
        minecraft.setScreen(api.getModConfigScreenFactory().create(parent));
        assertInstanceOf(CpvpHudConfigScreen.class, minecraft.screen).children().getLast().onClick(0);
        assertSame(parent, minecraft.screen);
    }

    @Test
    void settingsFileKeepsEveryFieldAndBrokenOneGivesDefaults() throws Exception {
        // Every field is away from its default, so any field lost between load and save changes
        // the string.
        String custom = "{\"enabled\":false,\"anchor\":\"CENTER_RIGHT\",\"side\":\"LEFT\",\"orientation\":\"VERTICAL\","
                + "\"showDurabilityBars\":false,\"showEmptySlots\":true,\"reversed\":true,\"offsetX\":-7,\"offsetY\":12}";
        Files.writeString(FILE, custom);
        CpvpHudConfig.load();
        Files.delete(FILE);
        CpvpHudConfig.save();
        CpvpHudConfig.load();
        Gson gson = new Gson();
        assertEquals(custom, gson.toJson(CpvpHudConfig.get()));

        // Cut off mid-object, so parsing fails and defaults come back even for the offsetX already
        // read.
        Files.writeString(FILE, "{\"offsetX\": 5, ");
        CpvpHudConfig.load();
        assertEquals(gson.toJson(new CpvpHudConfig()), gson.toJson(CpvpHudConfig.get()));
    }

    @Test
    void anchorsPlaceTheBar() {
        config.side = CpvpHudConfig.Side.LEFT;
        config.offsetX = 10;
        config.offsetY = 4;
        assertEquals(BAR + "63,214 39x22", frame().get(1)); // grows leftwards
        config.anchor = CpvpHudConfig.Anchor.BOTTOM_RIGHT;
        assertEquals(BAR + "373,212 39x22", frame().get(1));
        config.anchor = CpvpHudConfig.Anchor.TOP_CENTER;
        assertEquals(BAR + "202,6 39x22", frame().get(1));
    }

    @Test
    void verticalBarIsRotatedWithItemsStacked() {
        // Turned a quarter, the 39x22 bar becomes 22x39 with the end piece below it at 237 = 198 +
        // 39, and the items stack 20 apart at x 314.
        config.orientation = CpvpHudConfig.Orientation.VERTICAL;
        config.showDurabilityBars = false;
        assertEquals(List.of(
                BAR + "311,198 22x39",
                "sprite minecraft:hud/hotbar u=179 at 311,237 22x3",
                "item minecraft:diamond_helmet at 314,201 16x16",
                "item minecraft:diamond_boots at 314,221 16x16"), frame().subList(1, 5));
    }

    @Test
    void reversedOrderAndEmptySlots() {
        // Indexes 0 to 2 are the hotbar, bar and end piece; reversed, the slots run boots to
        // helmet 20 apart, with the empty ones drawn as their slot outline sprites.
        config.reversed = true;
        config.showDurabilityBars = false;
        config.showEmptySlots = true;
        assertEquals(List.of(
                "item minecraft:diamond_boots at 314,221 16x16",
                "sprite minecraft:container/slot/leggings at 334,221 16x16",
                "sprite minecraft:container/slot/chestplate at 354,221 16x16",
                "item minecraft:diamond_helmet at 374,221 16x16"), frame().subList(3, 7));
    }

    @Test
    void nothingIsDrawnWhenDisabledGuiHiddenOrNoPlayer() {
        config.enabled = false;
        assertEquals(List.of(HOTBAR), frame());
        config.enabled = true;
        minecraft.options.hideGui = true;
        assertEquals(List.of(HOTBAR), frame());
        minecraft.options.hideGui = false;
        minecraft.player = null;
        assertEquals(List.of(HOTBAR), frame());
    }
}
