// Stand-in for the game's render pipelines, by name.
package net.minecraft.client.renderer;

public final class RenderPipelines {
    public static final String GUI_TEXTURED = "gui_textured";
    public static final String GUI = "gui";

    private RenderPipelines() {
    }
}
