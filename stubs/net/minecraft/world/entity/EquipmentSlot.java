// Stand-in for the game's equipment slots (the armor ones).
package net.minecraft.world.entity;

/**
 * Only the four armor slots; the game's enum also has hand and body slots.
 */
public enum EquipmentSlot { HEAD, CHEST, LEGS, FEET }
