// Stand-in for Minecraft.
package net.minecraft.world.level;

import net.minecraft.core.HolderLookup;

public abstract class Level {
    public boolean isClientSide() { return false; }

    /**
     * A fresh provider on each call here; Minecraft returns the level's own registry access.
     */
    public HolderLookup.Provider registryAccess() { return new HolderLookup.Provider(); }
}
