// Stand-in for Fabric API's vanilla HUD element ids.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import net.minecraft.resources.Identifier;

public final class VanillaHudElements {
    public static final Identifier HOTBAR = Identifier.withDefaultNamespace("hotbar");

    private VanillaHudElements() {
    }
}
