/*
 * Shows the newest image saved by either editor and lets the user share it. onCreate picks one of
 * the two editors' static save paths with newer(), decodes that file into the preview, and keeps
 * it in image. The share button then sends that same file, so what is shared is what is shown.
 */
package dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

/** Shows the image just saved, by either editing screen, and shares it. */
public class ActivityShareImage extends AppCompatActivity {
    File image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image);
        image = newer(BackgroundActivity._url, BackgroundChanger._url);
        ((ImageView) findViewById(R.id.iv_saved)).setImageBitmap(BitmapFactory.decodeFile(image.getPath()));

        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // file:// uris are refused from targetSdk 24: the file goes out through the FileProvider.
                Uri uri = FileProvider.getUriForFile(ActivityShareImage.this, getPackageName() + ".provider", image);
                // The read grant lets the app the user picks open the content uri for this share.
                Intent share = new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                        .putExtra(Intent.EXTRA_STREAM, uri)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(share, "Share Image"));
            }
        });
    }

    /**
     * Returns the file that was modified later; if one path is null, the other path is used.
     * lastModified is 0 for a missing file, and on a tie path2 wins. For example, with times 1000
     * and 1000 the BackgroundChanger file is chosen.
     */
    private static File newer(String path1, String path2) {
        if (path2 == null) {
            return new File(path1);
        }
        if (path1 == null) {
            return new File(path2);
        }
        File file1 = new File(path1);
        File file2 = new File(path2);
        return file1.lastModified() > file2.lastModified() ? file1 : file2;
    }
}
