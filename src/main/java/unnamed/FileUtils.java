/*
 * Static file helpers: a byte-for-byte copy that creates the destination's folder, a plain delete,
 * and a broadcast asking the media scanner to index one file.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File copy, delete and media-scan helpers of the private videos and the status saver.
 */
public class FileUtils {

    /** Copies source to destination, making the destination's folder; false when the copy fails. */
    public static boolean copyFile(String source, String destination) {
        File out = new File(destination);
        // A bare file name has no parent, so the folder step is skipped. If the folder still does
        // not exist, opening the output throws and the method returns false.
        if (out.getParentFile() != null) {
            out.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(source); OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of file, which ends the loop. Both streams close through
            // try-with-resources whether or not the copy succeeds.
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean deleteFile(String path) {
        // Returns false when the file does not exist or could not be removed, which includes a
        // directory that is not empty.
        return new File(path).delete();
    }

    /** Asks the media scanner to index the file. */
    public static void scanFile(Context context, File file) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
