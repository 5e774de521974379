// Stand-in for the game's GUI drawing: records one line a call, in screen coordinates.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

// host side: lines(), what was drawn, in order
public record GuiGraphicsExtractor(int guiWidth, int guiHeight, Matrix3x2fStack pose, List<String> lines) {
    public GuiGraphicsExtractor(int guiWidth, int guiHeight) {
        this(guiWidth, guiHeight, new Matrix3x2fStack(16), new ArrayList<>());
    }

    public void blitSprite(String pipeline, Identifier sprite, int x, int y, int width, int height) {
        lines.add("sprite " + sprite + " at " + box(x, y, width, height));
    }

    public void blitSprite(String pipeline, Identifier sprite, int textureWidth, int textureHeight,
                           int u, int v, int x, int y, int width, int height, int color) {
        // The pipeline, texture size, v and colour are dropped from the recorded line, though the
        // game uses them when drawing.
        lines.add("sprite " + sprite + " u=" + u + " at " + box(x, y, width, height));
    }

    public void item(Player player, ItemStack stack, int x, int y, int seed) {
        lines.add("item " + stack + " at " + box(x, y, 16, 16));
    }

    public void fill(String pipeline, int x1, int y1, int x2, int y2, int color) {
        lines.add(String.format("fill #%08X at %s", color, box(x1, y1, x2 - x1, y2 - y1)));
    }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        lines.add("text \"" + text.getString() + "\" centred at " + x + "," + y);
    }

    // "x,y wxh": where a rectangle lands after pose(), turned by quarters
    private String box(float x, float y, float width, float height) {
        Vector2f a = pose.transformPosition(x, y, new Vector2f());
        Vector2f b = pose.transformPosition(x + width, y + height, new Vector2f());
        return Math.round(Math.min(a.x, b.x)) + "," + Math.round(Math.min(a.y, b.y)) + " "
                + Math.round(Math.abs(b.x - a.x)) + "x" + Math.round(Math.abs(b.y - a.y));
    }
}
