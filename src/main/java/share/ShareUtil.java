/*
 * Shares a bitmap by writing it as a PNG in a cache folder, wrapping the file in a FileProvider
 * content Uri and opening the system chooser for ACTION_SEND.
 */
package share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareUtil {

    /**
     * Must match the authority of a FileProvider the app declares, with paths covering the cache's
     * "shared" folder; otherwise getUriForFile throws IllegalArgumentException.
     */
    public static final String AUTHORITY = "com.starmoneyapp.fileprovider";

    /**
     * Saves the bitmap as cacheDir/shared/fileName.png and offers it, with subject and text, to
     * the apps that take ACTION_SEND through a content Uri. grantRead lets the receiver read it.
     */
    public static void shareImage(Activity activity, Bitmap bitmap, String fileName, String subject, String text, boolean grantRead) throws IOException {
        File dir = new File(activity.getCacheDir(), "shared");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        // Sharing again with the same fileName overwrites the earlier image.
        File file = new File(dir, fileName + ".png");
        FileOutputStream out = new FileOutputStream(file);
        try {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        Uri uri = FileProvider.getUriForFile(activity, AUTHORITY, file);
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, text);
        if (grantRead) {
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // The subject doubles as the chooser's title.
        activity.startActivity(Intent.createChooser(send, subject));
    }
}
