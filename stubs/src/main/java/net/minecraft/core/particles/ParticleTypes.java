// Stand-in for Minecraft.
package net.minecraft.core.particles;

public enum ParticleTypes { REVERSE_PORTAL, WITCH, ELECTRIC_SPARK }
