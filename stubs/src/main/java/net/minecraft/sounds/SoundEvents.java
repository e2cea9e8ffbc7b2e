// Stand-in for Minecraft.
package net.minecraft.sounds;

/**
 * An enum here; Minecraft's SoundEvents is a class of constants.
 */
public enum SoundEvents { BEACON_ACTIVATE, LIGHTNING_BOLT_THUNDER, WARDEN_SONIC_BOOM, ELDER_GUARDIAN_CURSE }
