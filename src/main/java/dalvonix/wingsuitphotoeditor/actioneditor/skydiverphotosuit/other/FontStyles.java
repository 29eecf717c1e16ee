package dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.other;

/** Fonts the text screen offers, as file names under assets/style/. */
public class FontStyles {
    public static String[] fontFiles = {"DejaVuSans.ttf", "DejaVuSerif.ttf", "DejaVuSansMono.ttf"};
}
