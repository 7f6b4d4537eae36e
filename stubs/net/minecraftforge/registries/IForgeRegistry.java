// Stand-in for Forge's net.minecraftforge.registries.IForgeRegistry.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public class IForgeRegistry<V> extends Registry<V> {

    /** null for an unknown id. */
    public V getValue(ResourceLocation key) {
        return m_7745_(key);
    }

    public ResourceLocation getKey(V value) {
        return m_7981_(value);
    }
}
