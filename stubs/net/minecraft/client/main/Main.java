// Stand-in for the game's launch: loads the mods, then plays a short session.
package net.minecraft.client.main;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class Main {
    private Main() {
    }

    // the tests start here too
    public static Minecraft start() {
        // Unlike the game's Main, which runs the client until it closes, this only builds the
        // client, calls every main then every client entrypoint, and returns.
        Minecraft minecraft = new Minecraft();
        FabricLoader loader = FabricLoader.getInstance();
        loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        return minecraft;
    }

    public static Player armoredPlayer() {
        Player player = new Player();
        ItemStack helmet = new ItemStack("minecraft:diamond_helmet", 363);
        helmet.setDamageValue(200);
        player.setItemSlot(EquipmentSlot.HEAD, helmet);
        player.setItemSlot(EquipmentSlot.FEET, new ItemStack("minecraft:diamond_boots", 429));
        return player;
    }

    public static void main(String[] args) {
        Minecraft minecraft = start();
        minecraft.player = armoredPlayer();
        minecraft.extractFrame().lines().forEach(System.out::println);
        KeyMapping.press(344); // right shift
        minecraft.tick();
        minecraft.extractFrame().lines().forEach(System.out::println);
        minecraft.screen.onClose(); // Escape
    }
}
