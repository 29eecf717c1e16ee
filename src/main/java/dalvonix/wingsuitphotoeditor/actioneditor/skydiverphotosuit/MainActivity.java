/*
 * Lets the user pick an image through the system content picker, decodes it into the shared static
 * bitmap, and only then opens BackgroundActivity. onCreate asks for external-storage write
 * permission and wires the pick button. onActivityResult keeps only this request's successful
 * result, decodes the chosen stream, and shows a toast instead of moving on when no bitmap came
 * out.
 */
package dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

/** The start: picks a photo and opens the editing screen on it. */
public class MainActivity extends AppCompatActivity {
    /**
     * Request code tying the picker launch to its result; onActivityResult ignores any other code.
     */
    private static final int PICK_PHOTO = 1;

    /** The photo the editing screen starts from. */
    public static Bitmap BackEditedBitmapImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The saves write under external storage.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
        findViewById(R.id.btn_pick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
                startActivityForResult(intent, PICK_PHOTO);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request or a missing Intent leaves the screen as it is.
        if (requestCode != PICK_PHOTO || resultCode != RESULT_OK || data == null) {
            return;
        }
        // try-with-resources closes the stream even when decoding fails.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            BackEditedBitmapImage = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // decodeStream returns null for data it cannot decode, so a non-image file ends here with
        // a toast.
        if (BackEditedBitmapImage == null) {
            Toast.makeText(this, "Could not open this photo", Toast.LENGTH_SHORT).show();
            return;
        }
        startActivity(new Intent(this, BackgroundActivity.class));
    }
}
