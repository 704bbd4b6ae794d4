/*
 * Builds a support form with a category spinner filled from a string array, a message field that
 * an intent extra can prefill, and attachment rows added from the system file picker. sendRequest
 * checks the message, then packs the category position, the message, every attached file as Base64
 * and a fresh UUID client token into one JSON body, and posts it with the auth headers. The
 * sending flag and the disabled button stop a second post until onSendFailed resets them. The form
 * starts with the loading view shown and the content hidden; onResume and the notification
 * permission result both post the same TaskRunnable to the UI thread.
 */
package tr.com.brataro.android.activity.support;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import tr.com.brataro.android.R;
import tr.com.brataro.android.model.SupportRequestResponse;

import unnamed.ActionClickListener;
import unnamed.ApiClient2;
import unnamed.AppConstants;
import unnamed.CallbackDispatcher;
import unnamed.ClickDispatcher2;
import unnamed.EdgeToEdgeActivity;
import unnamed.JsonRequest;
import unnamed.SupportRequestCallback;
import unnamed.TaskRunnable;

/**
 * The form of a new support request: a category, a message and up to three attached files. It is
 * sent to the backend (support/create/) and, once the backend accepts it, stored as a Support row
 * so that the list shows it until the answer arrives through support/sync/. The result is
 * RESULT_OK after a sent request, 0 when the user leaves without sending.
 */
public class SupportRequestActivity extends EdgeToEdgeActivity {
    public static final int DEFAULT_FLAG = 0;
    /**
     * The limit is checked both before the picker opens and after each addition, where reaching it
     * hides the add button.
     */
    public static final int MAX_ATTACHMENTS = 3;

    public View loadingView;
    public View contentView;
    public Spinner categorySpinner;
    public EditText messageInput;
    public LinearLayout attachmentsLayout;
    public View addAttachmentButton;
    public Button sendButton;
    /**
     * A raw list of Uri: each entry is cast back to Uri when the body is built, and each remove
     * button's tag holds the same Uri.
     */
    public final ArrayList attachmentUris = new ArrayList();
    /**
     * Kept in a field so that the toolbar's up button in onOptionsItemSelected can run the same
     * back-press action.
     */
    public ClickDispatcher2 backPressHandler;
    /**
     * True from the moment a request is posted until onSendFailed, and while true sendRequest
     * ignores further taps.
     */
    public boolean sending = false;

    public final ActivityResultLauncher<Intent> filePickerLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                // A pick adds a row only when it succeeds and carries a URI, so a cancelled picker
                // changes nothing. Only the single data URI is read, so each pick adds one file.
                if (result.getResultCode() == RESULT_OK && result.getData() != null && result.getData().getData() != null) {
                    addAttachment(result.getData().getData());
                }
            });

    /**
     * Whatever the user answers, the same TaskRunnable that onResume posts runs again.
     */
    public final ActivityResultLauncher<String> notificationPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                    granted -> runOnUiThread(new TaskRunnable(23, this)));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_request);
        setTitle(getString(R.string.supportRequests));

        loadingView = findViewById(R.id.loadingLayout);
        contentView = findViewById(R.id.contentLayout);
        categorySpinner = findViewById(R.id.categorySpinner);
        messageInput = findViewById(R.id.messageInput);
        attachmentsLayout = findViewById(R.id.attachmentsLayout);
        addAttachmentButton = findViewById(R.id.addAttachmentButton);
        sendButton = findViewById(R.id.sendButton);

        ArrayAdapter<CharSequence> categories = ArrayAdapter.createFromResource(this,
                R.array.support_categories, android.R.layout.simple_spinner_item);
        categories.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        categorySpinner.setAdapter(categories);

        // A "message" extra prefills the text, as the old feedback form did.
        String message = getIntent().getStringExtra("message");
        if (message != null) {
            messageInput.setText(message);
        }

        addAttachmentButton.setOnClickListener(v -> openFilePicker());
        sendButton.setOnClickListener(v -> sendRequest());

        backPressHandler = new ClickDispatcher2(this, 21);
        // Tied to this activity's lifecycle, so the callback is removed when the activity is
        // destroyed.
        getOnBackPressedDispatcher().addCallback(this, backPressHandler);

        // The content stays hidden until the task posted in onResume shows the form.
        loadingView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Shows the form and the notification hint; the hint goes once the permission is granted.
        runOnUiThread(new TaskRunnable(23, this));
    }

    public final void requestNotificationPermission() {
        // The answer comes back through notificationPermissionLauncher.
        notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
    }

    public final void openFilePicker() {
        // Three attachments at most; at the limit the button is hidden.
        if (attachmentUris.size() >= MAX_ATTACHMENTS) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        try {
            // The intent is wrapped in a system chooser titled with the attach string; a failure
            // to launch is only logged.
            filePickerLauncher.launch(Intent.createChooser(intent, getString(R.string.attach)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one attachment row: the file name and a remove button whose tag is the URI, which
     * ActionClickListener kind 20 uses to take it out again.
     */
    public final void addAttachment(Uri uri) {
        attachmentUris.add(uri);

        // RelativeLayout places the name between the 32 dp icon on the left and the 40 dp remove
        // button on the right.
        RelativeLayout row = new RelativeLayout(this);
        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        ImageView icon = new ImageView(this);
        // Generated ids are needed for the RIGHT_OF and LEFT_OF rules on the name view below.
        icon.setId(View.generateViewId());
        icon.setImageResource(R.drawable.ic_attachment);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(dp(32), dp(32));
        iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        row.addView(icon, iconParams);

        TextView removeButton = new TextView(this);
        removeButton.setId(View.generateViewId());
        removeButton.setText("X");
        removeButton.setGravity(Gravity.CENTER);
        removeButton.setTag(uri);
        RelativeLayout.LayoutParams removeParams = new RelativeLayout.LayoutParams(dp(40), dp(40));
        removeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        removeParams.addRule(RelativeLayout.CENTER_VERTICAL);
        row.addView(removeButton, removeParams);

        TextView nameView = new TextView(this);
        nameView.setText(fileName(uri));
        // A single line keeps every row the same height, however long the file name is.
        nameView.setSingleLine(true);
        RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nameParams.addRule(RelativeLayout.RIGHT_OF, icon.getId());
        nameParams.addRule(RelativeLayout.LEFT_OF, removeButton.getId());
        nameParams.addRule(RelativeLayout.CENTER_VERTICAL);
        row.addView(nameView, nameParams);

        // The listener gets both the button, whose tag is the Uri, and the row, so it can drop the
        // two together.
        removeButton.setOnClickListener(new ActionClickListener(20, this, removeButton, row));
        attachmentsLayout.addView(row);

        // At the third attachment the add button is hidden; the check in openFilePicker also
        // covers any call made after that.
        if (attachmentUris.size() >= MAX_ATTACHMENTS) {
            addAttachmentButton.setVisibility(View.GONE);
        }
    }

    /**
     * An empty message is not sent. The request carries a new client token, which later links
     * the stored row to the backend's answer.
     */
    public final void sendRequest() {
        if (sending) {
            return;
        }
        // The text is trimmed, so a message of only spaces counts as empty and shows the
        // required-field error.
        String message = messageInput.getText().toString().trim();
        if (message.isEmpty()) {
            messageInput.setError(getString(R.string.required_field));
            return;
        }

        String clientToken = UUID.randomUUID().toString();
        // The category sent is the spinner position, 0 for the first entry of the array.
        int categoryId = categorySpinner.getSelectedItemPosition();
        JSONObject body = new JSONObject();
        try {
            body.put("client_token", clientToken);
            body.put("category_id", categoryId);
            body.put("message", message);
            JSONArray files = new JSONArray();
            for (int i = 0; i < attachmentUris.size(); i++) {
                Uri uri = (Uri) attachmentUris.get(i);
                JSONObject file = new JSONObject();
                file.put("name", fileName(uri));
                // NO_WRAP keeps each file's Base64 on one line, and every file is read fully into
                // memory here before the request is built.
                file.put("data", Base64.encodeToString(readBytes(uri), Base64.NO_WRAP));
                files.put(file);
            }
            body.put("files", files);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.operation_error), Toast.LENGTH_LONG).show();
            return;
        }

        // Set before posting, so a second tap during the request returns at once.
        sending = true;
        sendButton.setEnabled(false);
        // The callback gets the token, the category, the message and whether any file was
        // attached, so it can store the row once the backend accepts the request.
        SupportRequestCallback callback = new SupportRequestCallback(this, clientToken, categoryId, message,
                !attachmentUris.isEmpty());
        ApiClient2 apiClient = ApiClient2.getInstance();
        apiClient.showProgress(this);
        // POST (Volley method 1) to support/create/; the callback is the error listener and,
        // through CallbackDispatcher, the success listener too.
        apiClient.enqueue(new JsonRequest(1, AppConstants.apiEndpoint + "support/create/",
                SupportRequestResponse.class, body, ApiClient2.getAuthHeaders(this),
                new CallbackDispatcher(4, callback), callback));
    }

    /** Called by SupportRequestCallback when the request was not taken: the form can be sent again. */
    public final void onSendFailed() {
        sending = false;
        sendButton.setEnabled(true);
    }

    /**
     * Prefers the provider's display name, then the URI's last path segment, then the literal
     * "file".
     */
    public final String fileName(Uri uri) {
        String name = null;
        try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0) {
                    name = cursor.getString(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        return name == null ? "file" : name;
    }

    public final byte[] readBytes(Uri uri) throws Exception {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // A null stream gives an empty array, so the file is sent with empty data rather than
            // failing.
            if (in == null) {
                return out.toByteArray();
            }
            // Reads in 8 KB chunks until read returns no more bytes.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    public final int dp(int value) {
        // Converts dp to pixels with rounding: 40 dp at density 2.75 gives 110 px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up button runs the back-press action only while that callback is enabled, and
            // the event counts as handled either way.
            if (backPressHandler.isEnabled()) {
                backPressHandler.performAction();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
