// Stand-in for Minecraft 1.16.5's TranslationTextComponent: no language files, so it reads as its key.
package net.minecraft.util.text;

public class TranslationTextComponent implements ITextComponent {
    private final String key;
    private final Object[] formatArgs;

    public TranslationTextComponent(String key, Object... formatArgs) {
        this.key = key;
        this.formatArgs = formatArgs;
    }

    @Override public String func_150261_e() { return key; }
    @Override public String toString() { return key + java.util.Arrays.toString(formatArgs); }
}
