// Stand-in for Minecraft.
package net.minecraft.world.entity;

import java.util.Random;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class LivingEntity {
    private final Level level;
    private final Vec3 position;
    private final Vec3 look;
    private final Random random = new Random();

    public LivingEntity(Level level, Vec3 position, Vec3 look) {
        this.level = level;
        this.position = position;
        // The look is fixed and normalized at construction, so (0, 0, 1) stays the unit z axis;
        // Minecraft derives it from the current rotation.
        this.look = look.normalize();
    }

    public Level level() { return level; }
    /**
     * Returns java.util.Random, where Minecraft returns its own RandomSource type.
     */
    public Random getRandom() { return random; }
    public double getX() { return position.x; }
    public double getY() { return position.y; }
    public double getZ() { return position.z; }
    public Vec3 getLookAngle() { return look; }

    // A standing player's eyes are 1.62 blocks above the feet.
    public Vec3 getEyePosition() { return position.add(new Vec3(0, 1.62, 0)); }
}
