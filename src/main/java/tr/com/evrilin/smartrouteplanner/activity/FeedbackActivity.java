/*
 * Collects a feedback message, sender address and up to three file attachments. The constructor
 * registers two result launchers, each with FeedbackResultCallback and its own code. addAttachment
 * takes a result intent, appends its data URI and redraws every attachment tile. onCreate prefills
 * the address from the stored "lastMail" value and the message from the "connectionResult" extra,
 * and routes clicks to FeedbackClickListener codes 0 to 3. onResume shows the attachment strip
 * once it has entries and hides the attach icon at three.
 */
package tr.com.evrilin.smartrouteplanner.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import adapters.FavoriteClickListener;
import tr.com.evrilin.smartrouteplanner.R;
import utils.AppUtils;
import utils.PreferenceStore;

public class FeedbackActivity extends BaseActivity {
    public final static int NO_VALUE = 0;

    public EditText messageInput;
    public LinearLayout attachmentsContainer, attachButtonLayout, headerLayout, footerLayout;
    public ImageView attachIconTop, attachIcon;
    public EditText mailInput;
    /**
     * Picked attachment URIs in order; openFilePicker and onResume both treat three as the limit.
     */
    public final ArrayList<Uri> attachments = new ArrayList<>();
    public Button sendButton;
    public boolean sending = false;

    public FeedbackActivity() {
        // Registered in the constructor, as the AndroidX result API needs before the activity
        // starts; codes 0 and 1 tell the two flows apart in the callback.
        permissionLauncher =
                registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                        new FeedbackResultCallback(this, 0));

        // Open file picker
        filePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new FeedbackResultCallback(this, 1));
    }

    public final ActivityResultLauncher permissionLauncher;
    public final ActivityResultLauncher filePickerLauncher;

    /**
     * Takes a View so it can serve as a click handler; it finishes the screen with no prompt.
     */
    public void close(View v) {
        finish();
    }

    /**
     * A null intent is ignored; otherwise the data URI is appended and the whole strip is rebuilt
     * from the list, which keeps tiles in pick order.
     */
    public final void addAttachment(Intent resultIntentData) {
        if (resultIntentData != null) {
            Log.e("addFile", resultIntentData.getData().toString());
            // There is no duplicate check, so picking the same file twice gives two tiles.
            attachments.add(resultIntentData.getData());
            attachmentsContainer.removeAllViews();
            for (int i = 0; i < attachments.size(); i++) {
                if (attachments.get(i) != null) {
                    Uri photoUri = attachments.get(i);

                    RelativeLayout layout = new RelativeLayout(this);
                    ImageView imageView = new ImageView(this);
                    layout.setLayoutParams(new RelativeLayout.LayoutParams(AppUtils.dp(140),
                            AppUtils.dp(140)));

                    imageView.setId(R.id.photo);
                    // Unlike the details screen, the tag here holds the Uri itself, not a path
                    // string.
                    imageView.setTag(R.string.save_image, photoUri);
                    ViewGroup.MarginLayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    params.setMargins(AppUtils.dp(5), AppUtils.dp(5), AppUtils.dp(5), AppUtils.dp(5));
                    imageView.setLayoutParams(params);
                    layout.addView(imageView);

                    TextView deleteButton = new TextView(this);
                    deleteButton.setText("X");
                    Drawable background = ContextCompat.getDrawable(this, R.drawable.circle);
                    deleteButton.setBackground(background);
                    deleteButton.setTag(attachments.get(i));
                    deleteButton.setTypeface(deleteButton.getTypeface(), Typeface.BOLD);
                    deleteButton.setTextColor(getResources().getColor(R.color.white));
                    deleteButton.setTextSize(20);
                    deleteButton.setGravity(Gravity.CENTER);
                    deleteButton.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    RelativeLayout.LayoutParams deleteButtonParams = new RelativeLayout.LayoutParams(AppUtils.dp(30),
                            AppUtils.dp(30));
                    deleteButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    deleteButton.setLayoutParams(deleteButtonParams);
                    layout.addView(deleteButton);
                    // Code 6 sets these removals apart from the details screen's code 5 in the
                    // shared FavoriteClickListener.
                    deleteButton.setOnClickListener(new FavoriteClickListener(this, deleteButton, layout, 6));
                    attachmentsContainer.addView(layout);

                    ((RequestBuilder<Drawable>) Glide.with(this)
                            .load(photoUri)
                            .apply(new RequestOptions()
                                    .t(new R1.h_2(), new R1.w_2()))
                            .e(R.drawable.ic_attachment))
                            .into(imageView);

                    imageView.setOnClickListener(new MailClickListener(this, imageView, 2));
                }
            }
        }
    }

    /**
     * Does nothing once three attachments exist. Otherwise it offers a chooser for any openable
     * content type, whose result returns through filePickerLauncher.
     */
    public final void openFilePicker() {
        try {
            if (attachments.size() < 3) {
                Intent intent = new Intent()
                        .addCategory(Intent.CATEGORY_OPENABLE)
                        .setAction(Intent.ACTION_GET_CONTENT);

                intent.setType("*/*");
                filePickerLauncher.launch(Intent.createChooser(intent, getString(R.string.attach)));
            }
        } catch (Exception e) {
            AppUtils.showError(this, e.getMessage());
        }
    }

    /*****************************************************************************/
    /*                                                                           */
    /* onCreate */
    /*                                                                           */
    /*****************************************************************************/

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        setTitle(getString(R.string.feedback));

        // Get references to views
        mailInput = findViewById(R.id.senderMailInput);
        messageInput = findViewById(R.id.messageInput);
        // Prefills the address last stored under "lastMail", or an empty string on first use.
        mailInput.setText(PreferenceStore.getString(this, "lastMail", ""));
        Button closeButton = findViewById(R.id.closeButton);
        sendButton = findViewById(R.id.sendButton);
        headerLayout = findViewById(R.id.headerLayout);
        footerLayout = findViewById(R.id.footerLayout);
        attachButtonLayout = findViewById(R.id.attachButtonLayout);
        attachmentsContainer = findViewById(R.id.attachmentsContainer);
        attachIconTop = findViewById(R.id.attachIconTop);
        attachIcon = findViewById(R.id.attachIcon);
        CardView attachView = findViewById(R.id.attachView);
        TextView attachText = findViewById(R.id.attachText);
        ImageButton attachButton = findViewById(R.id.notesButton);

        attachButton.setOnClickListener(new FeedbackClickListener(this, 0));
        // Set focus to message input
        messageInput.requestFocus();

        // Set click listener for attach button
        attachButtonLayout.setOnClickListener(new FeedbackClickListener(this, 1));
        // Set click listener for attach icon
        attachIcon.setOnClickListener(new FeedbackClickListener(this, 2));

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // When the extras lack this key, the cast yields null and the message field is left
            // empty.
            String temp = (String) bundle.get("connectionResult");
            messageInput.setText(temp);
        }

        // Set click listener for send button
        sendButton.setOnClickListener(new FeedbackClickListener(this, 3));

        // Runs after setContentView so the toolbar view exists.
        AppUtils.setupToolbar(this);
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Closing skips any prompt and still falls through to the superclass handler.
        if (item.getItemId() == R.id.action_close) {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A grant for request code 0 retries openFilePicker; denials are ignored.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 0) {
                openFilePicker();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This only makes the strip visible; nothing here hides it again when attachments are
        // removed.
        if (!attachments.isEmpty()) {
            attachmentsContainer.setVisibility(View.VISIBLE);
        }

        if (attachments.size() == 3) {
            attachIcon.setVisibility(View.GONE);
        }
    }
}
