// Stand-in for Minecraft.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

// Keeps, in order, what it is asked to send to the clients.
public class ServerLevel extends Level {
    public record Sound(SoundEvents sound, double x, double y, double z, float volume, float pitch) {}
    public record Particle(ParticleTypes type, double x, double y, double z, int count, double speed) {}

    public final List<Sound> sounds = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();

    /**
     * Only records the sound, ignoring the excluded player and the source, where Minecraft sends
     * it to nearby players other than that one.
     */
    public void playSound(Player except, double x, double y, double z, SoundEvents sound, SoundSource source, float volume, float pitch) {
        sounds.add(new Sound(sound, x, y, z, volume, pitch));
    }

    /**
     * Records one entry per call and drops the spread dx, dy and dz; Minecraft sends the particles
     * to each nearby player and returns how many players it reached.
     */
    public void sendParticles(ParticleTypes type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new Particle(type, x, y, z, count, speed));
    }
}
