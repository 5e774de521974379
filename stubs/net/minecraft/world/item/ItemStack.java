// Stand-in for the game's item stack.
package net.minecraft.world.item;

import java.awt.Color;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack("minecraft:air", 0);

    private final String item;
    private final int maxDamage;
    private int damage;

    public ItemStack(String item, int maxDamage) { // host side
        this.item = item;
        this.maxDamage = maxDamage;
    }

    public boolean isEmpty() {
        // Only EMPTY itself is empty here; the game also counts any air or zero-count stack as
        // empty.
        return this == EMPTY;
    }

    public boolean isDamaged() {
        return damage > 0;
    }

    public int getMaxDamage() {
        return maxDamage;
    }

    public int getDamageValue() {
        return damage;
    }

    public void setDamageValue(int damage) { // host side
        this.damage = damage;
    }

    // green to red as it wears
    public int getBarColor() {
        float left = Math.max(0, (float) (maxDamage - damage) / maxDamage);
        return Color.HSBtoRGB(left / 3, 1, 1) & 0xFFFFFF;
    }

    @Override
    public String toString() {
        return item;
    }
}
