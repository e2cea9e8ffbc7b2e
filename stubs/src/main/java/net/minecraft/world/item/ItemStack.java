// Stand-in for Minecraft.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.Enchantment;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(new Item(), 0);
    private final Item item;
    private final int count;
    private final Map<ResourceKey<Enchantment>, Integer> enchantments = new HashMap<>();

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() { return item; }
    public int getCount() { return count; }
    /**
     * A fixed 72000 for bows and 0 for every other item; in Minecraft the item decides, and bows
     * also give 72000.
     */
    public int getUseDuration(LivingEntity entity) { return item instanceof BowItem ? 72000 : 0; }
    /**
     * Keyed by ResourceKey, so any equal key reads the stored level back; Minecraft's enchant and
     * level lookups take a Holder of the enchantment.
     */
    public void enchant(ResourceKey<Enchantment> enchantment, int level) { enchantments.put(enchantment, level); }
    public int getEnchantmentLevel(ResourceKey<Enchantment> enchantment) { return enchantments.getOrDefault(enchantment, 0); }
}
