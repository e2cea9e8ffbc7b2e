// Stand-in for Minecraft.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public interface HolderLookup {

    class Provider {
        public <T> RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> registryKey) {
            return new RegistryLookup<>();
        }
    }

    // The game builds this registry from the data packs on the class path.
    class RegistryLookup<T> {
        public Optional<ResourceKey<T>> get(ResourceKey<T> key) {
            String file = "data/" + key.location().namespace() + "/" + key.registry().path() + "/" + key.location().path() + ".json";
            return Optional.of(key).filter(k -> getClass().getClassLoader().getResource(file) != null);
        }
    }
}
