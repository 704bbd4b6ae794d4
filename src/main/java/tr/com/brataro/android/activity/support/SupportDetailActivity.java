/*
 * Shows one support request chosen by the "supportId" intent extra. onCreate binds the views,
 * attaches click and back-press handlers, and hands the id to DB.runOnDbThread with a
 * UiActionTask. An id that is missing (read as -1) or not positive finishes the activity before
 * any loading is scheduled. showPhotoFromBytes turns raw image bytes into a cache file and opens
 * PhotoActivity on it. The toolbar home button goes through the same back-press handler as the
 * system back gesture.
 */
package tr.com.brataro.android.activity.support;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.PhotoActivity;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.Support;

import unnamed.AppUtils;
import unnamed.ClickDispatcher2;
import unnamed.ClickHandler3;
import unnamed.EdgeToEdgeActivity;
import unnamed.UiActionTask;

public class SupportDetailActivity extends EdgeToEdgeActivity {
    public static final int DEFAULT_FLAG = 0;

    public Support support;
    public TextView titleView;
    public TextView noteView;
    public TextView dateView;
    public TextView statusView;
    public TextView addressView;
    public TextView phoneView;
    public TextView actionButton;
    public LinearLayout photoContainer;
    public ClickDispatcher2 backPressHandler;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_detail);
        setTitle(getString(R.string.supportRequests));

        titleView = findViewById(R.id.titleValue);
        noteView = findViewById(R.id.noteValue);
        dateView = findViewById(R.id.dateValue);
        statusView = findViewById(R.id.statusValue);
        addressView = findViewById(R.id.addressValue);
        phoneView = findViewById(R.id.phoneValue);
        photoContainer = findViewById(R.id.photoLayout);
        actionButton = findViewById(R.id.doneButton);
        actionButton.setOnClickListener(new ClickHandler3(10, this));

        backPressHandler = new ClickDispatcher2(this, 20);
        // Registering with this activity as lifecycle owner ties the callback to the activity's
        // lifecycle, so the dispatcher drops it when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backPressHandler);

        long supportId = getIntent().getLongExtra("supportId", -1L);
        if (supportId <= 0) {
            finish();
            return;
        }
        DB.runOnDbThread(new UiActionTask(this, supportId, 2));
    }

    public final void showPhotoFromBytes(String name, byte[] jpgImage) {
        try {
            // Keep only characters that are safe in a file name
            String safeName = name.replaceAll("[^A-Za-z0-9._-]", "_");
            // For example "my photo.jpg" becomes "my_photo.jpg"; the millisecond timestamp in
            // front keeps repeated opens of the same name in separate files.
            File tmp = new File(getCacheDir(), "support_" + System.currentTimeMillis() + "_" + safeName);
            try (FileOutputStream fos = new FileOutputStream(tmp)) {
                fos.write(jpgImage);
            }
            Intent intent = new Intent(this, PhotoActivity.class);
            intent.putExtra("name", name);
            intent.putExtra("path", tmp.getAbsolutePath());
            intent.putExtra("deleteOnClose", true);
            startActivity(intent);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (backPressHandler.isEnabled()) {
                backPressHandler.performAction();
            }
            // Home is reported as handled even when the handler is disabled, so the superclass
            // never receives that press.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
