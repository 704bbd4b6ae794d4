/*
 * Collects a user report about a wrong or missing place through a paged flow and sends it as JSON
 * through ApiClient2. Step 1 picks a category card, step 2 edits coordinates, address or name,
 * step 3 takes a message and up to three photos, and step 4 builds and sends the payload. onCreate
 * seeds the original values from the launching intent's extras and wires every button. changeStep
 * moves between the panels and validates before moving forward, with step and category as the
 * shared state. Photos come back through the result launchers into addPhotosFromIntent, and
 * encodeImages turns the collected URIs into Base64 entries when the report is built.
 */
package tr.com.brataro.android.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import tr.com.brataro.android.R;
import unnamed.ApiClient2;
import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.EdgeToEdgeActivity;
import unnamed.MathUtils;
import unnamed.PrefsHelper;
import unnamed.ReportDataCallback;
import unnamed.UriPathResolver;

public class ReportDataActivity extends EdgeToEdgeActivity {
    public TextView headerText, subtitleText;
    public CardView cardWrongAddress, cardWrongCoordinates, cardWrongName, cardMissingPlace, cardOtherIssue, selectedCard;
    public TextView addressText, selectedCategoryText, useMapButton, submitButton, submitStatusText;
    public SegmentedGroup radioGroup;
    public Button nextButton, backButton;
    public EditText addressInput, nameInput, latitudeInput, longitudeInput, messageInput;
    public ImageButton mapPickButton, addPhotoButton;
    public LinearLayout introPanel, optionsView, addPhotoLayout, stepOnePanel, stepTwoPanel, stepThreePanel, photosLayout, coordinatesSection, addressSection, nameSection, contentLayout;
    public ImageView locationIcon;
    /**
     * The original values come from the intent extras. originalAddress is compared with the edited
     * address in changeStep, and stopName is sent as the name unless the report is for a missing
     * place.
     */
    public String countryCode, originalAddress, stopName, categoryLabel;
    /**
     * Rounded to 8 decimals in onCreate. A value of 0 is treated as "no coordinate" when filling
     * the inputs and when toggling the radio group.
     */
    public double originalLat, originalLon;
    /**
     * category uses the codes listed below DEFAULT_VALUE, with 0 meaning nothing chosen yet. step
     * stays within 0..4 because changeStep clamps it.
     */
    public int geocodeType, category = 0, step = 1;
    /**
     * Held in insertion order. Both add-photo handlers refuse new picks once it holds 3 entries,
     * and the remove buttons built in addPhotosFromIntent delete entries from it.
     */
    public final ArrayList<Uri> photoUris = new ArrayList<>();
    // Categories: 0 none selected, 1 other issue, 2 wrong address, 3 wrong coordinates, 4 wrong name, 5 missing place
    public static final int DEFAULT_VALUE = 0;

    /**
     * All three launchers pass their result to addPhotosFromIntent. A cancelled pick usually comes back with
     * no data intent, and addPhotosFromIntent ignores it.
     */
    public final ActivityResultLauncher<Intent> pickImageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        Intent resultData = result.getData();
        addPhotosFromIntent(resultData);
    });

    public final ActivityResultLauncher<Intent> pickDocumentLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        Intent resultData = result.getData();
        addPhotosFromIntent(resultData);
    });

    public final ActivityResultLauncher<Intent> takePhotoLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        Intent resultData = result.getData();
        addPhotosFromIntent(resultData);
    });

    public final Handler handler = new Handler();
    /**
     * Read from the extras, then reset by every selectCategory call and set true again only for
     * category 5. When true, the typed name is sent and the coordinate validity check in
     * changeStep is skipped.
     */
    public boolean isMissingPlace = false;
    /**
     * Read with getLong, which yields 0 when the extra is absent, and widened to double before it
     * is sent as stop_id.
     */
    public double stopId = 0;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_data);
        setTitle(R.string.report_incorrect_info);

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            // The number is formatted with Locale.ENGLISH so the decimal separator is always '.',
            // which parseDouble accepts. For example, 41.0082376543 becomes "41.00823765" and then
            // 41.00823765. A missing extra reads as 0.0.
            originalLat = Double.parseDouble(String.format(Locale.ENGLISH, "%.8f", extras.getDouble("lat")));
            originalLon = Double.parseDouble(String.format(Locale.ENGLISH, "%.8f", extras.getDouble("lon")));
            countryCode = extras.getString("countryCode");
            originalAddress = extras.getString("address");
            stopId = extras.getLong("stopId");
            stopName = extras.getString("stopName");
            isMissingPlace = extras.getBoolean("isMissingPlace");
            // The value becomes 2 when the flag is true and 1 when it is false or absent. It stays
            // 0 if the activity was started with no extras at all.
            geocodeType = extras.getBoolean("geocodeType") ? 2 : 1;
        }

        stepOnePanel = findViewById(R.id.stepOnePanel);
        stepTwoPanel = findViewById(R.id.stepTwoPanel);
        stepThreePanel = findViewById(R.id.stepThreePanel);
        introPanel = findViewById(R.id.introPanel);

        cardWrongAddress = findViewById(R.id.cardWrongAddress);
        cardWrongCoordinates = findViewById(R.id.cardWrongCoordinates);
        cardWrongName = findViewById(R.id.cardWrongName);
        cardMissingPlace = findViewById(R.id.cardMissingPlace);
        cardOtherIssue = findViewById(R.id.cardOtherIssue);


        addressText = findViewById(R.id.addressText);
        addressInput = findViewById(R.id.addressText2);

        nameInput = findViewById(R.id.nameInput);
        latitudeInput = findViewById(R.id.dec_lat);
        longitudeInput = findViewById(R.id.dec_lon);
        useMapButton = findViewById(R.id.useMapButton);
        optionsView = findViewById(R.id.coordinatesPanel);

        radioGroup = findViewById(R.id.typeToggle);

        coordinatesSection = findViewById(R.id.coordinatesSection);
        addressSection = findViewById(R.id.addressSection);
        nameSection = findViewById(R.id.nameSection);

        submitButton = findViewById(R.id.submitButton);

        headerText = findViewById(R.id.headerLabel);
        subtitleText = findViewById(R.id.subHeaderLabel);


        messageInput = findViewById(R.id.messageInput);
        mapPickButton = findViewById(R.id.mapPickButton);
        addPhotoButton = findViewById(R.id.addPhotoButton);
        addPhotoLayout = findViewById(R.id.addPhotoLayout);
        photosLayout = findViewById(R.id.photoContainer);
        locationIcon = findViewById(R.id.locationIcon);


        selectedCategoryText = findViewById(R.id.selectedCategoryText);

        nextButton = findViewById(R.id.nextButton);
        backButton = findViewById(R.id.backButton);

        contentLayout = findViewById(R.id.submitPanel);
        submitStatusText = findViewById(R.id.submitStatusText);

        // Preselects the missing-place card. selectCategory clears isMissingPlace first and then
        // sets it again for category 5, so the flag survives this call.
        if (isMissingPlace) {
            selectCategory(5);
        }

        addressText.setText(originalAddress);
        addressInput.setText(originalAddress);
        // Zero coordinates leave the inputs empty instead of showing "0.00000000".
        if (originalLat != 0)
            latitudeInput.setText(String.format(Locale.ENGLISH, "%.8f", originalLat));
        if (originalLon != 0)
            longitudeInput.setText(String.format(Locale.ENGLISH, "%.8f", originalLon));

        // Back passes false, which moves one step back. Next passes true, which validates and then
        // moves forward.
        backButton.setOnClickListener(v -> {
            changeStep(false);
        });

        nextButton.setOnClickListener(v -> {
            changeStep(true);
        });


        // The picker is started with startActivity, so no location comes back into this activity
        // through a result.
        mapPickButton.setOnClickListener(v -> {
            try {
                Intent intent = new Intent(this, PickLocationActivity.class);

                intent.putExtra("lat", originalLat);
                intent.putExtra("lon", originalLon);

                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        cardWrongAddress.setOnClickListener(v -> {
            selectCategory(2);
        });

        cardWrongCoordinates.setOnClickListener(v -> {
            selectCategory(3);
        });

        cardWrongName.setOnClickListener(v -> {
            selectCategory(4);
        });

        cardMissingPlace.setOnClickListener(v -> {
            selectCategory(5);
        });

        cardOtherIssue.setOnClickListener(v -> {
            selectCategory(1);
        });

        // Forcing step to 3 before advancing runs only the step-3 checks, which are a chosen
        // category and, for category 1, a message. It then lands on step 4, which submits the
        // report from any current step.
        useMapButton.setOnClickListener(v -> {
            step = 3;
            changeStep(true);
        });

        // Three photos is the cap. The dialog's choice decides the route: the camera action opens
        // CustomCamera through takePhotoLauncher, and anything else opens the system document
        // picker for images through pickImageLauncher.
        addPhotoButton.setOnClickListener(v -> {
            if (photoUris.size() == 3)
                AppUtils.showMessage(this, R.string.too_much_image);
            else {
                final DialogFragment newFragment = new BottomCameraDialogFragment(new BottomCameraDialogFragment.OnItemSelectedListener() {
                    @Override
                    public void pictureSelected(int actionRes) {
                        final Intent intent = actionRes == R.string.camera ? new Intent(ReportDataActivity.this, CustomCamera.class) : new Intent(Intent.ACTION_OPEN_DOCUMENT)
                                .addCategory(Intent.CATEGORY_OPENABLE)
                                .setType("image/*");

                        if (actionRes == R.string.camera)
                            takePhotoLauncher.launch(intent);
                        else
                            pickImageLauncher.launch(intent);
                    }
                });
                newFragment.show(getSupportFragmentManager(), "showPhotoDialog");
            }
        });

        // Same behaviour as addPhotoButton, so tapping anywhere on the add-photo area opens the
        // same dialog.
        addPhotoLayout.setOnClickListener(v -> {
            if (photoUris.size() == 3)
                AppUtils.showMessage(this, R.string.too_much_image);
            else {
                final DialogFragment newFragment = new BottomCameraDialogFragment(new BottomCameraDialogFragment.OnItemSelectedListener() {
                    @Override
                    public void pictureSelected(int actionRes) {
                        final Intent intent = actionRes == R.string.camera ? new Intent(ReportDataActivity.this, CustomCamera.class) : new Intent(Intent.ACTION_OPEN_DOCUMENT)
                                .addCategory(Intent.CATEGORY_OPENABLE)
                                .setType("image/*");

                        if (actionRes == R.string.camera)
                            takePhotoLauncher.launch(intent);
                        else
                            pickImageLauncher.launch(intent);
                    }
                });
                newFragment.show(getSupportFragmentManager(), "showPhotoDialog");
            }
        });


        // Applies only when there is no original location, meaning both coordinates are 0. While
        // the first toggle is checked, the second is disabled. Any cast or index failure is
        // ignored.
        radioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            try {
                if (originalLat == 0 && originalLon == 0) {
                    RadioButton rb = (RadioButton) radioGroup.getChildAt(0);

                    if (rb.isChecked()) {
                        radioGroup.getChildAt(1).setEnabled(false);
                    } else {
                        radioGroup.getChildAt(1).setEnabled(true);
                    }
                }
            } catch (Exception e) {
            }
        });


        // Builds and sends the same payload as step 4 of changeStep, but runs none of changeStep's
        // validation first.
        submitButton.setOnClickListener(v -> {// final step
            try {
                double lat = 0, lon = 0;
                // An empty or unparseable field leaves the value at 0 instead of failing the
                // submit.
                if (latitudeInput.getText().toString().length() > 0) {
                    try {
                        lat = Double.parseDouble(latitudeInput.getText().toString());
                    } catch (Exception e) {

                    }
                }
                if (longitudeInput.getText().toString().length() > 0) {
                    try {
                        lon = Double.parseDouble(longitudeInput.getText().toString());
                    } catch (Exception e) {

                    }
                }

                String addressStr = addressInput.getText().toString();

                JSONArray imgArr = new JSONArray();

                if (photoUris != null && photoUris.size() > 0) {
                    encodeImages(imgArr);
                }

                JSONObject poiObj = new JSONObject();

                // The last stored location from preferences is sent as nearest_lat and
                // nearest_lon, next to the reported place's own coordinates.
                double lastLat = PrefsHelper.getDouble(this, "lastLat");
                double lastLon = PrefsHelper.getDouble(this, "lastLon");

                poiObj.put("nearest_lat", lastLat);
                poiObj.put("nearest_lon", lastLon);
                poiObj.put("lang", Locale.getDefault().getLanguage());
                poiObj.put("stop_id", stopId);
                poiObj.put("country_code", countryCode);
                poiObj.put("geocode_type", geocodeType);
                poiObj.put("category", category);

                // The typed name is sent only for a missing place. Every other category sends the
                // name received in the extras.
                poiObj.put("name", isMissingPlace ? this.nameInput.getText().toString() : stopName);
                poiObj.put("lat", originalLat);
                poiObj.put("lon", originalLon);
                poiObj.put("address", originalAddress);

                // When the first toggle is checked or the category is 1, the value is null.
                // Android's org.json removes a key put with null, so new_lat, new_lon and
                // new_address are then left out of the payload.
                poiObj.put("new_lat", ((RadioButton) (radioGroup.getChildAt(0))).isChecked() || category == 1 ? null : lat);
                poiObj.put("new_lon", ((RadioButton) (radioGroup.getChildAt(0))).isChecked() || category == 1 ? null : lon);
                poiObj.put("new_address", ((RadioButton) (radioGroup.getChildAt(0))).isChecked() || category == 1 ? null : addressStr);
                poiObj.put("message", messageInput.getText().toString());

                poiObj.put("images", imgArr);

                Log.i("reportLocation", poiObj.toString());

                // Hides the submit panel and status text before the request starts. The
                // ReportDataCallback built with this activity receives the outcome.
                contentLayout.setVisibility(View.GONE);
                submitStatusText.setVisibility(View.GONE);

                ApiClient2.getInstance().reportWrongLocation(ReportDataActivity.this, poiObj, new ReportDataCallback(ReportDataActivity.this, 3));

            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.showMessage(this, R.string.error_occurred_data_invalid);
            }
        });

    }


    /**
     * Clears the check icon on the previously selected card, then picks the card and label for the
     * given code and marks the new card. Codes 2 to 5 map to their own cards. Any other value,
     * including 1, selects the other-issue card, but the value is stored as given. If a card's
     * first child is not an ImageView, the cast failure is printed and the category is not stored.
     */
    public final void selectCategory(int category) {
        try {
            isMissingPlace = false;
            if (selectedCard != null) {
                ImageView iView = (ImageView) (selectedCard.getChildAt(0));
                iView.setBackgroundResource(R.drawable.cornflower_circle);
                iView.setImageResource(android.R.color.transparent);
            }

            if (category == 2) {
                selectedCard = cardWrongAddress;
                categoryLabel = getString(R.string.address);
            } else if (category == 3) {
                selectedCard = cardWrongCoordinates;
                categoryLabel = getString(R.string.coordinates_locations);
            } else if (category == 4) {
                selectedCard = cardWrongName;
                categoryLabel = getString(R.string.name_text);
            } else if (category == 5) {
                selectedCard = cardMissingPlace;
                categoryLabel = getString(R.string.nearby_missing_place);
                isMissingPlace = true;
            } else {
                selectedCard = cardOtherIssue;
                categoryLabel = getString(R.string.report_other_incorrect);
            }

            if (selectedCard != null) {
                ImageView iView = (ImageView) (selectedCard.getChildAt(0));
                iView.setImageResource(R.drawable.ic_check_black);
                this.category = category;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Inflates the help menu. An inflation failure is ignored and the default result is still
     * returned.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.menu_report_place, menu);
        } catch (Exception exception) {
        }

        return super.onCreateOptionsMenu(menu);
    }


    /**
     * For each photo URI, this finds a file name and size, works out an extension, and reads the
     * bytes. jpg, jpeg and png are decoded, rotated by EXIF, scaled and re-encoded as JPEG. Other
     * types are sent as raw bytes. Each result is appended as {name, ext, image_data}. A failure
     * on one URI is printed, and that image is skipped while the others go on.
     */
    public final void encodeImages(JSONArray imgArr) {
        List<String> allowedExtensions = Arrays.asList("jpg", "jpeg", "png");
        for (Uri uri : photoUris) {
            String picture1Path = UriPathResolver.resolvePath(this, uri);
            try {
                int photoSize = 0;
                String fileName = "";

                try {
                    if (uri.getScheme() != null && uri.getScheme().equals("content")) {
                        // For content URIs, the display name and byte size come from the
                        // provider's OpenableColumns. A query failure leaves the name empty and
                        // the size 0 for the fallbacks below.
                        Cursor returnCursor = getContentResolver().query(uri, null, null, null, null);

                        if (returnCursor != null) {
                            int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                            int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
                            returnCursor.moveToFirst();
                            fileName = returnCursor.getString(nameIndex);
                            photoSize = (int) returnCursor.getLong(sizeIndex);
                            returnCursor.close();
                        }
                    }

                } catch (Exception er) {
                    er.printStackTrace();
                }

                try {
                    // Fallback name from the last segment of the resolved path. For example,
                    // "/storage/emulated/0/DCIM/a.jpg" gives "a.jpg". A null path throws, which is
                    // caught, and the name stays empty.
                    if (fileName.length() == 0) {
                        String[] strArr = picture1Path.split("/");
                        fileName = strArr[strArr.length - 1];
                    }

                } catch (Exception er) {
                    er.printStackTrace();
                }

                File file = null;
                InputStream fis = null;
                String fileExtension = "";

                try {
                    fileExtension = getFileExtension(uri);


                    // When the MIME-based extension is missing or longer than 5 characters, the
                    // name's suffix is used instead, lowercased. For example, "IMG_1.JPG" gives
                    // "jpg".
                    if (fileExtension == null || fileExtension.length() == 0 || fileExtension.length() > 5) {
                        String[] fileNameArr = fileName.split("\\.");
                        fileExtension = fileNameArr[fileNameArr.length - 1].toLowerCase();
                    }
                } catch (Exception er) {
                    er.printStackTrace();
                }



                // A URI with no scheme is read from the resolved path, and a "file" URI from its
                // decoded path. Every other scheme is read through the content resolver.
                if (uri.getScheme() == null) {
                    file = new File(picture1Path);
                } else if (uri.getScheme().equals("file")) {
                    file = new File(uri.getPath());
                }

                if (file != null) {
                    fis = new FileInputStream(file);
                } else {
                    try {
                        // In the content-resolver case, file still points at the resolved path so
                        // the raw branch can fall back to file.length() when the provider gave no
                        // size.
                        file = new File(picture1Path);
                    } catch (Exception ex) {
                    }
                    fis = getContentResolver().openInputStream(uri);
                }

                InputStream inputStream = fis;
                String encoded = "";

                // The match is case-sensitive against lowercase entries. Both extension sources
                // are normally lowercase here, since the name fallback lowercases.
                if (allowedExtensions.contains(fileExtension)) {
                    Bitmap bm = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                    // EXIF orientation is read from the resolved file path, not from the stream
                    // that was just consumed.
                    bm = AppUtils.rotateBitmapByExif(picture1Path, bm);

                    ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
                    // The bitmap is passed to AppUtils.scaleBitmapToFit with 1024 by 1024 bounds,
                    // then compressed as JPEG at quality 80 into memory.
                    Bitmap doneBitmap = AppUtils.scaleBitmapToFit(bm, 1024, 1024);
                    doneBitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayBitmapStream);

                    byte[] b = byteArrayBitmapStream.toByteArray();

                    // Base64.DEFAULT wraps the output with line breaks every 76 characters.
                    encoded = android.util.Base64.encodeToString(b, Base64.DEFAULT);
                    byteArrayBitmapStream.flush();
                    byteArrayBitmapStream.close();
                } else {

                    // The buffer size comes from the provider's size or else the file length.
                    // readFully throws EOFException if the stream holds fewer bytes, and the outer
                    // catch then skips the image.
                    if (photoSize == 0) {
                        photoSize = (int) file.length();
                    }
                    byte[] bytes = new byte[photoSize];
                    DataInputStream dis = new DataInputStream(inputStream);
                    dis.readFully(bytes);
                    encoded = android.util.Base64.encodeToString(bytes, Base64.DEFAULT);

                    try {
                        dis.close();
                    } catch (Exception er) {
                        er.printStackTrace();
                    }
                }

                // Normalises the extension to start with a dot. For example, "png" becomes ".png".
                if (fileExtension != null) {
                    if (!fileExtension.startsWith("."))
                        fileExtension = "." + fileExtension;
                }

                JSONObject imgObj = new JSONObject();
                imgObj.put("name", fileName);
                imgObj.put("ext", fileExtension);
                imgObj.put("image_data", encoded);

                imgArr.put(imgObj);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * For content URIs, the provider's MIME type is mapped to an extension, so "image/jpeg" gives
     * "jpg". Other schemes turn the path into a file URL and read its suffix. The result is null
     * when there is no path or the MIME type is unknown, and encodeImages then falls back to the
     * file name.
     */
    public final String getFileExtension(Uri uri) {
        if (uri.getScheme() != null && uri.getScheme().equals("content")) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            String type = getContentResolver().getType(uri);
            return mime.getExtensionFromMimeType(type);
        } else {
            if (uri.getPath() != null) {
                return MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString());
            } else
                return null;
        }
    }


    /**
     * true moves forward and false moves back. Only forward moves are validated, and a failed
     * check returns before step changes. After the step is clamped, all three panels are hidden
     * and the one for the new step is shown. Step 0 closes the activity and step 4 sends the
     * report.
     */
    public final void changeStep(boolean isprev) {
        if (isprev) {
            try {
                // No forward move is allowed until a category is chosen, which keeps category 0
                // out of steps 2 to 4.
                if (category == 0) {
                    AppUtils.showMessage(this, R.string.need_select_category_option);
                    return;
                }


                if (step == 3) {
                    if (category == 1 && messageInput.getText().toString().length() == 0) {
                        AppUtils.showMessageText(this, getString(R.string.message) + ": " + getString(R.string.please_fill_empty_input));
                        return;
                    }
                }

                // Step-2 checks run only while the second toggle is checked. A non-numeric
                // coordinate makes parseDouble throw, which reaches the generic invalid-data
                // message below.
                if (step == 2) {
                    RadioButton toggle = (RadioButton) (radioGroup.getChildAt(1));
                    if (toggle.isChecked()) {


                        String latTxt = latitudeInput.getText().toString();
                        String lonTxt = longitudeInput.getText().toString();
                        double lat = 0, lon = 0;
                        if (latTxt.length() > 0) {
                            lat = Double.parseDouble(latTxt);
                        }
                        if (lonTxt.length() > 0) {
                            lon = Double.parseDouble(lonTxt);
                        }
                        String addressStr = addressInput.getText().toString();

                        if (!isMissingPlace && !AppUtils.isValidCoordinate(lat, lon)) {
                            AppUtils.showMessage(this, R.string.coordinate_invalid);
                            return;
                        }

                        // An unchanged value blocks the move. Category 2 compares the address,
                        // while categories 3 and 4 both compare the coordinate pair with the
                        // originals.
                        if (category == 2 && originalAddress.equals(addressStr)) {
                            addressInput.setError(getString(R.string.is_not_corrected));
                            addressInput.setSelection(addressInput.getText().length());
                            addressInput.requestFocus();
                            return;
                        } else if (category == 3 && (originalLat == lat && originalLon == lon)) {
                            latitudeInput.setError(getString(R.string.is_not_corrected));
                            latitudeInput.setSelection(latitudeInput.getText().length());
                            latitudeInput.requestFocus();

                            longitudeInput.setError(getString(R.string.is_not_corrected));
                            return;
                        } else if (category == 4 && (originalLat == lat && originalLon == lon)) {
                            latitudeInput.setError(getString(R.string.is_not_corrected));
                            latitudeInput.setSelection(latitudeInput.getText().length());
                            latitudeInput.requestFocus();

                            longitudeInput.setError(getString(R.string.is_not_corrected));
                            return;
                        }
                    }
                }
            } catch (Exception e) {
                AppUtils.showMessage(this, R.string.error_occurred_data_invalid);
                return;
            }

            step++;
        } else {
            step--;
        }

        // Keeps step in 0..4. For example, a forward move from 4 would give 5 and is pulled back
        // to 4.
        if (step < 0) {
            step = 0;
        } else if (step > 4) {
            step = 4;
        }

        stepOnePanel.setVisibility(View.GONE);
        stepTwoPanel.setVisibility(View.GONE);
        stepThreePanel.setVisibility(View.GONE);

        if (step == 0) {
            finish();
        } else if (step == 1) {
            stepOnePanel.setVisibility(View.VISIBLE);
            nextButton.setText(R.string.next_text);
            backButton.setText(R.string.cancel_text);

            selectedCategoryText.setText(R.string.select_report_category);

        } else if (step == 2) {
            // Category 1 has no fields to edit, so step 2 is passed in the same direction. Forward
            // from 1 reaches 2, recurses with step-2 validation, and ends on 3. Back from 3
            // reaches 2 and recurses to 1.
            if (category == 1) {
                changeStep(isprev); // skip this step
                return;
            }
            stepTwoPanel.setVisibility(View.VISIBLE);

            coordinatesSection.setVisibility(View.GONE);
            addressSection.setVisibility(View.GONE);
            nameSection.setVisibility(View.GONE);

            // Shows the sections for the category: the address for 2, the coordinates for 3, and
            // both for 4 and 5. Category 5 also shows the name input.
            if (category == 2) {
                addressSection.setVisibility(View.VISIBLE);
            } else if (category == 3) {
                coordinatesSection.setVisibility(View.VISIBLE);
            } else if (category == 4 || category == 5) {
                coordinatesSection.setVisibility(View.VISIBLE);
                addressSection.setVisibility(View.VISIBLE);

                if (category == 5) {
                    nameSection.setVisibility(View.VISIBLE);
                }
            }

            nextButton.setText(R.string.submit);
            backButton.setText(R.string.cancel_text);
            selectedCategoryText.setText(categoryLabel);

        } else if (step == 3) {
            stepThreePanel.setVisibility(View.VISIBLE);
            selectedCategoryText.setText(categoryLabel);

            nextButton.setText(R.string.submit);
            backButton.setText(R.string.previous);
        } else if (step == 4) {
            // Builds and sends the same payload as the submit button. The step stays at 4
            // afterwards.
            try {
                double lat = 0, lon = 0;
                if (latitudeInput.getText().toString().length() > 0) {
                    try {
                        lat = Double.parseDouble(latitudeInput.getText().toString());
                    } catch (Exception e) {

                    }
                }
                if (longitudeInput.getText().toString().length() > 0) {
                    try {
                        lon = Double.parseDouble(longitudeInput.getText().toString());
                    } catch (Exception e) {

                    }
                }
                String addressStr = addressInput.getText().toString();

                JSONArray imgArr = new JSONArray();

                if (photoUris != null && photoUris.size() > 0) {
                    encodeImages(imgArr);
                }

                JSONObject poiObj = new JSONObject();

                double lastLat = PrefsHelper.getDouble(this, "lastLat");
                double lastLon = PrefsHelper.getDouble(this, "lastLon");

                poiObj.put("nearest_lat", lastLat);
                poiObj.put("nearest_lon", lastLon);
                poiObj.put("lang", Locale.getDefault().getLanguage());
                poiObj.put("stop_id", stopId);
                poiObj.put("country_code", countryCode);
                poiObj.put("geocode_type", geocodeType);
                poiObj.put("category", category);

                poiObj.put("name", isMissingPlace ? this.nameInput.getText().toString() : stopName);
                poiObj.put("lat", originalLat);
                poiObj.put("lon", originalLon);
                poiObj.put("address", originalAddress);

                poiObj.put("new_lat", ((RadioButton) (radioGroup.getChildAt(0))).isChecked() || category == 1 ? null : lat);
                poiObj.put("new_lon", ((RadioButton) (radioGroup.getChildAt(0))).isChecked() || category == 1 ? null : lon);
                poiObj.put("new_address", ((RadioButton) (radioGroup.getChildAt(0))).isChecked() || category == 1 ? null : addressStr);
                poiObj.put("message", messageInput.getText().toString());

                poiObj.put("images", imgArr);

                Log.i("reportLocation", poiObj.toString());

                contentLayout.setVisibility(View.GONE);
                submitStatusText.setVisibility(View.GONE);

                ApiClient2.getInstance().reportWrongLocation(ReportDataActivity.this, poiObj, new ReportDataCallback(ReportDataActivity.this, 3));

            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.showMessage(this, R.string.error_occurred_data_invalid);
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The help action opens WebViewActivity on a page path that ends with the current locale's
        // language code.
        if (item.getItemId() == R.id.action_help) {
            String helpUrl = MathUtils.concat("https://www.planner-help.example/mobile-app/report-wrong-location/", getResources().getConfiguration().locale.getLanguage(), "/");

            Intent helpPageIntent = new Intent(this, WebViewActivity.class);
            helpPageIntent.putExtra("url", helpUrl);
            helpPageIntent.putExtra("title", getString(R.string.report_incorrect_info));
            startActivity(helpPageIntent);
        } else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed() {
        // Above step 1, Back moves one step back through changeStep, including the category-1
        // skip. At step 1 or below, the activity closes.
        if (step > 1) {
            changeStep(false);
        } else {
            finish();
        }
    }


    @Override
    public final void onResume() {
        // Shows the photo row once any photo exists and hides the add button when the cap of 3 is
        // reached. Neither view is shown again here after photos are removed.
        super.onResume();
        Log.e("tag", "resume");
        if (photoUris.size() > 0) {
            photosLayout.setVisibility(View.VISIBLE);
        }

        if (photoUris.size() == 3) {
            addPhotoButton.setVisibility(View.GONE);
        }
    }


    /**
     * Appends the returned URI, then clears the row and rebuilds a thumbnail for every non-null
     * entry. Each thumbnail is a 140dp container holding the image with a 5dp margin and a 30dp
     * "X" in the top-right corner.
     */
    public final void addPhotosFromIntent(Intent intent) {
        if (intent != null) {
            photoUris.add(intent.getData());
            photosLayout.removeAllViews();
            for (int i = 0; i < photoUris.size(); i++) {
                if (photoUris.get(i) != null) {
                    Uri uri = photoUris.get(i);
                    RelativeLayout imgContainer = new RelativeLayout(this);
                    ImageView thumbnail = new ImageView(this);

                    imgContainer.setLayoutParams(new RelativeLayout.LayoutParams(AppUtils.dpToPx(140), AppUtils.dpToPx(140)));

                    thumbnail.setId(R.id.photoItemImage);
                    thumbnail.setTag(R.string.user_picture, uri);
                    RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    rlp.setMargins(AppUtils.dpToPx(5), AppUtils.dpToPx(5), AppUtils.dpToPx(5), AppUtils.dpToPx(5));

                    thumbnail.setLayoutParams(rlp);

                    imgContainer.addView(thumbnail);

                    TextView removeBtnTextView = new TextView(this);
                    removeBtnTextView.setText("X");
                    removeBtnTextView.setBackground(ContextCompat.getDrawable(this, R.drawable.weight_bg));
                    // The tag holds the URI so the remove handler can find its list entry without
                    // an index, which would shift after earlier removals.
                    removeBtnTextView.setTag(photoUris.get(i));
                    removeBtnTextView.setTypeface(removeBtnTextView.getTypeface(), Typeface.BOLD);
                    removeBtnTextView.setTextColor(getResources().getColor(R.color.white));
                    removeBtnTextView.setTextSize(20);

                    removeBtnTextView.setGravity(Gravity.CENTER);

                    removeBtnTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

                    RelativeLayout.LayoutParams removeButtonParams = new RelativeLayout.LayoutParams(AppUtils.dpToPx(30), AppUtils.dpToPx(30));
                    removeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

                    removeBtnTextView.setLayoutParams(removeButtonParams);


                    imgContainer.addView(removeBtnTextView);

                    removeBtnTextView.setOnClickListener(v -> {
                        // getTag returns an Object, so this calls remove(Object), which deletes
                        // the first equal URI. If the same URI was added twice, one entry remains.
                        photoUris.remove(removeBtnTextView.getTag());
                        photosLayout.removeView(imgContainer);

                    });


                    photosLayout.addView(imgContainer);


                    // Glide loads the URI with a center crop and 16-pixel rounded corners, and
                    // shows the no_image drawable if loading fails.
                    Glide.with(this)
                            .load(uri)
                            .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(16)))
                            .error(R.drawable.no_image)
                            .into(thumbnail);


                    thumbnail.setOnClickListener(v -> {
                    });


                }
            }
        }
    }
}
