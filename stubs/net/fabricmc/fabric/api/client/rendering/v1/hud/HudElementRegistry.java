// Stand-in for Fabric API's HUD element registry.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

public final class HudElementRegistry {
    /**
     * Only the hotbar is registered to start, drawn as one plain sprite; Fabric API's registry
     * starts with every vanilla HUD element.
     */
    private static final List<Map.Entry<Identifier, HudElement>> ELEMENTS = new ArrayList<>(List.of(
            Map.entry(VanillaHudElements.HOTBAR, (graphics, deltaTracker) -> graphics.blitSprite(
                    RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace("hud/hotbar"),
                    graphics.guiWidth() / 2 - 91, graphics.guiHeight() - 22, 182, 22))));

    private HudElementRegistry() {
    }

    public static void attachElementAfter(Identifier before, Identifier id, HudElement element) {
        int index = 0;
        while (!ELEMENTS.get(index).getKey().equals(before)) index++;
        ELEMENTS.add(index + 1, Map.entry(id, element));
    }

    public static void extractAll(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) { // host side
        ELEMENTS.forEach(entry -> entry.getValue().extractRenderState(graphics, deltaTracker));
    }
}
