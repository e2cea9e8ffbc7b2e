// Stand-in for NeoForge.
package net.neoforged.neoforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    private final List<Runnable> entries = new ArrayList<>();

    /**
     * Ignores the registry key and the namespace here; NeoForge names its entries under that
     * namespace in that registry.
     */
    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registry, String namespace) {
        return new DeferredRegister<>();
    }

    /**
     * The returned supplier throws until a RegisterEvent has run, and each later event rebuilds
     * the value; NeoForge returns a DeferredHolder and registers each entry once.
     */
    public <I extends T> Supplier<I> register(String name, Supplier<? extends I> supplier) {
        AtomicReference<I> value = new AtomicReference<>();
        entries.add(() -> value.set(supplier.get()));
        return () -> Objects.requireNonNull(value.get(), name + " is not registered yet");
    }

    public void register(IEventBus modEventBus) {
        // Runs every entry on any RegisterEvent; NeoForge only handles events for its own
        // registry.
        modEventBus.addListener(RegisterEvent.class, event -> entries.forEach(Runnable::run));
    }
}
