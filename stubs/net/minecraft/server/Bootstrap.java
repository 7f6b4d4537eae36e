// Stand-in for Minecraft's net.minecraft.server.Bootstrap: fills the registries.
package net.minecraft.server;

import java.util.Objects;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Items;

public class Bootstrap {
    public static void m_135870_() {
        // Only loads Items and EntityType.
        Objects.requireNonNull(Items.f_41852_);
        Objects.requireNonNull(EntityType.f_20532_);
    }
}
