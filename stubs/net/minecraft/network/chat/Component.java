// Stand-in for Minecraft's net.minecraft.network.chat.Component.
package net.minecraft.network.chat;

public interface Component {

    String getString();

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text);
    }

    /** The text as a console shows it, without the section-sign formatting codes. */
    static String plain(String text) {
        return text.replaceAll("§.", "");
    }
}
