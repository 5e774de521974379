package me.torvera.cpvphud.render;

import java.util.ArrayList;
import java.util.List;

import me.torvera.cpvphud.config.CpvpHudConfig;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ARGB;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;

/**
 * Renders the armor HUD element, registered to draw after the vanilla hotbar.
 *
 * <p>The background reuses the vanilla hotbar sprite, and the equipped armor pieces are drawn
 * on top of it.
 */
public final class ArmorHudRenderer {

    /**
     * With STEP 20, neighbouring cells share 2 px, matching the hotbar sprite's slot spacing.
     */
    private static final int SLOT = 22;    // width / height reserved per armor piece
    private static final int STEP = 20;    // step between slots (vanilla slot gap)
    /**
     * Half the 182 px hotbar is 91, so this leaves a 7 px gap beside it.
     */
    private static final int HOTBAR_OFFSET = 98; // horizontal distance from screen-center for the HOTBAR anchor

    /** Default order head -> chest -> legs -> feet (no {@code reversed}). */
    private static final EquipmentSlot[] SLOTS = {
            EquipmentSlot.HEAD,
            EquipmentSlot.CHEST,
            EquipmentSlot.LEGS,
            EquipmentSlot.FEET
    };

    /**
     * The vanilla hotbar background sprite (182x22), reused as the widget background.
     */
    private static final Identifier HOTBAR_SPRITE = Identifier.withDefaultNamespace("hud/hotbar");

    private ArmorHudRenderer() {
    }

    /**
     * Fabric API render callback; invoked every frame while vanilla renders the HUD.
     */
    public static void extractRenderState(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        CpvpHudConfig config = CpvpHudConfig.get();
        // Checked first so a disabled HUD does no further work per frame.
        if (!config.enabled) return;

        Minecraft client = Minecraft.getInstance();
        if (client.options.hideGui || client.player == null) return;

        Player player = client.player;
        List<ItemStack> items = collectItems(player, config);
        // Happens when nothing is equipped and empty slots are hidden; nothing is drawn, not even
        // the background.
        if (items.isEmpty()) return;

        boolean vertical = config.orientation == CpvpHudConfig.Orientation.VERTICAL;
        int count = items.size();
        // First slot is SLOT wide and each subsequent slot overlaps by (SLOT - STEP) px.
        int widgetW = vertical ? SLOT : SLOT + (count - 1) * STEP;
        // Example: four pieces give 22 + 3*20 = 82 px along the main axis; one piece gives 22.
        int widgetH = vertical ? SLOT + (count - 1) * STEP : SLOT;

        int screenW = graphics.guiWidth();
        int screenH = graphics.guiHeight();

        int[] pos = resolvePosition(screenW, screenH, widgetW, widgetH, config);
        int baseX = pos[0];
        int baseY = pos[1];

        drawBackground(graphics, baseX, baseY, count, vertical);
        drawItems(graphics, player, items, baseX, baseY, vertical, config);
    }

    /* -------------------------------------------------------------- items -- */

    /**
     * Resolves the ordered list of equipment stacks to draw, honoring the
     * {@code reversed} and {@code showEmptySlots} config fields.
     */
    private static List<ItemStack> collectItems(Player player, CpvpHudConfig config) {
        List<ItemStack> items = new ArrayList<>(SLOTS.length);
        for (EquipmentSlot slot : SLOTS) {
            items.add(player.getItemBySlot(slot));
        }
        // Reversal happens before filtering so empty-slot icons keep the same order as the pieces.
        if (config.reversed) items = items.reversed();
        if (!config.showEmptySlots) {
            items.removeIf(ItemStack::isEmpty);
        }
        return items;
    }

    /* ---------------------------------------------------------- positioning -- */

    private static int[] resolvePosition(int screenW, int screenH, int widgetW, int widgetH, CpvpHudConfig config) {
        int x, y;
        switch (config.anchor) {
            case HOTBAR -> {
                // Side is relative to the hotbar: LEFT places the bar to the left of the hotbar,
                // RIGHT to the right of it. Both share the hotbar's Y so they read as one row.
                int hotbarSide = (config.side == CpvpHudConfig.Side.LEFT) ? -1 : 1;
                x = screenW / 2 + HOTBAR_OFFSET * hotbarSide;
                if (hotbarSide < 0) x -= widgetW; // grow leftwards from the hotbar's left edge
                // Multiplied by the side sign so a positive offsetX always moves away from the
                // hotbar.
                x += config.offsetX * hotbarSide;
                // Positive offsetY moves the widget up, for both sides.
                y = screenH - widgetH - config.offsetY;
            }
            case TOP_LEFT -> {
                x = 2 + config.offsetX;
                y = 2 + config.offsetY;
            }
            case TOP_CENTER -> {
                x = (screenW - widgetW) / 2 + config.offsetX;
                y = 2 + config.offsetY;
            }
            case TOP_RIGHT -> {
                // On right-hand anchors a positive offsetX moves inward, to the left.
                x = screenW - widgetW - 2 - config.offsetX;
                y = 2 + config.offsetY;
            }
            case BOTTOM_LEFT -> {
                x = 2 + config.offsetX;
                // On bottom anchors a positive offsetY moves the widget up.
                y = screenH - widgetH - 2 - config.offsetY;
            }
            case BOTTOM_RIGHT -> {
                x = screenW - widgetW - 2 - config.offsetX;
                y = screenH - widgetH - 2 - config.offsetY;
            }
            case CENTER_LEFT -> {
                x = 2 + config.offsetX;
                y = (screenH - widgetH) / 2 + config.offsetY;
            }
            case CENTER_RIGHT -> {
                x = screenW - widgetW - 2 - config.offsetX;
                y = (screenH - widgetH) / 2 + config.offsetY;
            }
            // Falls back to the hotbar's right side with no offsets applied.
            default -> {
                x = screenW / 2 + HOTBAR_OFFSET;
                y = screenH - widgetH;
            }
        }
        return new int[]{x, y};
    }

    /* --------------------------------------------------------------- drawing -- */

    /**
     * Draws the hotbar sprite cropped to the widget length, followed by the sprite's 3px
     * right-edge cap ({@code [179,0,3,22]}).
     */
    private static void drawBackground(GuiGraphicsExtractor graphics, int x, int y, int count, boolean vertical) {
        // Same length formula as the widget size; the sprite is always drawn horizontally, then
        // rotated if needed.
        int textureWidth = SLOT + (count - 1) * STEP;
        int color = ARGB.white(1.0f);

        graphics.pose().pushMatrix();
        graphics.pose().translate(x, y);
        if (vertical) {
            // Rotate the horizontal sprite so slots stack top -> bottom.
            graphics.pose().rotate((float) (Math.PI / 2));
            // After the quarter turn local y points left, so this shifts the strip SLOT px right
            // to cover x..x+22.
            graphics.pose().translate(0, -SLOT);
        }

        // Left part of the sprite, up to the widget length minus the cap.
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, HOTBAR_SPRITE, 182, 22,
                0, 0, 0, 0,
                Math.max(textureWidth - 3, 1), SLOT,
                color);
        // Right-edge cap.
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, HOTBAR_SPRITE, 182, 22,
                179, 0, Math.max(textureWidth - 3, 0), 0,
                3, SLOT,
                color);

        graphics.pose().popMatrix();
    }

    private static void drawItems(
            GuiGraphicsExtractor graphics, Player player, List<ItemStack> items,
            int baseX, int baseY, boolean vertical, CpvpHudConfig config) {
        for (int i = 0; i < items.size(); i++) {
            ItemStack stack = items.get(i);
            // Items are 16x16; center them inside the 22px slot cell.
            int x = baseX + (vertical ? 0 : STEP * i) + 3;
            int y = baseY + (vertical ? STEP * i : 0) + 3;
            if (stack.isEmpty()) {
                drawEmptySlotIcon(graphics, i, x, y, config);
            } else {
                // i + 1 is passed as the item seed.
                graphics.item(player, stack, x, y, i + 1);
                if (config.showDurabilityBars) {
                    drawVanillaDurabilityBar(graphics, stack, x, y);
                }
            }
        }
    }

    /**
     * Draws a placeholder for an equipment slot the player has not filled, using the same
     * sprites vanilla's inventory screen uses for empty armor slots, at 16x16 in the item position.
     */
    private static void drawEmptySlotIcon(GuiGraphicsExtractor graphics, int index, int x, int y, CpvpHudConfig config) {
        // Rebuilds the same order collectItems used, so index maps back to the slot; only
        // meaningful when empty slots are kept, since otherwise empty stacks never reach here.
        EquipmentSlot[] order = SLOTS.clone();
        if (config.reversed) {
            for (int i = 0; i < order.length / 2; i++) {
                EquipmentSlot tmp = order[i];
                order[i] = order[order.length - 1 - i];
                order[order.length - 1 - i] = tmp;
            }
        }
        // Guards the array access for indices beyond the four armor slots.
        if (index >= order.length) return;

        Identifier icon = switch (order[index]) {
            case HEAD -> InventoryMenu.EMPTY_ARMOR_SLOT_HELMET;
            case CHEST -> InventoryMenu.EMPTY_ARMOR_SLOT_CHESTPLATE;
            case LEGS -> InventoryMenu.EMPTY_ARMOR_SLOT_LEGGINGS;
            case FEET -> InventoryMenu.EMPTY_ARMOR_SLOT_BOOTS;
            default -> null;
        };
        if (icon != null) {
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, icon, x, y, 16, 16);
        }
    }

    /**
     * Approximates the vanilla item-decoration durability bar: a black 13x2 background and a
     * 1px colored bar whose width follows the remaining durability.
     */
    private static void drawVanillaDurabilityBar(GuiGraphicsExtractor graphics, ItemStack stack, int x, int y) {
        // Undamaged items get no bar, matching vanilla.
        if (!stack.isDamaged()) return;

        int max = stack.getMaxDamage();
        int dmg = stack.getDamageValue();
        // Example: max 100, damage 25 gives round(13 - 3.25) = 10 px; at least 1 px remains until
        // the item breaks.
        int barWidth = Math.max(1, Math.round(13.0f - (float) dmg / max * 13.0f));
        int color = stack.getBarColor();

        int barX = x + 2;
        int barY = y + 13;

        // Background bar (black).
        graphics.fill(RenderPipelines.GUI, barX, barY, barX + 13, barY + 2, 0xFF000000);
        // Filled portion (opaque foreground color).
        graphics.fill(RenderPipelines.GUI, barX, barY, barX + barWidth, barY + 1, 0xFF000000 | color);
    }
}
