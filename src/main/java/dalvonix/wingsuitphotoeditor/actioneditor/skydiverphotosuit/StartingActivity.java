package dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit;

import android.graphics.Bitmap;

/** Holds the last cropped image, which BackgroundActivity's crop results store here. */
public class StartingActivity {
    public static Bitmap cropped;
}
