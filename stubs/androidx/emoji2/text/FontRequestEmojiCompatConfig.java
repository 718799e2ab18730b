// Stand-in for AndroidX's folded emoji font config: the loader it uses.
package androidx.emoji2.text;

public class FontRequestEmojiCompatConfig {
    public final FontRequestMetadataLoader metadataLoader;

    public FontRequestEmojiCompatConfig(FontRequestMetadataLoader loader) {
        this.metadataLoader = loader;
    }
}
