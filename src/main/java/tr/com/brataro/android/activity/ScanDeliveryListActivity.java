/*
 * Collects input for building a delivery list with text recognition: up to three photos, gallery
 * picks or files held as URIs in scannedUris, plus an optional typed or pasted address list.
 * refreshImageList rebuilds the thumbnail strip from scannedUris, choosing a Glide thumbnail or a
 * document icon for each entry. updateSubmitVisibility shows the submit button once either input
 * has content. onCreate resolves the route country code, wires the listeners and launchers, and
 * offers to paste multi-line clipboard text. showState switches between processingLayout and
 * readyLayout based on the ocrListProcessing preference.
 */
package tr.com.brataro.android.activity;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import tr.com.brataro.android.R;
import tr.com.brataro.android.database.DB;

import unnamed.AppUtils;
import unnamed.ClickAction;
import unnamed.EdgeToEdgeActivity;
import unnamed.PhotoClickListener;
import unnamed.PickerRequestContract;
import unnamed.Prefs;
import unnamed.ReplyClickListener;
import unnamed.ScanListClickListener;
import unnamed.ScanResultHandler;
import unnamed.SwitchingTextWatcher;

public class ScanDeliveryListActivity extends EdgeToEdgeActivity {

   /**
    * Holds Uri objects. Null entries are skipped by refreshImageList, and the size drives list
    * visibility and the three-item limit in onResume.
    */
   public final ArrayList scannedUris;
  public LinearLayout listContainer, photoOption, galleryOption, fileOption, processingLayout, readyLayout;
  public TextInputLayout addressInputLayout;
  public EditText addressInput;
  public TextView clearButton;

    public static final int DEFAULT_MODE = 0;
  public TextView emptyText, listCountLabel, pasteLabel;
  public Button submitButton;
  public ActivityResultLauncher cameraLauncher, fileLauncher, multiPickLauncher;
  /**
   * Zero means no routeID extra was passed, which skips the stored country code lookup in
   * onCreate.
   */
  public long routeId;
  /**
   * Ends up holding the route's stored code, else the extra, else the country_code preference, in
   * that priority.
   */
  public String routeCountryCode;
  public final ActivityResultLauncher resultLauncher;
  
  /**
   * The launcher is registered in the constructor so it exists before the activity starts; its
   * results go to ScanResultHandler index 0.
   */
  public ScanDeliveryListActivity() {
     scannedUris = new ArrayList();
     resultLauncher = registerForActivityResult(new PickerRequestContract(3), new ScanResultHandler(this, 0));
  }
    
  /**
   * Both layouts are hidden first. State 1 then shows processingLayout and any other value shows
   * readyLayout, so exactly one is visible afterwards.
   */
  public final void showState(int state) {
    processingLayout.setVisibility(View.GONE);
    readyLayout.setVisibility(View.GONE);
    switch (state) {
      case 1:
        processingLayout.setVisibility(View.VISIBLE);
        break;
      default:
        readyLayout.setVisibility(View.VISIBLE);
        break;
    }
  }
	
  /**
   * Content URIs take the extension from the resolver's MIME type, which can yield null for an
   * unknown type; other URIs use the file extension of their path. Any exception, such as a null
   * scheme, is printed and the initial empty string is returned.
   */
  public final String getFileExtension(Uri uri) {
    String extension = "";
    try {
      if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
        ContentResolver cr = getContentResolver();
        extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(cr.getType(uri));
      } else {
        String uriString = Uri.fromFile(new File(uri.getPath())).toString();
        extension = MimeTypeMap.getFileExtensionFromUrl(uriString);
      }
    } catch (Exception x) {
      x.printStackTrace();
    }

    return extension;
  }

  /**
   * Each non-null URI gets a 140 by 140 frame. The frame holds the thumbnail, inset 5 on every
   * side, and a 30 by 30 close button pinned right and tagged with the same list element. Submit
   * visibility is refreshed at the end, even for an empty list.
   */
  public final void refreshImageList() {
    listContainer.removeAllViews();
    for (int i = 0; i < scannedUris.size(); i++) {
      if (scannedUris.get(i) != null) {
        Uri uri = (Uri) scannedUris.get(i);

        RelativeLayout relativeLayout = new RelativeLayout(this);
        ImageView imageView = new ImageView(this);
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(AppUtils.dpToPx(140), AppUtils.dpToPx(140));
        relativeLayout.setLayoutParams(params);

        imageView.setId(R.id.scannedId);
        // setTag with a key needs a resource id as the key, hence the string resource id; the URI
        // then travels with the view handed to PhotoClickListener.
        imageView.setTag(R.string.uri, uri);
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(
                AppUtils.dpToPx(5),
                AppUtils.dpToPx(5),
                AppUtils.dpToPx(5),
                AppUtils.dpToPx(5));
        imageView.setLayoutParams(params);
        relativeLayout.addView(imageView);

        TextView closeButton = new TextView(this);
        closeButton.setText("X");
        closeButton.setBackground(getDrawable(R.drawable.background_circular));
        closeButton.setTag(scannedUris.get(i));
        closeButton.setTypeface(closeButton.getTypeface(), Typeface.BOLD);
        closeButton.setTextColor(getResources().getColor(R.color.textColorInverse));
        closeButton.setTextSize(20);
        closeButton.setGravity(Gravity.CENTER);
        closeButton.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        params = new RelativeLayout.LayoutParams(AppUtils.dpToPx(30), AppUtils.dpToPx(30));
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeButton.setLayoutParams(params);
        relativeLayout.addView(closeButton);

        closeButton.setOnClickListener(
                new ReplyClickListener(
                        14,
                        this,
                        closeButton,
                        relativeLayout));

        listContainer.addView(relativeLayout);

        // Defaults to image. A content URI decides by MIME type, so image/png is an image and
        // application/pdf is not. Without a type, the extension decides: scan.JPG lowercases to
        // jpg and is an image, while pdf, an empty extension or anything outside jpg, jpeg, png
        // and bmp is not. A null extension or any exception keeps the entry an image.
        boolean isImage = true;
        try {
          String mimeType = null;
          if (uri.getScheme() != null && uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            ContentResolver cr = getContentResolver();
            mimeType = cr.getType(uri);
          }

          if (mimeType != null) {
            isImage = mimeType.startsWith("image/");
          } else {
            String extension = getFileExtension(uri);
            if (extension != null) {
              if (extension.equalsIgnoreCase("pdf")) {
                isImage = false;
              } else if (!Arrays.asList("jpg", "jpeg", "png", "bmp")
                      .contains(extension.toLowerCase())) {
                isImage = false;
              }
            }
          }
        } catch (Exception x) {
          x.printStackTrace();
          isImage = true;
        }

        // Non-images show the document icon, padded 36 on each side, instead of a Glide load.
        if (!isImage) {
          int size = AppUtils.dpToPx(36);
          imageView.setImageResource(R.drawable.icon_pdf);
          imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
          imageView.setPadding(size, size, size, size);
        } else {
            // Center crop and then 16 pixel rounded corners are applied in that order; a failed
            // load shows ic_photo_error.
            RequestBuilder glideRequest = Glide.with(this)
                    .load(uri)
                    .apply(new RequestOptions()
                            .transform(new CenterCrop(), new RoundedCorners(16)))
                    .error(R.drawable.ic_photo_error);
          glideRequest.into(imageView);
        }

        imageView.setOnClickListener(
                new PhotoClickListener(
                        this,
                        isImage,
                        imageView,
                        1));
      }
    }
    updateSubmitVisibility();
  }

  /**
   * Text is trimmed first, so with no URIs an input of only spaces still hides the button.
   */
  public final void updateSubmitVisibility() {
    boolean hasContent =
        !scannedUris.isEmpty() || !addressInput.getText().toString().trim().isEmpty();
    submitButton.setVisibility(hasContent ? View.VISIBLE : View.GONE);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_scan_plan);
    setTitle(getString(R.string.optimize_delivery_list_with_ocr));
    // The processing flag is written false before it is read back below to choose the initial
    // state.
    Prefs.putBoolean(this, "ocrListProcessing", false);
    routeId = getIntent().getLongExtra("routeID", 0);
    routeCountryCode = getIntent().getStringExtra("routeCountryCode");
    // A positive routeId lets that route's stored code override the extra; a null or empty stored
    // value, or a failed query, keeps the extra. If the result is still null or empty, the
    // country_code preference is used, defaulting to US.
    if (routeId > 0) {
      try {
        String dbCountry = DB.getDatabase(this).getRouteDao().getRouteCountryCode(routeId);
        if (dbCountry != null && !dbCountry.isEmpty()) {
          routeCountryCode = dbCountry;
        }
      } catch (Exception x) {
        x.printStackTrace();
      }
    }
    if (routeCountryCode == null || routeCountryCode.isEmpty()) {
      routeCountryCode = Prefs.getString2(this, "country_code", "US");
    }

    listContainer = findViewById(R.id.imgList);
    listCountLabel = findViewById(R.id.listCount);
    submitButton = findViewById(R.id.savePost);

    photoOption = findViewById(R.id.photo);
    galleryOption = findViewById(R.id.gallery);
    fileOption = findViewById(R.id.file);
    addressInputLayout = findViewById(R.id.address_input_layout);
    processingLayout = findViewById(R.id.processingLayout);
    readyLayout = findViewById(R.id.readyLayout);
    clearButton = findViewById(R.id.clearButton);
    addressInput = findViewById(R.id.address_input);
    emptyText = findViewById(R.id.empty_text);
    pasteLabel = findViewById(R.id.pasteLabel);

    // Only a non-empty list fills the input and reveals both the field and its layout; otherwise
    // their visibility is left as laid out.
    String initialAddressList = getIntent().getStringExtra("initialAddressList");
    if (initialAddressList != null && !initialAddressList.isEmpty()) {
      addressInput.setText(initialAddressList);
      addressInput.setVisibility(View.VISIBLE);
      addressInputLayout.setVisibility(View.VISIBLE);
    }

    boolean isProcessing = Prefs.getBooleanWithDefault(this, "ocrListProcessing", false);
    if (isProcessing) {
      showState(2);
    } else {
      showState(1);
    }

    // Runs after the initial text is set, so a prefilled list shows the submit button at once.
    updateSubmitVisibility();

    photoOption.setOnClickListener(
        new ScanListClickListener(
            this,
            0));

    galleryOption.setOnClickListener(
        new ScanListClickListener(
            this,
            1));

    fileOption.setOnClickListener(
        new ScanListClickListener(
            this,
            2));

    pasteLabel.setOnClickListener(
        new ScanListClickListener(
            this,
            3));

    submitButton.setOnClickListener(
        new ScanListClickListener(
            this,
            4));

    addressInput.addTextChangedListener(
        new SwitchingTextWatcher(
            7,
            this));

    clearButton.setOnClickListener(
        new ScanListClickListener(
            this,
            5));

    // Still registered before the activity starts, as onCreate precedes onStart. Each launcher has
    // its own handler index: 5 for multi-pick, 6 for camera, 7 for file.
    multiPickLauncher =
                registerForActivityResult(new PickerRequestContract(4),
            new ScanResultHandler(
                this, 5));
    cameraLauncher =
            registerForActivityResult(new PickerRequestContract(3),
            new ScanResultHandler(
                this, 6));
    fileLauncher =
            registerForActivityResult(new PickerRequestContract(3),
            new ScanResultHandler(
                this, 7));

    // Offer to paste multi-line clipboard text as the address list
    try {
      ClipboardManager clipboardManager =
          (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
      // The checks run in this order so no description is read when there is no clip. Only the
      // first item is examined, and requireNonNull turns a missing clip into an exception that the
      // catch absorbs.
      if (clipboardManager != null
          && clipboardManager.hasPrimaryClip()
          && clipboardManager.getPrimaryClipDescription() != null
          && clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
        ClipData clipData = clipboardManager.getPrimaryClip();
        Objects.requireNonNull(clipData);
        ClipData.Item item = clipData.getItemAt(0);
        if (item != null) {
          CharSequence text = item.getText();
          if (text != null && text.length() != 0) {
            String clipboardText = text.toString().trim();
            long lineCount;
            // String.lines is used only on Android 13 and later; below that lineCount stays 0 and
            // the dialog is never offered. Blank lines are ignored, so two addresses with an empty
            // line between them count as 2 and trigger the dialog, while a single address does
            // not.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
              lineCount = clipboardText.lines().filter(line -> !line.isBlank()).count();
            } else {
              lineCount = 0;
            }

            if (lineCount >= 2) {
              AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
              String confirmMessage = getString(R.string.clipboard_paste_confirm_message);
              alertBuilder.setMessage(confirmMessage);
              // Agreeing passes the trimmed clipboard text to ClickAction index 7; the null
              // negative listener just dismisses the dialog.
              alertBuilder.setPositiveButton(R.string.paste, new ClickAction(
                  7, this, clipboardText));
              alertBuilder.setNegativeButton(R.string.disagree, null);
              alertBuilder.show();
            }
          }
        }
      }
    } catch (Exception x) {
      x.printStackTrace();
    }

  }
  @Override
  public final void onResume() {
    super.onResume();
    
    // The list and its count label are shown only while at least one URI is held.
    if (scannedUris.isEmpty()) {
      listContainer.setVisibility(View.GONE);
      listCountLabel.setVisibility(View.GONE);
    } else {
      listContainer.setVisibility(View.VISIBLE);
      listCountLabel.setVisibility(View.VISIBLE);
    }

    // Only at exactly three URIs are the photo, gallery and file options disabled; this method
    // never enables them again.
    if (scannedUris.size() == 3) {
      photoOption.setEnabled(false);
      galleryOption.setEnabled(false);
      fileOption.setEnabled(false);
    }

    // A processing flag set since creation switches the screen back to state 2, as onCreate shows
    // it: the readyLayout with its "being read" text, not the form with the submit button.
    boolean isProcessing = Prefs.getBooleanWithDefault(this, "ocrListProcessing", false);
    if (isProcessing) {
      showState(2);
    }

    // Rerun on resume so text or URIs changed while the activity was in the background are
    // reflected in the submit button.
    updateSubmitVisibility();
  }
}
