/*
 * Acts as an attachment value with no state of its own: it saves as an empty compound tag and
 * ignores any tag it reads back.
 */
package com.example.railgunarrow;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.neoforged.neoforge.common.util.INBTSerializable;

public class ArrowData implements INBTSerializable<CompoundTag> {

    @Override
    public CompoundTag serializeNBT(HolderLookup.Provider provider) {
        return new CompoundTag();
    }

    @Override
    public void deserializeNBT(HolderLookup.Provider provider, CompoundTag nbt) {
    }
}
