/*
 * A single callback class serves all three launchers, with kind choosing the branch; each branch
 * returns early on missing data. The two photo branches decode a file, fix its rotation and hand
 * the bitmap to addImage, which saves it and refreshes the screen. Any exception is printed and
 * the result is dropped.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import tr.com.brataro.android.activity.DetailsActivity;

/**
 * The three result launchers of the stop details screen. Kind 0 (primaryLauncher): dictation, the
 * first recognised text is added to the note. Kind 1 (cameraLauncher): the photo written to
 * cameraFilePath. Kind 2 (galleryLauncher): the picked image. A photo is turned upright, scaled
 * to at most 1024 px, kept as a JPEG in the app's "images" folder and added to the stop's images.
 */
public final class ResultHandler implements ActivityResultCallback<ActivityResult> {
    public final DetailsActivity activity;
    public final int kind;

    public ResultHandler(DetailsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        DetailsActivity activity = this.activity;
        // -1 is RESULT_OK; a cancelled launch changes nothing.
        if (result.getResultCode() != -1) {
            return;
        }
        Intent data = result.getData();
        try {
            switch (this.kind) {
                case 0: {
                    if (data == null) {
                        return;
                    }
                    ArrayList<String> matches = data.getStringArrayListExtra("android.speech.extra.RESULTS");
                    if (matches == null || matches.isEmpty()) {
                        return;
                    }
                    // Only the first recognised match is used; a note "Ring bell" plus spoken
                    // "back door" becomes "Ring bell back door", while an empty note takes the
                    // spoken text alone.
                    String spoken = matches.get(0).trim();
                    String note = activity.noteText.getText().toString();
                    String text = note.isEmpty() ? spoken : note + " " + spoken;
                    activity.noteText.setText(text);
                    // Moves the cursor to the end so further typing continues after the dictated
                    // words.
                    activity.noteText.setSelection(text.length());
                    activity.hasChanges = true;
                    return;
                }
                case 1: {
                    if (activity.cameraFilePath == null) {
                        return;
                    }
                    String path = activity.cameraFilePath.replace("file://", "");
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    // If the file cannot be decoded, nothing is added and the original file is
                    // kept.
                    if (bitmap == null) {
                        return;
                    }
                    addImage(AppUtils.rotateBitmapByExif(path, bitmap));
                    // The camera file is removed only after addImage returns; if addImage throws,
                    // the catch skips this delete.
                    new File(path).delete();
                    return;
                }
                default: {
                    if (data == null || data.getData() == null) {
                        return;
                    }
                    Uri uri = data.getData();
                    // The picked content Uri is copied to a cache file because decodeFile and the
                    // EXIF rotation both need a path; the millisecond timestamp keeps the names
                    // apart.
                    File temp = new File(activity.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
                    try {
                        try (InputStream in = activity.getContentResolver().openInputStream(uri);
                             FileOutputStream out = new FileOutputStream(temp)) {
                            byte[] buffer = new byte[8192];
                            int n;
                            while ((n = in.read(buffer)) != -1) {
                                out.write(buffer, 0, n);
                            }
                        }
                        Bitmap bitmap = BitmapFactory.decodeFile(temp.getPath());
                        if (bitmap == null) {
                            return;
                        }
                        addImage(AppUtils.rotateBitmapByExif(temp.getPath(), bitmap));
                    } finally {
                        // Runs on every exit, including an undecodable image or a failure in
                        // addImage, so the cache copy never outlives this call.
                        temp.delete();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failures while writing propagate to the caller's catch, in which case the path is never
     * added to the list.
     */
    public final void addImage(Bitmap bitmap) throws Exception {
        DetailsActivity activity = this.activity;
        Bitmap scaled = AppUtils.scaleBitmapToFit(bitmap, 1024, 1024);
        File dir = new File(activity.getExternalFilesDir(null), "images");
        // The return value is ignored; a folder that already exists is fine.
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90; try-with-resources closes the stream before the path is
            // recorded.
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The path is recorded only after the file is fully written, and then the whole image list
        // is redrawn.
        activity.imagesPathArray.add(file.getAbsolutePath());
        activity.hasChanges = true;
        activity.showImages(activity.imagesPathArray);
    }
}
