/*
 * Holds one static, process-wide switch for mob-spawn debug output. It starts off, and callers can
 * read it, set it or flip it.
 */
package email.newyorker.edd.config;

/**
 * 调试配置类
 * 控制各种调试功能的开关
 */
public class DebugConfig {
    
    // 怪物生成调试开关
    private static boolean mobSpawnDebugEnabled = false;
    
    /**
     * 获取怪物生成调试状态
     */
    public static boolean isMobSpawnDebugEnabled() {
        return mobSpawnDebugEnabled;
    }
    
    /**
     * 设置怪物生成调试状态
     */
    public static void setMobSpawnDebugEnabled(boolean enabled) {
        mobSpawnDebugEnabled = enabled;
    }
    
    /**
     * 切换怪物生成调试状态
     */
    public static void toggleMobSpawnDebug() {
        mobSpawnDebugEnabled = !mobSpawnDebugEnabled;
    }
}
