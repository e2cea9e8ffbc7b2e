// Stand-in for Minecraft.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Concrete and built from a position and a look vector here; Minecraft's Player is abstract and
 * takes a block position, yaw and game profile.
 */
public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();

    public Player(Level level, Vec3 position, Vec3 look) { super(level, position, look); }

    public Inventory getInventory() { return inventory; }
}
