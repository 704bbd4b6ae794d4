/*
 * Shows and edits one route stop, loaded from the database by the "routeStopID" intent extra: its
 * note, remaining balance and collected amount, status with transaction date, and attached images.
 * onCreate binds the views and hands clicks to listener objects selected by integer codes, loads
 * the RouteStop and its Stop, and switches to read-only mode when the "from" extra is "history"
 * before the images are drawn. The camera and gallery flows stop once five image paths are held,
 * and they launch through result launchers registered in the constructor. Sharing builds a
 * multi-item send intent from the drawn image tiles and a text summary of the stop.
 */
package tr.com.brataro.android.activity;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import tr.com.brataro.android.R;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.RouteStop;
import tr.com.brataro.android.database.Stop;

import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.ClearButtonWatcher;
import unnamed.ClickDispatcher2;
import unnamed.CrashReporter;
import unnamed.DetailsClickListener;
import unnamed.EdgeToEdgeActivity;
import unnamed.FocusChangeHandler;
import unnamed.ClickHandler2;
import unnamed.ResultHandler;
import unnamed.SectionToggleListener;
import unnamed.SwitchingTextWatcher;
import unnamed.ActionClickListener;

public class DetailsActivity extends EdgeToEdgeActivity {
    public static final int DEFAULT_ZERO = 0;
    public final ActivityResultLauncher primaryLauncher;
    public final ActivityResultLauncher galleryLauncher;
    public final ActivityResultLauncher cameraLauncher;
    public DB db;
    public Stop stop;
    public LinearLayout imgLayout;
    public EditText noteText;
    public EditText balance;
    public EditText collected;
    public RouteStop routeStop;
    /**
     * readOnly is set in onCreate before showImages runs, and showImages reads it to decide
     * whether each tile gets a remove badge.
     */
    public boolean readOnly, hasSysChanges, hasChanges;
    public TextView noteHint;
    public final ArrayList<String> cachedPhotos = new ArrayList<>();
    public String cameraFilePath;
    public int currentDefaultCollected;
    /**
     * Replaced in onCreate by the RouteStop's own list when that list is non-null; its size is the
     * count checked against the five-image limit.
     */
    public ArrayList<String> imagesPathArray = new ArrayList<>();
    public ClickDispatcher2 onBackCallback;

    public DetailsActivity() {
        this.stop = new Stop();
        this.readOnly = false;
        this.hasSysChanges = false;
        this.hasChanges = false;

        // The launchers are registered during construction because AndroidX requires
        // registerForActivityResult to be called before the activity is started. Each one gets a
        // ResultHandler built with this activity and its own integer (0, 1 or 2).
        ActivityResultContracts.StartActivityForResult primaryContract = new ActivityResultContracts.StartActivityForResult();
        this.primaryLauncher = registerForActivityResult(primaryContract, new ResultHandler(this, 0));
        ActivityResultContracts.StartActivityForResult cameraContract = new ActivityResultContracts.StartActivityForResult();
        this.cameraLauncher = registerForActivityResult(cameraContract, new ResultHandler(this, 1));
        ActivityResultContracts.StartActivityForResult galleryContract = new ActivityResultContracts.StartActivityForResult();
        this.galleryLauncher = registerForActivityResult(galleryContract, new ResultHandler(this, 2));
    }

    /**
     * Formats an amount with exactly two fraction digits in the default locale.
     */
    public static String formatAmount(double amount) {
        // Rounds to two decimals and uses the locale's separators, so 1234.5 becomes "1,234.50" in
        // an English locale and "1.234,50" in a Turkish one.
        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.getDefault());
        numberFormat.setMinimumFractionDigits(2);
        numberFormat.setMaximumFractionDigits(2);
        return numberFormat.format(amount);
    }

    /**
     * Display images in ImageView
     *
     * @param images ArrayList<String>
     */
    public final void showImages(ArrayList<String> images) {
        // Clears the container first, so a second call rebuilds the tiles instead of appending
        // duplicates.
        imgLayout.removeAllViews();
        for (int i = 0; i < images.size(); i++) {
            // Null entries are skipped, so there can be fewer tiles than list entries.
            if (images.get(i) != null) {
                RelativeLayout relativeLayout = new RelativeLayout(this);

                ImageView imgView = new ImageView(this);
                relativeLayout.setLayoutParams(
                        new RelativeLayout.LayoutParams(
                                AppUtils.dpToPx(120), AppUtils.dpToPx(120)));
                // Every tile's image uses the same id; the share code finds it with findViewById
                // inside each tile, which scopes the lookup to that tile.
                imgView.setId(R.id.imgPrev);
                // The path is stored under the R.string.app_name key, and onOptionsItemSelected
                // reads it back with the same key to build attachment URIs.
                imgView.setTag(R.string.app_name, images.get(i));
                RelativeLayout.LayoutParams ll =
                        new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.MATCH_PARENT);
                ll.setMargins(
                        AppUtils.dpToPx(5),
                        AppUtils.dpToPx(5),
                        AppUtils.dpToPx(5),
                        AppUtils.dpToPx(5));
                imgView.setLayoutParams(ll);
                relativeLayout.addView(imgView);

                if (!readOnly) {
                    TextView close = new TextView(this);
                    close.setText("X");
                    close.setBackground(this.getDrawable(R.drawable.bg_remove_image));
                    // The badge carries the path as its plain tag, which is separate from the
                    // keyed tag on the image.
                    close.setTag(images.get(i));
                    close.setTypeface(close.getTypeface(), Typeface.BOLD);
                    close.setTextColor(this.getColor(R.color.White));
                    close.setTextSize(18.0f);
                    close.setGravity(Gravity.CENTER);
                    close.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
                    RelativeLayout.LayoutParams l =
                            new RelativeLayout.LayoutParams(
                                    AppUtils.dpToPx(30), AppUtils.dpToPx(30));
                    // The 30dp badge is pinned to the tile's top-right corner.
                    l.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    close.setLayoutParams(l);
                    relativeLayout.addView(close);
                    close.setOnClickListener(new ActionClickListener(5, this, close, relativeLayout));
                }
                // The tile is added before Glide loads the image into it asynchronously,
                // center-cropped and then rounded with a 16-pixel corner radius.
                imgLayout.addView(relativeLayout);
                Glide.with(this)
                        .as(Drawable.class)
                        .load(images.get(i))
                        .apply(
                                new RequestOptions()
                                        .transform(
                                                new CenterCrop(),
                                                new RoundedCorners(16)))
                        .into(imgView);

                imgView.setOnClickListener(new ClickHandler2(5, this, imgView));
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        // All setup runs inside this try. Any exception is printed and sent to CrashReporter, and
        // the remaining setup steps are skipped.
        try {

            // Appends " / " and the stopName extra whenever the intent has any extras.
            setTitle(
                    getString(R.string.title_activity_details)
                            + (getIntent().getExtras() != null
                            ? " / " + getIntent().getStringExtra("stopName")
                            : ""));
            imgLayout = findViewById(R.id.imgLayout);
            ImageButton btnBack = findViewById(R.id.btnBackD);
            ImageButton btnCamera = findViewById(R.id.btnCamera);
            ImageButton btnGallery = findViewById(R.id.btnGallery);
            TextView title = findViewById(R.id.page_title);
            TextView subTitle = findViewById(R.id.subTitle);
            AppUtils.loadSettings(this);
            boolean amountsEnabled = AppConstants.amountsEnabled;
            // The subtitle is hidden when amounts are enabled and shown when they are not.
            subTitle.setVisibility(amountsEnabled ? View.GONE : View.VISIBLE);
            subTitle.setOnClickListener(new DetailsClickListener(this, 0));
            title.setOnClickListener(new DetailsClickListener(this, 6));
            btnGallery.setOnClickListener(new DetailsClickListener(this, 7));
            btnBack.setOnClickListener(new DetailsClickListener(this, 8));
            btnCamera.setOnClickListener(new DetailsClickListener(this, 9));

            LinearLayout btnTransactions = findViewById(R.id.btnTransactions);
            Button btnSave = findViewById(R.id.btnSave);
            ImageButton btnShare = findViewById(R.id.btnShare);
            ImageView noteIcon = findViewById(R.id.noteSilver);
            TextView noteTitle = findViewById(R.id.noteTitle);
            TextView dateLabel = findViewById(R.id.yTitle);
            LinearLayout noteLayout = findViewById(R.id.noteLayout);
            TextView btnShowHide = findViewById(R.id.btnShowHide);

            // The collection-tracking flag controls the visibility of both the note section and
            // its toggle button.
            if (AppConstants.enableCollectionTracking) {
                noteLayout.setVisibility(View.VISIBLE);
                btnShowHide.setVisibility(View.VISIBLE);
            } else {
                noteLayout.setVisibility(View.GONE);
                btnShowHide.setVisibility(View.GONE);
            }

            btnShowHide.setOnClickListener(
                    new SectionToggleListener(this, amountsEnabled, noteLayout, btnShowHide, 0));

            noteHint = findViewById(R.id.noteHint);
            noteText = findViewById(R.id.noteText);
            balance = findViewById(R.id.balance);
            collected = findViewById(R.id.collected);
            ImageButton btnClearBalance = findViewById(R.id.btnClearBalance);
            ImageButton btnClearCollected = findViewById(R.id.btnClearCollected);
            // With amounts disabled, the clear buttons are hidden, and a null KeyListener stops
            // keyboard editing of both amount fields.
            if (amountsEnabled) {
                btnClearBalance.setOnClickListener(new DetailsClickListener(this, 10));
                btnClearCollected.setOnClickListener(new DetailsClickListener(this, 11));
                balance.addTextChangedListener(new ClearButtonWatcher(balance, btnClearBalance));
                collected.addTextChangedListener(new ClearButtonWatcher(collected, btnClearCollected));
            } else {
                btnClearBalance.setVisibility(View.GONE);
                btnClearCollected.setVisibility(View.GONE);
                balance.setKeyListener(null);
                collected.setKeyListener(null);
            }
            noteHint.setOnClickListener(new DetailsClickListener(this, 1));
            btnTransactions.setOnClickListener(new DetailsClickListener(this, 2));

            db = DB.getDatabase(this);
            // Passes -1 when the extra is missing; a null RouteStop is tolerated by the checks
            // below.
            routeStop =
                    db.getRouteStopsDao()
                            .getRouteStop(getIntent().getLongExtra("routeStopID", -1));
            // The Stop is only replaced for a positive stop id. Otherwise the empty Stop from the
            // constructor stays, so the share code always has a Stop object.
            if (routeStop != null && routeStop.getStopId() > 0) {
                stop = db.getStopDao().getStop(routeStop.getStopId());
            }
            btnSave.setOnClickListener(new DetailsClickListener(this, 4));
            // In history mode the note and amount fields are locked by null KeyListeners, and the
            // save, camera, gallery, back and title controls are hidden or disabled.
            if ((getIntent().getExtras() != null)
                    && (getIntent().getExtras().getString("from") != null)
                    && Objects.equals(getIntent().getExtras().getString("from"), "history")) {
                readOnly = true;
                noteText.setKeyListener(null);
                btnSave.setVisibility(View.GONE);
                btnCamera.setEnabled(false);
                btnBack.setEnabled(false);
                btnGallery.setEnabled(false);
                title.setEnabled(false);
                balance.setKeyListener(null);
                collected.setKeyListener(null);
            }

            if (routeStop != null) {
                if (routeStop.getNote() != null) {
                    noteText.setText(routeStop.getNote());
                    // Places the cursor at the end of the loaded note.
                    noteText.setSelection((routeStop.getNote().length()));
                }
                if (routeStop.getImagePaths() != null) {
                    imagesPathArray = routeStop.getImagePaths();
                }

                /* load amount*/
                if (amountsEnabled) {
                    // A zero amount shows as an empty field rather than "0.00"; 12.5 shows as
                    // "12.50" in a dot-decimal locale.
                    balance.setText(
                            routeStop.getRemainingBalance() == 0
                                    ? ""
                                    : formatAmount(routeStop.getRemainingBalance()));
                    collected.setText(
                            routeStop.getCollectedAmount() == 0.0
                                    ? ""
                                    : formatAmount(routeStop.getCollectedAmount()));
                } else {
                    balance.setText("");
                    collected.setText("");
                }

                // The date and status appear only for a non-zero state with a transaction date.
                // State 2 gets the gold icon and the saved text; any other non-zero state gets the
                // bronze icon and the warning text.
                if ((routeStop.getState() != 0)
                        && (routeStop.getTransactionDate() != null)) {
                    dateLabel.setVisibility(View.VISIBLE);
                    dateLabel.setText(
                            AppUtils.getDateTimeFormat(this)
                                    .format(routeStop.getTransactionDate()));
                    if (routeStop.getState() == 2) {
                        noteIcon.setImageResource(R.drawable.ic_pencil_gold);
                        noteTitle.setText(R.string.status_saved);
                    } else {
                        noteIcon.setImageResource(R.drawable.ic_pencil_bronze);
                        noteTitle.setText(R.string.status_warning);
                    }
                }

            }

            // Runs after the note is loaded, so the hint shows only when a stored note exists.
            noteHint.setVisibility(noteText.length() > 0 ? View.VISIBLE : View.GONE);

            // Runs after readOnly is settled, so tiles opened from history get no remove badges.
            showImages(imagesPathArray);

            // Attached after the initial setText, so loading the stored note does not trigger this
            // watcher.
            noteText.addTextChangedListener(new SwitchingTextWatcher(2, this));
            btnShare.setOnClickListener(new DetailsClickListener(this, 5));

            // The same callback is also run from the toolbar home action in onOptionsItemSelected.
            onBackCallback =
                    new ClickDispatcher2(this, 6);
            getOnBackPressedDispatcher().addCallback(this, onBackCallback);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
            }
            CrashReporter.getInstance().logException(e);
        }
    }

    /**
     * The name is "JPEG_" plus a yyyyMMdd_HHmmss timestamp and "_". createTempFile appends a
     * unique number and ".jpg" inside the app-specific external "camera" folder. The method also
     * overwrites cameraFilePath as a side effect.
     */
    public final File createImageFile(DetailsActivity activity) throws IOException {
        String timeStamp =
                new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                        .format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = new File(activity.getExternalFilesDir("camera"), "");
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        cameraFilePath = "file://" + image.getAbsolutePath();
        return image;
    }

    public final void takePhoto() {
        try {
            // At five or more paths, the images_limit toast is shown instead of opening the
            // camera.
            if (imagesPathArray.size() < 5) {
                // Without permission, nothing more happens here. The request-code-155 branch of
                // onRequestPermissionsResult calls takePhoto again once permission is granted.
                if (AppUtils.hasCameraPermission(this)) {
                    try {
                        AppUtils.deleteFilesIn(this, "camera");
                        Intent tIntent =
                                new Intent(
                                        MediaStore.ACTION_IMAGE_CAPTURE); // capture image action
                        // The temp file is exposed through the FileProvider authority as a content
                        // URI. EXTRA_OUTPUT tells the camera app to write the full-size image
                        // there.
                        Uri photoURI =
                                FileProvider.getUriForFile(
                                        this,
                                        "tr.com.brataro.android.provider",
                                        createImageFile(this));
                        tIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        cameraLauncher.launch(tIntent);
                    } catch (IOException e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception ex) {
                        }
                        AppUtils.showErrorMessage(this, e.getMessage());
                    }
                }
            } else {
                AppUtils.showErrorToast(this, R.string.images_limit);
            }
        } catch (Exception e) {
            AppUtils.showErrorMessage(this, e.getMessage());
        }
    }

    public final void pickImage() {
        try {
            if (imagesPathArray.size() < 5) {
                // Opens the system picker over external images; the picked result is delivered to
                // galleryLauncher's handler.
                Intent gIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                gIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                galleryLauncher.launch(gIntent);
            } else {
                AppUtils.showErrorToast(this, R.string.images_limit);
            }
        } catch (Exception e) {
            AppUtils.showErrorMessage(this, e.getMessage());
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Hides the second item of menu_main on this screen.
        menu.getItem(1).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A "reCreate" extra finishes this instance and starts a fresh one with the same intent,
        // so the screen is rebuilt from scratch.
        if (intent.getBooleanExtra("reCreate", false)) {
            DetailsActivity.this.finish();
            DetailsActivity.this.startActivity(intent);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_share) {
            // Installs a VM policy built with no detections, which turns off StrictMode VM checks
            // for the rest of the process.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            ArrayList<Uri> files = new ArrayList<>();
            Intent sendIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
            sendIntent.setType("text/plain");
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, stop.getStopName());
            // Attachments come from the drawn tiles, not from imagesPathArray, so null entries
            // skipped by showImages are left out here too.
            for (int i = 0; i < imgLayout.getChildCount(); i++) {
                RelativeLayout rl = (RelativeLayout) imgLayout.getChildAt(i);
                ImageView imageView = rl.findViewById(R.id.imgPrev);
                String filePath = imageView.getTag(R.string.app_name).toString();
                files.add(
                        FileProvider.getUriForFile(
                                this,
                                "tr.com.brataro.android.provider",
                                new File(filePath)));
            }
            // Empty when there is no RouteStop; otherwise the route is looked up by the
            // RouteStop's route id.
            String routeName =
                    (routeStop != null)
                            ? db.getRouteDao().getRoute(routeStop.getRouteId()).getName()
                            : "";
            // The body holds the route label and name, then the stop label and stop name, then the
            // notes and arrival time when each is present.
            StringBuilder body =
                    new StringBuilder(
                            getString(R.string.route_name)
                                    + routeName
                                    + getString(R.string.stop_code)
                                    + stop.getStopName());
            if (!noteText.getText().toString().isEmpty()) {
                body.append(getString(R.string.notes)).append(noteText.getText().toString());
            }
            if (routeStop != null) {
                if (routeStop.getTransactionDate() != null) {
                    body.append(getString(R.string.arrival))
                            .append(
                                    AppUtils.getDateTimeFormat(this)
                                            .format(routeStop.getTransactionDate()));
                }
            }
            sendIntent.putExtra(Intent.EXTRA_TEXT, body.toString());
            // The stream extra is added only when at least one image tile exists.
            if (!files.isEmpty())
                sendIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
            startActivity(Intent.createChooser(sendIntent, getText(R.string.share_title)));
        } else if (id == android.R.id.home) {
            // The toolbar home action runs the same back callback only while it is enabled, and
            // the event is reported as handled either way.
            if (onBackCallback.isEnabled()) onBackCallback.performAction();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int state : grantResults) {
        }
        // Only the first grant result is checked: code 155 retries the camera and code 2 retries
        // the gallery.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 155) {
                takePhoto();
            } else if (requestCode == 2) {
                pickImage();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        noteText.setFocusable(true);
        // Runs on every resume; setOnFocusChangeListener replaces any listener set on an earlier
        // resume.
        noteText.setOnFocusChangeListener(new FocusChangeHandler(1, this));
    }
}
