/*
 * Collects images or PDFs for a route's address list, or typed or pasted address text, and hands
 * them on for processing. onCreate works out the route's country code and wires the camera,
 * gallery and file pickers to launchers. Their callbacks append URIs to selectedImages and call
 * refreshImageList, which rebuilds the thumbnail tiles. Confirm sends the selected URIs to
 * OcrService through SingletonContext.enqueueJob, or, with no images, passes the typed text to
 * ScanDeliveryListActivity, and each branch finishes the activity. onResume sets visibility and
 * the three-image picker limit from the same list, and the "ocrListProcessing" preference chooses
 * between the idle and processing panels.
 */
package tr.com.brataro.android.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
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
import unnamed.PickerRequestContract;
import unnamed.Prefs;

public class ImportOcrActivity extends AppCompatActivity {
	public Button confirmButton;
	public LinearLayout cameraButton, galleryButton, fileButton, imageContainer, idlePanel, processingPanel;
	public TextView hintLabel, addLinkText;
	public EditText addressInput;
	public TextView statusLabel;
	public String countryCode;
	public long routeId;
	public TextInputLayout addressInputLayout;

	/**
	 * Ordered list of picked URIs shared by the picker callbacks, the tile builder, the remove
	 * buttons and the confirm handler. Nothing stops duplicates or null entries; refreshImageList
	 * skips the nulls.
	 */
	public final ArrayList<Uri> selectedImages = new ArrayList<>();

	/**
	 * Assigned later in onCreate. The click listeners read these fields only when tapped, so
	 * setting the listeners before registration is harmless.
	 */
	public ActivityResultLauncher cameraLauncher, galleryLauncher, fileLauncher;

	public static final int DEFAULT_STATE = 0;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_import_from_ocr);
		setTitle(getString(R.string.import_ocr));

		// Cleared at creation; the confirm handler sets it again just before the OCR job is
		// queued.
		Prefs.putBoolean(this, "ocrListProcessing", false);

		Intent intent = getIntent();
		// A route ID of 0, the default when the extra is absent, skips the database lookup below.
		routeId = intent.getLongExtra("routeID", 0);
		countryCode = getIntent().getStringExtra("routeCountryCode");

		// Country code precedence: the route's stored code if non-empty, else the intent extra,
		// else the saved preference, else "US". A failing lookup is only logged and keeps the
		// extra.
		if (routeId > 0) {
			try {
				String routeCountryCode = DB.getDatabase(this).getRouteDao().getRouteCountryCode(routeId);
				if (routeCountryCode != null && !routeCountryCode.isEmpty())
					countryCode = routeCountryCode;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		if (countryCode == null || countryCode.isEmpty())
			countryCode = Prefs.getString(this, "country_code", "US");

		imageContainer = findViewById(R.id.container_images);
		hintLabel = findViewById(R.id.hintTV);
		confirmButton = findViewById(R.id.confirmBtn);
		cameraButton = findViewById(R.id.cameraBtn);
		galleryButton = findViewById(R.id.galleryBtn);
		fileButton = findViewById(R.id.fileBtn);
		addressInputLayout = findViewById(R.id.address_input_layout);
		idlePanel = findViewById(R.id.panel_idle);
		processingPanel = findViewById(R.id.panel_processing);
		addLinkText = findViewById(R.id.paste_list_link);
		addressInput = findViewById(R.id.address_input);
		statusLabel = findViewById(R.id.status_text);

		// Prefilled text reveals the input field at once, so confirm can submit it without tapping
		// the paste link.
		String initialAddressList = getIntent().getStringExtra("initialAddressList");
		if (initialAddressList != null && !initialAddressList.isEmpty()) {
			addressInput.setText(initialAddressList);
			addressInput.setVisibility(View.VISIBLE);
			addressInputLayout.setVisibility(View.VISIBLE);
		}

		if (Prefs.getBooleanWithDefault(this, "ocrListProcessing", false)) {
			showPanel(2);
		} else {
			showPanel(1);
		}

		cameraButton.setOnClickListener(v -> {
			// The camera screen returns its captures through cameraLauncher's callback.
			Intent pickImageIntent = new Intent(this, CustomCamera.class);
			pickImageIntent.putExtra("URI_KEY", "MULTI");
			cameraLauncher.launch(pickImageIntent);
		});

		galleryButton.setOnClickListener(v -> {
			Intent pickImageIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			pickImageIntent.putExtra("MULTI", "MULTI");
			// On API 33 and later the system photo picker intent replaces the ACTION_PICK one, so
			// the MULTI extra is not carried over; results arrive in pickImageLauncher either way.
			if (VERSION.SDK_INT >= VERSION_CODES.TIRAMISU)
				pickImageIntent = new Intent(MediaStore.ACTION_PICK_IMAGES);

			pickImageLauncher.launch(pickImageIntent);
		});

		fileButton.setOnClickListener(v -> {
			Intent pickImageIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);

			pickImageIntent.addCategory(Intent.CATEGORY_OPENABLE);
			pickImageIntent.setType("image/*");
			pickImageIntent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "application/pdf"});
			pickImageIntent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
			pickImageIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);

			fileLauncher.launch(pickImageIntent);
		});

		confirmButton.setOnClickListener(v -> {
			// Images take priority: with any image selected the typed text is ignored and only the
			// URIs go to the background OCR job.
			if (!selectedImages.isEmpty()) {
				// Marks OCR as in progress for the panel checks in onCreate and onResume.
				Prefs.saveBoolean(this, "ocrListProcessing", true);

				Intent intent1 = new Intent(this, OcrService.class);
				intent1.putExtra("routeID", routeId);
				intent1.putExtra("routeCountryCode", countryCode);
				intent1.putParcelableArrayListExtra(BundleExtra.ADDRESS_URI_LIST, selectedImages);
				SingletonContext.enqueueJob(intent1);

				finish();

				return;
			}

			// With no images, non-blank text opens ScanDeliveryListActivity in batch mode; if both
			// are empty the tap does nothing and the activity stays open.
			String addressText = addressInput.getText().toString().trim();
			if (!addressText.isEmpty()) {
				Intent intent1 = new Intent(this, ScanDeliveryListActivity.class);
				intent1.putExtra("routeID", routeId);
				intent1.putExtra(BundleExtra.BATCH_INSERTION, true);
				intent1.putExtra(BundleExtra.FROM_OCR, true);
				intent1.putExtra("routeCountryCode", countryCode);
				intent1.putExtra(BundleExtra.CREATE_ADDRESS_FROM_LINK, true);
				intent1.putExtra(BundleExtra.MANUEL_INPUT_LINK, addressText);
				startActivity(intent1);

				finish();
			}
		});

		addressInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void afterTextChanged(Editable s) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The confirm button is shown while the field is non-empty or images are selected.
				confirmButton.setVisibility((addressInput != null && addressInput.length() > 0) || !selectedImages.isEmpty() ? View.VISIBLE : View.GONE);
			}
		});

		// Swaps the link for the text field and focuses it.
		addLinkText.setOnClickListener(v -> {
			addLinkText.setVisibility(View.GONE);
			addressInput.setVisibility(View.VISIBLE);
			addressInputLayout.setVisibility(View.VISIBLE);
			addressInput.requestFocus();
		});

		// The Activity Result API requires launchers to be registered before the activity starts,
		// hence during onCreate. This callback checks only that a data intent came back, not the
		// result code; a result without a URI adds null, which refreshImageList skips.
		PickerRequestContract cameraContract = new PickerRequestContract(3);
		cameraLauncher = registerForActivityResult(cameraContract, (Object resultObject) -> {
			ActivityResult result = (ActivityResult) resultObject;
			if (result != null && result.getData() != null) {
				// Multi-selection returns URIs in ClipData; two captures give itemCount 2 and both
				// are appended in order. Otherwise the single getData URI is used.
				if (VERSION.SDK_INT >= VERSION_CODES.JELLY_BEAN_MR2 && result.getData().getClipData() != null && result.getData().getClipData().getItemCount() > 0) {
					final int itemCount = result.getData().getClipData().getItemCount();
					for (int i = 0; i < itemCount; i++) {
						selectedImages.add(result.getData().getClipData().getItemAt(i).getUri());
					}
				} else {
					selectedImages.add(result.getData().getData());
				}

				refreshImageList();
			}
		});

		PickerRequestContract galleryContract = new PickerRequestContract(3);
		galleryLauncher = registerForActivityResult(galleryContract, (Object resultObject) -> {
			ActivityResult result = (ActivityResult) resultObject;
			if (result.getResultCode() == RESULT_OK && result.getData() != null) {
				if (VERSION.SDK_INT >= VERSION_CODES.JELLY_BEAN_MR2 && result.getData().getClipData() != null && result.getData().getClipData().getItemCount() > 0) {
					final int itemCount = result.getData().getClipData().getItemCount();
					for (int i = 0; i < itemCount; i++) {
						selectedImages.add(result.getData().getClipData().getItemAt(i).getUri());
					}
				} else if (result.getData().getClipData() != null) {
					selectedImages.add(result.getData().getClipData().getItemAt(0).getUri());
				} else {
					selectedImages.add(result.getData().getData());
				}

				refreshImageList();
			}
		});

		PickerRequestContract fileContract = new PickerRequestContract(3);

		fileLauncher = registerForActivityResult(fileContract, (Object resultObject) -> {
			ActivityResult result = (ActivityResult) resultObject;

			// Only RESULT_OK with data is handled, so a cancelled picker leaves the list
			// untouched.
			if (result.getResultCode() == RESULT_OK && result.getData() != null) {
				if (VERSION.SDK_INT >= VERSION_CODES.JELLY_BEAN_MR2 && result.getData().getClipData() != null && result.getData().getClipData().getItemCount() > 0) {
					final int itemCount = result.getData().getClipData().getItemCount();
					for (int i = 0; i < itemCount; i++) {
						selectedImages.add(result.getData().getClipData().getItemAt(i).getUri());
					}
				} else
					selectedImages.add(result.getData().getData());

				refreshImageList();
			}
		});

		// Offers to import copied text when the clipboard holds plain text with at least two
		// non-blank lines; any failure here is only logged.
		try {
			// OCR paste
			ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

			if (clipboard != null && clipboard.hasPrimaryClip()) {
				if (clipboard.getPrimaryClipDescription() != null && clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {

					ClipData clipData = clipboard.getPrimaryClip();
					Objects.requireNonNull(clipData);
					ClipData.Item item = clipData.getItemAt(0);

					if (item != null) {
						CharSequence pastedText = item.getText();
						if (pastedText != null && pastedText.length() != 0) {
							String text = pastedText.toString().trim();
							final long count;

							// Lines are counted only on API 33 and later; below that the count is
							// 0, so the dialog never appears. Example: "A\n\nB" counts 2 and
							// triggers the prompt, while "A" alone does not.
							if (VERSION.SDK_INT >= VERSION_CODES.TIRAMISU)
								count = text.lines().filter(line -> !line.isBlank()).count();
							else
								count = 0L;

							if (count >= 2L) {
								AlertDialog.Builder builder = new AlertDialog.Builder(this);
								builder.setTitle(getString(R.string.ocr_paste_title));
								// Choosing all sends the whole trimmed clipboard text to
								// ScanDeliveryListActivity and finishes; cancel only closes the
								// dialog.
								builder.setPositiveButton(getText(R.string.all), (dialog, which) -> {
									Intent intent1 = new Intent(this, ScanDeliveryListActivity.class);
									intent1.putExtra("routeID", routeId);
									intent1.putExtra(BundleExtra.FROM_OCR, true);
									intent1.putExtra("routeCountryCode", countryCode);
									intent1.putExtra(BundleExtra.BATCH_INSERTION, true);
									intent1.putExtra(BundleExtra.CREATE_ADDRESS_FROM_LINK, true);
									intent1.putExtra(BundleExtra.MANUEL_INPUT_LINK, text);
									startActivity(intent1);
									finish();
								});
								builder.setNegativeButton(getText(R.string.cancel), null);
								builder.show();
							}
						}
					}
				}
			}
		} catch (Exception e) {
			try {
				e.printStackTrace();
			} catch (Exception ignored) {
			}
		}
	}

	/**
	 * Registered as a field initializer, so registration happens before the activity starts; the
	 * gallery button launches this one. It checks only for a non-null data intent, not the result
	 * code.
	 */
	public final ActivityResultLauncher pickImageLauncher = registerForActivityResult(new PickerRequestContract(3), (Object resultObject) -> {
		// The picked items come back in the result's data intent.
		Intent uri = ((ActivityResult) resultObject).getData();

		if (uri != null) {
			if (VERSION.SDK_INT >= VERSION_CODES.JELLY_BEAN_MR2 && uri.getClipData() != null && uri.getClipData().getItemCount() > 0) {
				final int itemCount = uri.getClipData().getItemCount();
				for (int i = 0; i < itemCount; i++) {
					selectedImages.add(uri.getClipData().getItemAt(i).getUri());
				}
			} else {
				selectedImages.add(uri.getData());
			}
			refreshImageList();
		}
	});

	// State 1 shows the idle panel, any other state the processing panel
	public final void showPanel(int state) {
		// Hides both panels first so exactly one is visible afterwards.
		idlePanel.setVisibility(View.GONE);
		processingPanel.setVisibility(View.GONE);

		if (state == 1)
			idlePanel.setVisibility(View.VISIBLE);
		else
			processingPanel.setVisibility(View.VISIBLE);
	}

	/**
	 * Derives an extension from the MIME type for content URIs, or from the path for other
	 * schemes. Any exception, such as a URI with no scheme, yields "", and an unmapped MIME type
	 * can yield null.
	 */
	public final String getFileExtension(Uri uri) {
		try {
			if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
				ContentResolver cR = getContentResolver();
				MimeTypeMap mime = MimeTypeMap.getSingleton();
				String type = cR.getType(uri);
				return mime.getExtensionFromMimeType(type);
			} else {
				// The path is rebuilt into a file URL so getFileExtensionFromUrl can read the text
				// after the last dot.
				return MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString());
			}
		} catch (Exception e) {
			try {
				e.printStackTrace();
			} catch (Exception ignored) {
			}
		}
		return "";
	}

	/**
	 * Rebuilds every tile from selectedImages, so repeated calls never duplicate views. It leaves
	 * container visibility and picker enablement to onResume.
	 */
	public final void refreshImageList() {
		imageContainer.removeAllViews();
		for (int i = 0; i < selectedImages.size(); i++) {
			if (selectedImages.get(i) == null)
				continue;

			Uri selectedZoomedUri = selectedImages.get(i);

			RelativeLayout relativeLayout = new RelativeLayout(this);
			ImageView image = new ImageView(this);

			// Each tile is a 140dp square holding the thumbnail with a 5dp margin and a 30dp X
			// button pinned to the top right.
			relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(AppUtils.dpToPx(140), AppUtils.dpToPx(140)));

			image.setId(R.id.tempIV);
			image.setTag(R.string.ocr_tag, selectedZoomedUri);
			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			rlp.setMargins(AppUtils.dpToPx(5), AppUtils.dpToPx(5), AppUtils.dpToPx(5), AppUtils.dpToPx(5));
			image.setLayoutParams(rlp);
			relativeLayout.addView(image);

			TextView removeItem = new TextView(this);
			removeItem.setText("X");
			removeItem.setBackground(getDrawable(R.drawable.rounded_white_bg));
			// The tag carries the URI so the click handler removes the matching list entry.
			removeItem.setTag(selectedImages.get(i));
			removeItem.setTypeface(removeItem.getTypeface(), Typeface.BOLD);
			removeItem.setTextColor(getResources().getColor(R.color.red));
			removeItem.setTextSize(20);
			removeItem.setGravity(Gravity.CENTER);
			removeItem.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

			RelativeLayout.LayoutParams removeItemParam = new RelativeLayout.LayoutParams(AppUtils.dpToPx(30), AppUtils.dpToPx(30));
			removeItemParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			removeItem.setLayoutParams(removeItemParam);
			relativeLayout.addView(removeItem);

			removeItem.setOnClickListener(v -> {
				imageContainer.removeView(relativeLayout);
				// remove(Object) drops only the first equal URI, so a URI picked twice keeps one
				// entry and one tile.
				selectedImages.remove((Uri) v.getTag());
				// Below three images the pickers work again. onResume disables them when the
				// count is 3 or more.
				if (selectedImages.size() < 3) {
					cameraButton.setEnabled(true);
					galleryButton.setEnabled(true);
					fileButton.setEnabled(true);
				}
			});

			imageContainer.addView(relativeLayout);

			boolean isImage;

			// The content resolver's MIME type is used first, with the extension as fallback. A
			// null extension counts as an image and "pdf" does not; otherwise only jpg, jpeg, png
			// or bmp do, so "gif" gets the PDF icon. Any exception defaults to image.
			try {

				String type = null;
				if (selectedZoomedUri.getScheme() != null && selectedZoomedUri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
					type = getContentResolver().getType(selectedZoomedUri);
				}

				if (type != null) {
					isImage = type.startsWith("image/");
				} else {
					String extension = getFileExtension(selectedZoomedUri);
					isImage = extension == null
							|| (!extension.equalsIgnoreCase("pdf")
							&& Arrays.asList("jpg", "jpeg", "png", "bmp").contains(extension.toLowerCase()));
				}
			} catch (Exception e) {
				try {
					e.printStackTrace();
				} catch (Exception ignored) {
				}
				isImage = true;
			}

			// Non-images show a PDF icon padded 36dp; images load through Glide, center-cropped
			// with 16px corners and a placeholder on error.
			if (!isImage) {
				image.setImageResource(R.drawable.round_picture_as_pdf_24);
				image.setScaleType(ImageView.ScaleType.FIT_CENTER);
				int padding = AppUtils.dpToPx(36);
				image.setPadding(padding, padding, padding, padding);
			} else
				Glide.with(this).load(selectedZoomedUri).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(16))).error(R.drawable.placeholder_image).into(image);

			// Copied to a final local so the click lambda can capture it.
			final boolean showAsImage = isImage;
			image.setOnClickListener(v -> {
				if (showAsImage) {
					// Images open in a full-screen dialog, and tapping the image closes it. The
					// corner radius uses density truncated to int: density 2.75 gives 16 * 2 =
					// 32px.
					final Dialog dialog = new Dialog(this, R.style.keyboardDialog);
					dialog.setContentView(R.layout.custom_dialog);
					dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

					Window window = dialog.getWindow();
					window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
					dialog.show();

					final float scale = this.getResources().getDisplayMetrics().density;
					ImageView zoomedImage = dialog.findViewById(R.id.zoomedImage);
					Glide.with(this).load(selectedZoomedUri).apply(new RequestOptions().transform(new RoundedCorners(16 * (int) scale))).into(zoomedImage);

					zoomedImage.setOnClickListener(v1 -> dialog.dismiss());
				} else {
					try {
						// Other files open in an external viewer with read permission granted on
						// the URI; a missing viewer is only logged.
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setDataAndType(selectedZoomedUri, getContentResolver().getType(selectedZoomedUri));
						intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						startActivity(intent);
					} catch (Exception e) {
						try {
							e.printStackTrace();
						} catch (Exception ignored) {
						}
					}
				}
			});

		}
	}

	@Override
	public final void onResume() {
		super.onResume();

		// Picker results are delivered before onResume, so the tiles, hint and confirm button
		// appear whenever images exist.
		if (!selectedImages.isEmpty()) {
			imageContainer.setVisibility(View.VISIBLE);
			hintLabel.setVisibility(View.VISIBLE);
			confirmButton.setVisibility(View.VISIBLE);
		} else {
			imageContainer.setVisibility(View.GONE);
			hintLabel.setVisibility(View.GONE);
		}

		// The picker buttons are disabled at three or more images.
		if (selectedImages.size() >= 3) {
			// Only the remove handler re-enables them, once the count drops below three.
			cameraButton.setEnabled(false);
			galleryButton.setEnabled(false);
			fileButton.setEnabled(false);
		}

		// Only switches to the processing panel; it never switches back to the idle one.
		if (Prefs.getBooleanWithDefault(this, "ocrListProcessing", false)) {
			showPanel(2);
		}
	}
}
