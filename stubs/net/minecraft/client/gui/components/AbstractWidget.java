// Stand-in for the game's widget.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    protected final int x;
    protected final int y;
    protected final int width;
    protected final int height;
    private Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public Component getMessage() {
        return message;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    public abstract void onClick(double mouseX); // host side: a left click

    public void extractRenderState(GuiGraphicsExtractor graphics, Font font) {
        // Only the message is recorded, centred; the game's widgets also draw their own
        // background.
        graphics.centeredText(font, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFF);
    }
}
