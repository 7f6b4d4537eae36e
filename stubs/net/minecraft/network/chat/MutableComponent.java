// Stand-in for Minecraft's net.minecraft.network.chat.MutableComponent.
package net.minecraft.network.chat;

public class MutableComponent implements Component {

    private final StringBuilder text;

    MutableComponent(String text) {
        this.text = new StringBuilder(text);
    }

    public MutableComponent m_130946_(String more) {
        text.append(more);
        return this;
    }

    @Override
    public String getString() {
        return text.toString();
    }
}
