/*
 * Runs one step of a backup restore on a RestoreActivity, with the step picked by taskId. The
 * steps update the stage indicator row, write backed-up photos from the backup JSON into app
 * storage, move the activity to stage 2, advance the progress bar and its labels, or record the
 * restore in history and switch to MainActivity. Each instance runs one fixed step and reads and
 * writes the activity's fields directly.
 */
package unnamed;

import android.view.View;
import tr.com.brataro.android.R;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

import tr.com.brataro.android.activity.MainActivity;
import tr.com.brataro.android.activity.backup.RestoreActivity;

public final class RestoreTask implements Runnable {

    public final RestoreActivity activity;
    public final int taskId;

    public RestoreTask(RestoreActivity activity, int taskId) {
        this.taskId = taskId;
        this.activity = activity;
    }

    /**
     * True only when file's canonical path lies under baseDir. The trailing separator stops a
     * sibling such as base2 from matching base, and '..' segments are resolved first, so a path
     * like ../x.jpg is rejected. An IOException counts as outside.
     */
    private static boolean isInside(final File baseDir, final File file) {
        try {
            final String basePath = baseDir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (final IOException e) {
            return false;
        }
    }

    @Override
    public final void run() {
        // taskId: 0 = update the step indicators, 1 = restore the backed up photos,
        // 2 = open MainActivity, 3 = move to stage 2, 4 = advance the progress,
        // any other = record the restore and open MainActivity.
        switch (taskId) {
            case 0: {
                final RestoreActivity a = activity;
                // With the photo option off, the third step is hidden and the fourth is relabelled
                // 3.
                if (!a.stopPhotosBox.isChecked()) {
                    a.progressRow.getChildAt(2).setVisibility(View.GONE);
                    ((TextView) ((ViewGroup) a.progressRow.getChildAt(3))
                        .getChildAt(1)).setText("3");
                }

                String.valueOf(a.phase);
                // Requires phase from 1 up to the row's child count; the step at phase - 1 gets
                // the done icon, and the loop below marks every earlier step.
                final ViewGroup completedStep =
                    (ViewGroup) ((ViewGroup) a.progressRow.getChildAt(a.phase - 1)).getChildAt(0);
                ((ImageView) completedStep.getChildAt(0)).setImageResource(R.drawable.ic_step_done);
                final Resources resources = a.getResources();
                completedStep.getChildAt(1).setBackground(
                    resources.getDrawable(R.drawable.step_line_pending, null));

                for (int i = 0; i < a.phase - 1; i++) {
                    final ViewGroup step =
                        (ViewGroup) ((ViewGroup) a.progressRow.getChildAt(i)).getChildAt(0);
                    ((ImageView) step.getChildAt(0)).setImageResource(R.drawable.ic_step_active);
                    step.getChildAt(1).setBackground(
                        a.getResources().getDrawable(R.drawable.step_line_done, null));
                }
                break;
            }

            case 1: {
                final RestoreActivity a = activity;
                final int requestCode = RestoreActivity.defaultValue;
                try {
                    // The photos value is a JSON array stored as a string inside backupJson, so it
                    // is read as a string and parsed again.
                    final JSONArray photos = new JSONArray(a.backupJson.getString("photos"));

                    for (int i = 0; i < photos.length(); i++) {
                        final JSONObject photo = photos.getJSONObject(i);
                        // getString throws for a missing key, so an entry without path or content
                        // ends the loop through the outer catch, and later photos are not written.
                        if (photo.getString("path") != null && photo.getString("content") != null) {
                            final File photoDir = new File(
                                a.getExternalFilesDir((String) null), "Routin");
                            final File outputFile = new File(
                                a.getExternalFilesDir((String) null),
                                "Routin/" + photo.getString("path"));

                            // Entries whose path resolves outside the photo folder are skipped.
                            if (!isInside(photoDir, outputFile)) {
                                continue;
                            }

                            if (!outputFile.exists()) {
                                outputFile.getParentFile().mkdirs();
                            }

                            FileOutputStream outputStream = null;
                            try {
                                // Content is Base64 with default flags, decoded to a bitmap and
                                // re-encoded as JPEG at quality 100, so the stored file is a new
                                // encoding, not the original bytes.
                                final byte[] imageBytes =
                                    Base64.decode(photo.getString("content"), 0);
                                final Bitmap image = BitmapFactory.decodeByteArray(
                                    imageBytes, 0, imageBytes.length);

                                outputFile.createNewFile();
                                outputStream = new FileOutputStream(outputFile);
                                image.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);

                            } catch (final Exception e) {
                                // A failure here is only printed and skips this photo; finally
                                // still closes the stream.
                                e.printStackTrace();
                            } finally {
                                if (outputStream != null) {
                                    try {
                                        outputStream.close();
                                    } catch (final IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                }

                // Runs even when parsing failed, so the screen is refreshed in every case.
                a.refreshView();
                break;
            }

            case 2: {
                final RestoreActivity a = activity;
                final int requestCode = RestoreActivity.defaultValue;
                // Finishes the restore screen before starting MainActivity.
                a.finish();
                a.startActivity(new Intent(a, MainActivity.class));
                break;
            }

            case 3: {
                final RestoreActivity a = activity;
                final int requestCode = RestoreActivity.defaultValue;
                a.setStage(2);
                break;
            }

            case 4: {
                final RestoreActivity a = activity;
                a.progressBar.incrementProgressBy(1);
                // Percentage is truncated: 3 of 8 gives 37.5, shown as 37%, with 3/8 beside it.
                final int percentage = (int) (
                    (double) a.progressBar.getProgress() / a.progressBar.getMax() * 100.0);
                a.fileNameView.setText(percentage + "%");
                a.fileInfoView.setText(
                    a.progressBar.getProgress() + "/" + a.progressBar.getMax());
                break;
            }

            default: {
                final RestoreActivity a = activity;
                final int requestCode = RestoreActivity.defaultValue;
                try {
                    // Failures while writing history are printed and ignored, so the activity
                    // still finishes and opens MainActivity.
                    PrefsHelper.appendBackupHistory(a, "restore", "local", "");
                } catch (final Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (final Exception e2) {
                    }
                }

                a.finish();
                a.startActivity(new Intent(a, MainActivity.class));
                break;
            }
        }
    }
}
