// Stand-in for Minecraft's net.minecraft.world.entity.player.Player: inventory, food and experience.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerXpEvent;

public abstract class Player extends LivingEntity {

    private final GameProfile profile;
    private final Inventory inventory = new Inventory();
    private final FoodData foodData = new FoodData();
    /** Experience level, and all experience points held; the level follows from the points. */
    public int f_36078_;
    public int f_36079_;

    protected Player(Level level, GameProfile profile) {
        super(EntityType.f_20532_, level);
        this.profile = profile;
        m_20084_(profile.getId());
    }

    public abstract boolean m_7500_();

    public GameProfile m_36316_() {
        return profile;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public FoodData m_36324_() {
        return foodData;
    }

    @Override
    public ItemStack m_21205_() {
        return inventory.m_36056_();
    }

    @Override
    public Iterable<ItemStack> m_6168_() {
        return inventory.f_35975_;
    }

    /** PlayerTickEvent START, the entity tick, then END. */
    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    /** Points the next level costs from the current one. */
    public int m_36323_() {
        return xpNeeded(f_36078_);
    }

    private static int xpNeeded(int level) {
        return level >= 30 ? 112 + (level - 30) * 9 : level >= 15 ? 37 + (level - 15) * 5 : 7 + level * 2;
    }

    /**
     * Posts XpChange, adds the amount it then holds, and when that moves the level, posts
     * LevelChange with the levels gained (or lost, negative) after the level has moved.
     */
    public void m_6756_(int amount) {
        PlayerXpEvent.XpChange event = new PlayerXpEvent.XpChange(this, amount);
        MinecraftForge.EVENT_BUS.post(event);
        f_36079_ = Math.max(0, f_36079_ + event.getAmount());
        int level = 0;
        for (int left = f_36079_; left >= xpNeeded(level); level++) {
            left -= xpNeeded(level);
        }
        int change = level - f_36078_;
        f_36078_ = level;
        if (change != 0) {
            MinecraftForge.EVENT_BUS.post(new PlayerXpEvent.LevelChange(this, change));
        }
    }
}
