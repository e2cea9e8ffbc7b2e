/*
 * Checks the mod through GameExample's helpers. One test checks that loading makes ARROW_DATA
 * yield an ArrowData. Another checks the exact particle counts, particle positions and sound
 * sequence of a 22-tick convergence draw. A third checks that nothing is sent unless every
 * condition holds. Each test builds its own ServerLevel and reads what that level recorded.
 */
package com.example.railgunarrow;

import static com.example.railgunarrow.GameExample.archer;
import static com.example.railgunarrow.GameExample.enchanted;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.IEventBus;
import org.junit.jupiter.api.Test;

class RailgunArrowTest {
    /**
     * Static, so the handler is loaded once and this game bus is shared by every test below.
     */
    private static final IEventBus GAME_BUS = GameExample.load();

    @Test
    void loadingRegistersArrowData() {
        GameExample.load();
        // Passes only if ARROW_DATA resolves after loading and its default supplier produces an
        // ArrowData.
        assertInstanceOf(ArrowData.class, RailgunArrow.ARROW_DATA.get().defaultValue().get());
    }

    @Test
    void convergenceBowChargesTickByTick() {
        ServerLevel level = new ServerLevel();
        Player player = archer(level, 1);
        // Slot 40 is the offhand, so this archer carries two arrows in two separate slots; the
        // last test shows that one arrow alone sends nothing.
        player.getInventory().setItem(40, new ItemStack(new ArrowItem(), 1));
        List<String> sounds = new ArrayList<>();
        GameExample.draw(GAME_BUS, player, enchanted(new BowItem(), "convergence"), 22, tick -> {
            // Formats each sound as tick, event, volume to one decimal and pitch to two decimals,
            // to match the list checked at the end.
            level.sounds.forEach(s -> sounds.add(String.format("%d %s %.1f %.2f", tick, s.sound(), s.volume(), s.pitch())));
            List<ServerLevel.Particle> portals = particles(level, ParticleTypes.REVERSE_PORTAL);
            // No portal particles at tick 1, then 30 + 3 × tick: for example 36 at tick 2 and 96
            // at tick 22.
            assertEquals(tick < 2 ? 0 : 30 + 3 * tick, portals.size());
            // Each portal particle lies 6 to 15 blocks from the archer's vertical axis, measured
            // in x and z.
            portals.forEach(p -> assertTrue(Math.hypot(p.x(), p.z()) >= 6 && Math.hypot(p.x(), p.z()) <= 15));
            // The archer stands at (0, 64, 0) looking along z, eyes at y = 65.62.
            List<ServerLevel.Particle> sparks = particles(level, ParticleTypes.ELECTRIC_SPARK);
            // Four sparks per tick before tick 20; after that 24 on even ticks and none on odd
            // ones, so 24 at ticks 20 and 22 and 0 at tick 21.
            assertEquals(tick < 20 ? 4 : tick % 2 == 0 ? 24 : 0, sparks.size());
            for (ServerLevel.Particle p : sparks) {
                // Every spark sits in the plane z = 3, three blocks ahead of the archer along the
                // look direction.
                assertEquals(3, p.z(), 1e-9);
                // Before tick 20 the sparks fall in a box 3 wide and 1.7 high centred on the eye
                // line; from tick 20 on they lie on a circle of radius 1.2 around it.
                if (tick < 20) assertTrue(Math.abs(p.x()) <= 1.5 && Math.abs(p.y() - 65.62) <= 0.85);
                else assertEquals(1.2, Math.hypot(p.x(), p.y() - 65.62), 1e-9);
            }
            // Clearing on every tick keeps the counts above per tick rather than running totals.
            level.sounds.clear();
            level.particles.clear();
        });
        // A beacon sound at tick 4, then thunder every third tick from 6 to 18 with pitch rising
        // by 0.15 from 0.80, then two sounds together at tick 20.
        assertEquals(List.of("4 BEACON_ACTIVATE 1.0 1.50", "6 LIGHTNING_BOLT_THUNDER 0.2 0.80", "9 LIGHTNING_BOLT_THUNDER 0.2 0.95",
                "12 LIGHTNING_BOLT_THUNDER 0.2 1.10", "15 LIGHTNING_BOLT_THUNDER 0.2 1.25", "18 LIGHTNING_BOLT_THUNDER 0.2 1.40",
                "20 WARDEN_SONIC_BOOM 1.2 1.20", "20 ELDER_GUARDIAN_CURSE 0.6 0.80"), sounds);
    }

    /**
     * Each case draws for 22 ticks and counts what was sent. A bow with the yuanqi enchantment
     * sends something. One arrow, an unenchanted bow, a plain item, a non-player entity or a
     * client-side level each send nothing.
     */
    @Test
    void effectsNeedAnEnchantedBowDrawnByAPlayerWithArrowsToSpareOnTheServer() {
        ServerLevel level = new ServerLevel();
        ItemStack bow = enchanted(new BowItem(), "convergence");
        assertTrue(sent(level, archer(level, 2), enchanted(new BowItem(), "yuanqi")) > 0);
        assertEquals(0, sent(level, archer(level, 1), bow));
        assertEquals(0, sent(level, archer(level, 2), new ItemStack(new BowItem(), 1)));
        assertEquals(0, sent(level, archer(level, 2), enchanted(new Item(), "convergence")));
        assertEquals(0, sent(level, new LivingEntity(level, new Vec3(0, 64, 0), new Vec3(0, 0, 1)), bow));
        // Overriding isClientSide is how this level reports the client side, since the base method
        // returns false.
        ServerLevel client = new ServerLevel() {
            @Override
            public boolean isClientSide() { return true; }
        };
        assertEquals(0, sent(client, archer(client, 2), bow));
    }

    private static List<ServerLevel.Particle> particles(ServerLevel level, ParticleTypes type) {
        return level.particles.stream().filter(p -> p.type() == type).toList();
    }

    private static int sent(ServerLevel level, LivingEntity user, ItemStack item) {
        // Counts from the sizes before the draw, so entries already recorded in the same level are
        // not included.
        int before = level.sounds.size() + level.particles.size();
        GameExample.draw(GAME_BUS, user, item, 22, tick -> {});
        return level.sounds.size() + level.particles.size() - before;
    }
}
