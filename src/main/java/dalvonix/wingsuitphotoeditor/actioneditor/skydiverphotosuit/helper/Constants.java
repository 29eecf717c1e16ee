package dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.helper;

import android.net.Uri;

public class Constants {
    /** Folder under external storage that the saves write to. */
    public static String Edit_Folder_name = "MyCreations";
    /** Uri of the last image picked for cropping. */
    public static Uri pickedImageUri;
}
