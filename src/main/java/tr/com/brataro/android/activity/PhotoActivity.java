/*
 * Shows one image in a zoomable PhotoView, loaded by Glide from the "path" extra or, when no path
 * is given, from the "bytes" extra over a placeholder. The options menu always hides its second
 * item and hides its first item unless the path is local. Choosing fileSharing sends the image
 * through a chooser, turning local paths into FileProvider URIs. When the activity is finishing
 * and "deleteOnClose" is set, onDestroy deletes the file behind the path.
 */
package tr.com.brataro.android.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;
import java.util.Objects;

import tr.com.brataro.android.R;

import unnamed.AppUtils;
import unnamed.EdgeToEdgeActivity;

public class PhotoActivity extends EdgeToEdgeActivity {

    /**
     * Read by the menu, sharing and deletion; null when the image came from bytes.
     */
    public String photoPath;
    public byte[] photoBytes;

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_photo);
        try {
            final PhotoView photoView = this.findViewById(R.id.photoImageView);
            this.photoPath = this.getIntent().getStringExtra("path");
            if (this.photoPath != null) {
                final String stringExtra = this.getIntent().getStringExtra("name");
                if (stringExtra != null && !stringExtra.isEmpty()) {
                    this.setTitle(stringExtra);
                }
                else {
                    this.setTitle(R.string.image);
                }
                Glide.with(this).as(Drawable.class).load(this.photoPath).apply(AppUtils.createProgressIndicator(this)).into(photoView);
            }
            else {
                photoView.setImageResource(R.drawable.photo_placeholder);
                // Bytes are used only when no path was given; without either extra the placeholder
                // stays.
                if (this.getIntent().hasExtra("bytes")) {
                    this.photoBytes = this.getIntent().getByteArrayExtra("bytes");
                    Glide.with(this).load(this.photoBytes).apply(AppUtils.createProgressIndicator(this)).into(photoView);
                }
            }
        }
        catch (Exception ex) {
            try {
                ex.printStackTrace();
            }
            catch (Exception ex2) {}
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_photo, menu);
        menu.getItem(1).setVisible(false);
        // A null or http/https path hides the first item, so only local images offer it.
        if (this.photoPath == null || this.photoPath.startsWith("http://") || this.photoPath.startsWith("https://")) {
            menu.getItem(0).setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        // isFinishing keeps the file when the activity is only recreated, for example after a
        // rotation.
        if (this.isFinishing() && this.photoPath != null && this.getIntent().getBooleanExtra("deleteOnClose", false)) {
            try {
                final Uri uri = Uri.parse(this.photoPath);
                // For a file: URI the path part is deleted; any other string is taken as a plain
                // file path. A failed delete is ignored.
                new File("file".equals(uri.getScheme()) ? uri.getPath() : this.photoPath).delete();
            }
            catch (Exception ex) {
                try {
                    ex.printStackTrace();
                }
                catch (Exception ex2) {}
            }
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.fileSharing && this.photoPath != null && !this.photoPath.isEmpty()) {
            Uri uri = Uri.parse(this.photoPath);
            // Content URIs are shared unchanged; file URIs and plain paths are wrapped through the
            // app's FileProvider authority.
            if (!"content".equals(uri.getScheme())) {
                if ("file".equals(uri.getScheme())) {
                    final String path = uri.getPath();
                    uri = FileProvider.getUriForFile(this, "tr.com.brataro.android.provider", new File(path));
                }
                else {
                    final String photoPath = this.photoPath;
                    uri = FileProvider.getUriForFile(this, "tr.com.brataro.android.provider", new File(photoPath));
                }
            }
            Objects.toString(uri);
            final Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.STREAM", uri);
            // Lets the receiving app read the provider URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setType("image/jpeg");
            this.startActivity(Intent.createChooser(intent, this.getText(R.string.send_to)));
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
