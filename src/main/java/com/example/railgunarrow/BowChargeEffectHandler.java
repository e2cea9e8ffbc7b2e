/*
 * Server-side visual and sound feedback while a player draws a bow that carries this mod's
 * "convergence" or "yuanqi" enchantment. Each use tick, the handler exits unless the holder is a
 * player with a bow, the level is a server level and the inventory holds more than one arrow. It
 * then derives the charge time from the use duration and drives three parallel effects from it:
 * timed sounds, a widening ring of portal and witch particles around the player, and a spark
 * pattern three blocks ahead of the eyes. That pattern grows from centre to a full circle.
 */
package com.example.railgunarrow;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;

@EventBusSubscriber(modid = RailgunArrow.MODID, bus = EventBusSubscriber.Bus.GAME)
public class BowChargeEffectHandler {

    @SubscribeEvent
    public static void onBowUseTick(LivingEntityUseItemEvent.Tick event) {
        // Non-player users and non-bow items are ignored, so mobs drawing bows never trigger any
        // effect.
        if (!(event.getEntity() instanceof Player player) || !(event.getItem().getItem() instanceof BowItem)) return;

        Level level = player.level();
        // Particles and sounds are sent from the server, so the client-side copy of the event is
        // skipped to avoid duplicates.
        if (!level.isClientSide() && level instanceof ServerLevel serverLevel) {

            // 【核心条件】：背包内必须有 >1 支箭！（包含副手和背包）
            int totalArrows = 0;
            // Every slot index the inventory reports is summed, so two single arrows in separate
            // slots count the same as one stack of two.
            for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
                ItemStack slotStack = player.getInventory().getItem(i);
                if (slotStack.getItem() instanceof ArrowItem) {
                    totalArrows += slotStack.getCount();
                }
            }
            if (totalArrows <= 1) return; // 没有备用箭，不享有任何蓄力特效

            ItemStack bowStack = event.getItem();
            HolderLookup.RegistryLookup<Enchantment> enchantmentRegistry =
                    serverLevel.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);

            ResourceKey<Enchantment> convergenceKey = ResourceKey.create(
                    Registries.ENCHANTMENT, ResourceLocation.fromNamespaceAndPath(RailgunArrow.MODID, "convergence"));
            ResourceKey<Enchantment> yuanqiKey = ResourceKey.create(
                    Registries.ENCHANTMENT, ResourceLocation.fromNamespaceAndPath(RailgunArrow.MODID, "yuanqi"));

            // If the enchantment is absent from the registry, the Optional is empty and the level
            // falls back to 0 instead of throwing.
            int convergenceLevel = enchantmentRegistry.get(convergenceKey).map(bowStack::getEnchantmentLevel).orElse(0);
            int yuanqiLevel = enchantmentRegistry.get(yuanqiKey).map(bowStack::getEnchantmentLevel).orElse(0);

            int maxDuration = bowStack.getUseDuration(player);
            // The remaining duration counts down from the maximum, so this difference counts up
            // from 0 as the bow is held.
            int chargedTicks = maxDuration - event.getDuration();

            // 箭袋富裕且附魔存在
            if (yuanqiLevel > 0 || convergenceLevel > 0) {

                // ==========================================================
                // 蓄力音效：第 4 tick 启动，6~19 tick 每 3 tick 一声雷鸣，第 20 tick 满弓
                // ==========================================================
                if (chargedTicks > 3) {
                    // Passing null as the player means every nearby player hears the sound,
                    // including the archer.
                    if (chargedTicks == 4) {
                        serverLevel.playSound(null, player.getX(), player.getY(), player.getZ(),
                                SoundEvents.BEACON_ACTIVATE, SoundSource.PLAYERS, 1.0F, 1.5F);
                    }
                    // Fires on ticks 6, 9, 12, 15 and 18; pitch rises from 0.5 + 6 × 0.05 = 0.8 to
                    // 0.5 + 18 × 0.05 = 1.4.
                    if (chargedTicks > 5 && chargedTicks < 20 && chargedTicks % 3 == 0) {
                        // 音调随蓄力逐渐升高
                        float pitch = 0.5F + chargedTicks * 0.05F;
                        serverLevel.playSound(null, player.getX(), player.getY(), player.getZ(),
                                SoundEvents.LIGHTNING_BOLT_THUNDER, SoundSource.PLAYERS, 0.2F, pitch);
                    }
                    // Equality means the full-draw sounds play once, on exactly tick 20, not on
                    // every later tick.
                    if (chargedTicks == 20) {
                        serverLevel.playSound(null, player.getX(), player.getY(), player.getZ(),
                                SoundEvents.WARDEN_SONIC_BOOM, SoundSource.PLAYERS, 1.2F, 1.2F);
                        serverLevel.playSound(null, player.getX(), player.getY(), player.getZ(),
                                SoundEvents.ELDER_GUARDIAN_CURSE, SoundSource.PLAYERS, 0.6F, 0.8F);
                    }
                }

                // ==========================================
                // 蓄力阶段特效：粒子数量随蓄力 tick 递增
                if (chargedTicks > 1) {
                    // Grows linearly, for example 36 particles at tick 2 and 90 at tick 20, with
                    // no upper cap while the bow stays drawn.
                    int particleCount = 30 + chargedTicks * 3;

                    // 生成围绕弩手本身的吸灵反魔环
                    for (int i = 0; i < particleCount; i++) {
                        // 随机角度与半径
                        double rad = player.getRandom().nextDouble() * Math.PI * 2.0;
                        double radius = 6.0 + player.getRandom().nextDouble() * 9.0; // 半径6~15格.
                        // Heights span from one block below the player's feet to ten blocks above.
                        double py = player.getY() - 1.0 + player.getRandom().nextDouble() * 11.0;
                        double px = player.getX() + Math.cos(rad) * radius;
                        double pz = player.getZ() + Math.sin(rad) * radius;

                        // ReverseParticle尾巴向内！(REVERSE_PORTAL)
                        serverLevel.sendParticles(ParticleTypes.REVERSE_PORTAL, px, py, pz, 1, 0.0, 0.0, 0.0, 0.15);

                        // 少量安全的侵蚀缚灵魔法污染 (WITCH)
                        if (player.getRandom().nextBoolean()) {
                            // A coin flip adds a witch particle at the same spot for roughly half
                            // of the ring points.
                            serverLevel.sendParticles(ParticleTypes.WITCH, px, py, pz, 1, 0.0, 0.0, 0.0, 0.0);
                        }
                    }
                }

                // 在面前 3 格处生成连珠网（电火花）
                Vec3 eyePos = player.getEyePosition();
                Vec3 look = player.getLookAngle();
                Vec3 up = new Vec3(0, 1, 0);
                // Near-vertical looks would make the cross product with world up almost zero, so
                // the x-axis is used instead to keep the basis valid.
                if (Math.abs(look.y) > 0.9) up = new Vec3(1, 0, 0);
                Vec3 right = look.cross(up).normalize();
                // Right and localUp form an orthonormal plane facing the player, so X and Y
                // offsets below are screen-like coordinates.
                Vec3 localUp = right.cross(look).normalize();

                double D = 3.0;
                Vec3 center = eyePos.add(look.scale(D));

                double Xmax = 1.5;
                double Ymax = 0.8;
                double R = 1.2; // 最大外圈半径

                // Each of the four arms travels centre to edge midpoint (ticks 1–6), then to a
                // rectangle corner (7–12), then to a diagonal point on radius R (13–19). For
                // example, arm 0 at tick 3 has p = 0.5 and sits at (0, 0.4).
                if (chargedTicks > 0 && chargedTicks < 20) {
                    for (int i = 0; i < 4; i++) {
                        double startX = 0, startY = 0;
                        double midX = 0, midY = 0;
                        double cornerX = 0, cornerY = 0;
                        double endX = R * Math.cos(Math.toRadians(45 + i * 90));
                        double endY = R * Math.sin(Math.toRadians(45 + i * 90));

                        if (i == 0) { // 上
                            midX = 0; midY = Ymax;
                            cornerX = Xmax; cornerY = Ymax;
                        } else if (i == 1) { // 右
                            midX = Xmax; midY = 0;
                            cornerX = Xmax; cornerY = -Ymax;
                        } else if (i == 2) { // 下
                            midX = 0; midY = -Ymax;
                            cornerX = -Xmax; cornerY = -Ymax;
                        } else if (i == 3) { // 左
                            midX = -Xmax; midY = 0;
                            cornerX = -Xmax; cornerY = Ymax;
                        }

                        double currentX = 0, currentY = 0;
                        if (chargedTicks <= 6) {
                            double p = chargedTicks / 6.0; // 0 -> 1
                            currentX = startX + (midX - startX) * p;
                            currentY = startY + (midY - startY) * p;
                        } else if (chargedTicks <= 12) {
                            double p = (chargedTicks - 6) / 6.0; // 0 -> 1
                            currentX = midX + (cornerX - midX) * p;
                            currentY = midY + (cornerY - midY) * p;
                        } else {
                            double p = (chargedTicks - 12) / 8.0; // 0 -> 1
                            // At tick 19, p is 0.875, so the spark stops just short of the circle
                            // point; the full circle takes over at tick 20.
                            currentX = cornerX + (endX - cornerX) * p;
                            currentY = cornerY + (endY - cornerY) * p;
                        }

                        Vec3 particlePos = center.add(right.scale(currentX)).add(localUp.scale(currentY));
                        serverLevel.sendParticles(ParticleTypes.ELECTRIC_SPARK, particlePos.x, particlePos.y, particlePos.z, 1, 0.0, 0.0, 0.0, 0.0);
                    }
                } else if (chargedTicks >= 20 && chargedTicks % 2 == 0) {
                    // 蓄力完成：每 2 tick 绘制半径 R 的圆圈
                    for (int angle = 0; angle < 360; angle += 15) {
                        double rad = Math.toRadians(angle);
                        double cx = R * Math.cos(rad);
                        double cy = R * Math.sin(rad);
                        Vec3 pPos = center.add(right.scale(cx)).add(localUp.scale(cy));
                        serverLevel.sendParticles(ParticleTypes.ELECTRIC_SPARK, pPos.x, pPos.y, pPos.z, 1, 0.0, 0.0, 0.0, 0.0);
                    }
                }
            }
        }
    }
}
