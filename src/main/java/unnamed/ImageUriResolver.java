/*
 * Picks the image URI a StopFormActivity uses after an image pick or capture: the intent's own
 * data when present, otherwise a fixed pickImageResult.jpeg file location. From Android Q on it
 * prefers a FileProvider content URI under the app's external Pictures directory and falls back to
 * a plain file URI. Older versions use the external cache directory.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;

import tr.com.brataro.android.activity.StopFormActivity;

public abstract class ImageUriResolver
{
    public static final Uri resolveImageUri(final StopFormActivity stopFormActivity, final Intent intent) {
        Uri data;
        if (intent == null) {
            data = null;
        }
        else {
            data = intent.getData();
        }
        // A capture action takes the file location even when the intent carries data.
        if (data == null || (intent != null && intent.getAction() != null && intent.getAction().equals("android.media.action.IMAGE_CAPTURE"))) {
            Uri fromFile;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                final File externalFilesDir = stopFormActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                try {
                    final String string = stopFormActivity.getPackageName() + ".cropper.fileprovider";
                    // getClass acts as a null check: a null directory throws NullPointerException
                    // here. The catch repeats the same check, which throws again, so the error
                    // escapes.
                    externalFilesDir.getClass();
                    final String path = externalFilesDir.getPath();
                    fromFile = FileProvider.getUriForFile(stopFormActivity, string, new File(path, "pickImageResult.jpeg"));
                    fromFile.getClass();
                }
                catch (Exception ex) {
                    externalFilesDir.getClass();
                    final String path2 = externalFilesDir.getPath();
                    fromFile = Uri.fromFile(new File(path2, "pickImageResult.jpeg"));
                    fromFile.getClass();
                }
            }
            else {
                final File externalCacheDir = stopFormActivity.getExternalCacheDir();
                externalCacheDir.getClass();
                final String path3 = externalCacheDir.getPath();
                fromFile = Uri.fromFile(new File(path3, "pickImageResult.jpeg"));
                fromFile.getClass();
            }
            data = fromFile;
        }
        return data;
    }
}
