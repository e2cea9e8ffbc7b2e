// Stand-in for Minecraft.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment;

public class Registries {
    /**
     * The registry part is null here; Minecraft's registry keys name the root registry there.
     */
    public static final ResourceKey<Registry<Enchantment>> ENCHANTMENT =
            new ResourceKey<>(null, ResourceLocation.fromNamespaceAndPath("minecraft", "enchantment"));
}
