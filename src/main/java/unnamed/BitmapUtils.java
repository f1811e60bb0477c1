/*
 * Writes a bitmap to a new PNG file in the app's external pictures directory, then shows the saved
 * path in a toast, or the exception text if the write fails.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Environment;

import androidx.fragment.app.FragmentActivity;

import com.gardanex.codenote.widget.MToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a bitmap as a PNG file in the app's pictures folder.
 */
public class BitmapUtils {

    public static void saveBitmap(FragmentActivity activity, Bitmap bitmap) {
        // The file name is the current time in milliseconds, so two saves in the same millisecond
        // would write to the same file.
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so Android ignores the quality argument of 100 for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            MToast.show(activity, file.getPath());
        } catch (IOException e) {
            e.printStackTrace();
            // On failure the user sees the exception text, and no file path is shown.
            MToast.show(activity, e.toString());
        }
    }
}
