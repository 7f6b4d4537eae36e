// Stand-in for Minecraft's net.minecraft.core.Registry.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {

    private final Map<ResourceLocation, T> values = new HashMap<>();
    private final Map<T, ResourceLocation> keys = new HashMap<>();

    public <V extends T> V register(String id, V value) {
        ResourceLocation key = new ResourceLocation(id);
        // A duplicate id overwrites here; Minecraft's registries reject duplicates.
        values.put(key, value);
        keys.put(value, key);
        return value;
    }

    /** null for an unknown id. */
    public T m_7745_(ResourceLocation key) {
        return values.get(key);
    }

    public ResourceLocation m_7981_(T value) {
        return keys.get(value);
    }
}
