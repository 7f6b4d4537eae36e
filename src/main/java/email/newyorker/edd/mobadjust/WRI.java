package email.newyorker.edd.mobadjust;

import email.newyorker.edd.wti.WTIManager;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/**
 * player-related threat index
 */
public class WRI {
    /**
     * Calculate WRI (Threat Index for a given player and location)
     */
    public static double calculateWRI(ServerPlayer player, Vec3 location) {
        double wti = WTIManager.getWTI(player).getWTotal();
        double distance = calculateDistance(player, location);

        return mathFunction(wti, distance);
    }

    /**
     * Mathematical function for WRI calculation
     */
    private static double mathFunction(double wti, double distance) {
        // Parameters for WRI calculation
        final double A = 2.0;
        final double K = 80.0;
        final double ALPHA = 0.6;

        // Calculate base component
        double Base = 1 + A * wti / (wti + K);

        // Calculate shape component (Gaussian-like function)
        double d0 = (10 + 6 * wti / (wti + 100));
        double theta = (7 - 3 * wti / (wti + 120));
        // At wti 0 the peak is 1.0 at distance 10. At wti 80, Base is 2.0, d0 is about 12.67 and
        // theta is 5.8, so the peak is 2.0. At wti 0, a result above 0.9 needs a distance within
        // about 5.31 of 10.
        double Shape = ALPHA + (1 - ALPHA) * Math.exp(-Math.pow(distance - d0, 2) / 2 / Math.pow(theta, 2));

        // Shape lies between ALPHA (0.6) far away and 1.0 at d0, so the result lies between 0.6
        // times Base and Base. Base rises from 1 toward 3 as wti grows.
        return Base * Shape;
    }

    /**
     * Calculate distance between player and location
     */
    private static double calculateDistance(ServerPlayer player, Vec3 location) {
        Vec3 playerPos = player.m_20182_();
        return playerPos.m_82554_(location);
    }

    /**
     * Calculate WRI for a specific entity
     */
    public static double calculateWRI(ServerPlayer player, Entity entity) {
        return calculateWRI(player, entity.m_20182_());
    }
}
