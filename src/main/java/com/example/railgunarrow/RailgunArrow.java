/*
 * Mod entry point. It registers one serializable attachment type, "arrow_data", built from
 * ArrowData, on the mod event bus so the type is created during registration.
 */
package com.example.railgunarrow;

import java.util.function.Supplier;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

@Mod(RailgunArrow.MODID)
public class RailgunArrow {

    public static final String MODID = "railgunarrow";
    private static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, MODID);

    public static final Supplier<AttachmentType<ArrowData>> ARROW_DATA = ATTACHMENT_TYPES.register("arrow_data",
            () -> AttachmentType.serializable(ArrowData::new).build());

    public RailgunArrow(IEventBus modEventBus)
    {
        // The attachment type exists only once this deferred register is attached to the mod bus.
        ATTACHMENT_TYPES.register(modEventBus);
    }
}
