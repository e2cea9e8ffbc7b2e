/*
 * Runs the mod without the game. load builds a mod bus and a game bus, constructs RailgunArrow
 * with the mod bus, registers BowChargeEffectHandler on the bus its annotation names, and then
 * posts RegisterEvent. archer and enchanted build the user and the item. draw posts one use-item
 * Tick event per tick and calls back after each one. main uses that callback to print the level's
 * recorded sounds and particles and then clear them, so each tick shows only its own output.
 */
package com.example.railgunarrow;

import java.util.function.IntConsumer;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Plays the game's part: loads the mod, lets a player draw a bow and prints what the server sends, tick by tick.
 * Arguments: arrows carried (2), the bow's enchantment (convergence), ticks drawn (22).
 */
public class GameExample {

    // Loads the mod as the game does and returns the game bus.
    static IEventBus load() {
        IEventBus modBus = BusBuilder.builder().build(), gameBus = BusBuilder.builder().build();
        new RailgunArrow(modBus);
        // Reads the handler's own annotation so it is registered on the bus it declares; if the
        // class has no such annotation, getAnnotation gives null and the next line throws.
        EventBusSubscriber subscriber = BowChargeEffectHandler.class.getAnnotation(EventBusSubscriber.class);
        (subscriber.bus() == EventBusSubscriber.Bus.GAME ? gameBus : modBus).register(BowChargeEffectHandler.class);
        // Posted after the constructor, so any listener the constructor added to the mod bus is
        // already in place when the event fires.
        modBus.post(new RegisterEvent());
        return gameBus;
    }

    static Player archer(ServerLevel level, int arrows) {
        Player player = new Player(level, new Vec3(0, 64, 0), new Vec3(0, 0, 1));
        player.getInventory().setItem(0, new ItemStack(new ArrowItem(), arrows));
        return player;
    }

    static ItemStack enchanted(Item item, String enchantment) {
        ItemStack stack = new ItemStack(item, 1);
        stack.enchant(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.fromNamespaceAndPath(RailgunArrow.MODID, enchantment)), 1);
        return stack;
    }

    // The game counts the event's duration down from the item's use duration.
    static void draw(IEventBus gameBus, LivingEntity user, ItemStack item, int ticks, IntConsumer afterTick) {
        // A bow's use duration is 72000, so tick 1 posts 71999 and tick 22 posts 71978.
        for (int tick = 1; tick <= ticks; tick++) {
            gameBus.post(new LivingEntityUseItemEvent.Tick(user, item, item.getUseDuration(user) - tick));
            // Called after each post, so a callback that clears the level sees only that tick's
            // output.
            afterTick.accept(tick);
        }
    }

    public static void main(String[] args) {
        // A non-numeric first or third argument throws NumberFormatException.
        int arrows = args.length > 0 ? Integer.parseInt(args[0]) : 2;
        String enchantment = args.length > 1 ? args[1] : "convergence";
        int ticks = args.length > 2 ? Integer.parseInt(args[2]) : 22;
        ServerLevel level = new ServerLevel();
        draw(load(), archer(level, arrows), enchanted(new BowItem(), enchantment), ticks, tick -> {
            System.out.println("tick " + tick);
            level.sounds.forEach(sound -> System.out.println("  " + sound));
            level.particles.forEach(particle -> System.out.println("  " + particle));
            level.sounds.clear();
            level.particles.clear();
        });
    }
}
