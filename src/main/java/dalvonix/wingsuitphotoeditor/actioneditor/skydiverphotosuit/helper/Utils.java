package dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.helper;

import android.graphics.Bitmap;

/** State of the last filter applied: its index, the picture it ran on, then its result. */
public class Utils {
    public static int filterIndex;
    public static Bitmap tempbitmap;
    public static Bitmap rotbitmap;
}
