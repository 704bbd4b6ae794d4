/*
 * Shows one route stop's note, photos and delivery state, and lets the user add camera or gallery
 * photos, edit the note and share it all through a send chooser. onCreate loads the route stop
 * named by the "routeStopID" extra, and its stop, from the database. It fills the widgets, draws
 * imagePaths through showPhotos, and sends view clicks to DetailsClickListener instances told
 * apart by an integer code. Photo results come back through launchers registered in the
 * constructor. onBackPressed reads the noteChanged and photosChanged flags, and readOnly, set when
 * the screen is opened "from" history, blocks editing and hides the photo delete buttons.
 */
package tr.com.evrilin.smartrouteplanner.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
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
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import adapters.FavoriteClickListener;
import crash.CrashReporter;
import listeners.NoteTextWatcher;
import tr.com.evrilin.smartrouteplanner.R;
import tr.com.evrilin.smartrouteplanner.database.DB;
import tr.com.evrilin.smartrouteplanner.database.RouteStop;
import tr.com.evrilin.smartrouteplanner.database.Stop;
import utils.AppUtils;

public class DetailsActivity extends BaseActivity {
	public final static int NO_VALUE = 0;

	public LinearLayout photoContainer;
	public EditText noteInput;
	public TextView clearNoteView;
	public final ArrayList imageList = new ArrayList<>();
	/**
	 * Paths of the photos to show; onCreate replaces this with the route stop's list when it has
	 * one, and its size enforces the five-photo cap in takePhoto and pickPhoto.
	 */
	public ArrayList<String> imagePaths = new ArrayList<>();
	public int selectedIndex;
	public String photoUri;
	public RouteStop routeStop;
	public Stop stop = new Stop();
	public DB database;

	/**
	 * True only when opened from history; it must be set before showPhotos runs so tiles are built
	 * without delete buttons.
	 */
	public boolean readOnly = false;
	/**
	 * onBackPressed asks before leaving when either of these is true.
	 */
	public boolean noteChanged = false;
	public boolean photosChanged = false;

	public DetailsActivity() {
		super();

		// Launchers are registered in the constructor because the AndroidX result API needs
		// registration before the activity starts; each gets its own DetailsResultCallback with a
		// distinct code (0 document, 1 camera, 2 gallery).
		documentLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
				new DetailsResultCallback(this, 0));

		cameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
				new DetailsResultCallback(this, 1));

		galleryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
				new DetailsResultCallback(this, 2));
	}

	/**
	 * These final fields are declared after the constructor but still assigned exactly once inside
	 * it.
	 */
	public final ActivityResultLauncher documentLauncher;
	public final ActivityResultLauncher cameraLauncher;
	public final ActivityResultLauncher galleryLauncher;

	/**
	 * Builds a prefix "JPEG_" plus a yyyyMMdd_HHmmss stamp and "_"; createTempFile adds a unique
	 * part and ".jpg" and creates the empty file in the app's external "camera" directory. As a
	 * side effect it records the path in photoUri, and an IOException propagates to takePhoto.
	 */
	public final File createImageFile(DetailsActivity activity) throws IOException {
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new java.util.Date());
		String imageFileName = "JPEG_" + timeStamp + "_";
		// An empty child name resolves to the "camera" directory itself.
		File from_file = new File(activity.getExternalFilesDir("camera"), "");
		File image = File.createTempFile(imageFileName, ".jpg", from_file);
		photoUri = "file://" + image.getAbsolutePath();
		return image;
	}

	@Override
	public final void onResume() {
		super.onResume();

		noteInput.setFocusable(true);
		// Replaces any earlier focus-change listener with one that does nothing, on every resume.
		noteInput.setOnFocusChangeListener((v, hasFocus) -> {
		});
	}

	/**
	 * Enforces the five-photo cap, then asks for permission or starts the camera. When permission
	 * is missing, onRequestPermissionsResult calls this again after a grant with request code 155.
	 */
	public final void takePhoto() {
		try {
			if (imagePaths.size() < 5) {
				if (!AppUtils.hasPermission(this)) {
					AppUtils.requestPermission(this, "camera");
				} else {
					{
						try {
							Intent photoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							photoIntent.putExtra(MediaStore.EXTRA_OUTPUT,
									FileProvider.getUriForFile(this,
											"tr.com.evrilin.smartrouteplanner.provider",
											createImageFile(this)));
							cameraLauncher.launch(photoIntent);


						} catch (IOException e) {
							e.printStackTrace();
							// A failure to create the file is shown to the user instead of
							// launching the camera.
							AppUtils.showError(this, e.getMessage());
						}
					}
				}
			} else {
				AppUtils.showMessage(this, R.string.message_photos_limit);
			}
		} catch (Exception e) {
			AppUtils.showError(this, e.getMessage());
		}
	}

	/**
	 * Opens the system image picker over external media; under the same five-photo cap as
	 * takePhoto, and retried from onRequestPermissionsResult with code 2.
	 */
	public final void pickPhoto() {
		try {
			if (imagePaths.size() < 5) {
				Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				photoPickerIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				galleryLauncher.launch(photoPickerIntent);
			} else {
				AppUtils.showMessage(this, R.string.message_photos_limit);
			}
		} catch (Exception e) {
			AppUtils.showError(this, e.getMessage());
		}
	}

	/**
	 * Rebuilds the whole strip from the list: it clears the container, then adds one square tile
	 * of AppUtils.dp(120) per non-null path, so null entries are skipped and the tile count can be
	 * lower than the list size.
	 */
	public final void showPhotos(ArrayList<String> photoList) {
		photoContainer.removeAllViews();
		for (int i = 0; i < photoList.size(); i++) {
			if (photoList.get(i) != null) {

				RelativeLayout layout = new RelativeLayout(this);
				ImageView imageView = new ImageView(this);
				int dp200 = AppUtils.dp(120);
				layout.setLayoutParams(new RelativeLayout.LayoutParams(dp200, dp200));

				imageView.setId(R.id.photo);
				// The image keeps id R.id.photo and its path under the R.string.save_image tag;
				// onOptionsItemSelected reads exactly these back from each tile to build the
				// shared attachments.
				imageView.setTag(R.string.save_image, photoList.get(i));
				ViewGroup.MarginLayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				params.setMargins(AppUtils.dp(5), AppUtils.dp(5), AppUtils.dp(5), AppUtils.dp(5));
				imageView.setLayoutParams(params);
				layout.addView(imageView);

				if (!readOnly) {
					TextView deleteButton = new TextView(this);
					deleteButton.setText("X");
					Drawable background = ContextCompat.getDrawable(this, R.drawable.circle);
					deleteButton.setBackground(background);
					// The delete button carries the path as its plain tag and gets both itself and
					// its tile, under code 5, in FavoriteClickListener.
					deleteButton.setTag(photoList.get(i));
					deleteButton.setTypeface(deleteButton.getTypeface(), Typeface.BOLD);
					deleteButton.setTextColor(getResources().getColor(R.color.white));
					deleteButton.setTextSize(18);
					deleteButton.setGravity(Gravity.CENTER);
					deleteButton.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
					RelativeLayout.LayoutParams deleteButtonParams = new RelativeLayout.LayoutParams(AppUtils.dp(30),
							AppUtils.dp(30));
					deleteButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					deleteButton.setLayoutParams(deleteButtonParams);
					layout.addView(deleteButton);
					deleteButton.setOnClickListener(new FavoriteClickListener(this, deleteButton, layout, 5));
				}
				photoContainer.addView(layout);

				Glide.with(this)
						.load(photoList.get(i))
						.apply(new RequestOptions()
								.t(new R1.h_2(), new R1.w_2()))
						.into(imageView);

				// Code 1 tells MailClickListener which screen's image was tapped.
				imageView.setOnClickListener(new MailClickListener(this, imageView, 1));
			}
		}
	}

	@Override
	public final void onBackPressed() {
		// With nothing changed, the screen closes at once; otherwise a dialog lets OK discard and
		// leave, or Cancel stay.
		if (!noteChanged && !photosChanged) {
			super.onBackPressed();
		} else {
			AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setTitle(getString(R.string.data_loss));
			alertDialog.setMessage(getString(R.string.warning_details));
			alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok),
					(dialog, which) -> dismissAndExit(this, dialog));
			alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel),
					(dialog, which) -> dialog.dismiss());
			alertDialog.show();
		}
	}

	/*****************************************************************************/
	/*                                                                           */
	/* custom body functions */
	/*                                                                           */
	/*****************************************************************************/
	// Closes the dialog and leaves the screen without asking again.
	public static void dismissAndExit(DetailsActivity activity, DialogInterface alertDialog) {
		alertDialog.dismiss();
		activity.closeWithoutPrompt();
	}

	/**
	 * Calls the superclass directly because this class's onBackPressed would show the dialog
	 * again, since the change flags are still set.
	 */
	private void closeWithoutPrompt() {
		super.onBackPressed();
	}

	/*****************************************************************************/
	/*                                                                           */
	/* onCreate */
	/*                                                                           */
	/*****************************************************************************/
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Everything after setContentView sits in one try; any exception is printed and sent to
		// CrashReporter, and the remaining wiring after the failing step is skipped.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_details);
		try {

			// set stop name to title
			setTitle(getString(R.string.details) + (getIntent().getExtras() != null ? (" / " + getIntent().getStringExtra("stopName")) : ""));

			// set variables
			photoContainer = findViewById(R.id.photoContainer);

			ImageButton cameraButton = findViewById(R.id.cameraButton);
			ImageButton galleryButton = findViewById(R.id.galleryButton);
			ImageButton addNoteButton = findViewById(R.id.notesButton);
			TextView addNote = findViewById(R.id.addNote);
			// The integer picks the action inside DetailsClickListener; codes 0 to 7 are used once
			// each across this method.
			addNote.setOnClickListener(new DetailsClickListener(this, 2));
			addNoteButton.setOnClickListener(new DetailsClickListener(this, 3));
			cameraButton.setOnClickListener(new DetailsClickListener(this, 4));
			galleryButton.setOnClickListener(new DetailsClickListener(this, 5));

			LinearLayout removeNote = findViewById(R.id.remove_note);
			Button removeViewButton = findViewById(R.id.removeViewButton);

			ImageButton sendButton = findViewById(R.id.sendImageButton);
			ImageView stateImage = findViewById(R.id.stateImage);
			TextView stateText = findViewById(R.id.stateText);
			TextView dateText = findViewById(R.id.dateText);

			clearNoteView = findViewById(R.id.text_view_clear_note);
			noteInput = findViewById(R.id.noteInput);

			clearNoteView.setOnClickListener(new DetailsClickListener(this, 6));
			removeNote.setOnClickListener(new DetailsClickListener(this, 7));

			// Falls back to -1 when the extra is absent; routeStop can then be null, and later
			// steps check for that.
			long routeStopId = getIntent().getLongExtra("routeStopID", -1);

			database = DB.getDatabase(this);
			Log.e("NotePhoto", "routeStopId: " + routeStopId);
			routeStop = database.getRouteStopsDao().getRouteStop(routeStopId);
			// stop is loaded only for a positive stop id; otherwise it stays the empty Stop from
			// the field initializer, which the share path still reads.
			if (routeStop != null && routeStop.getStopId() > 0) {
				stop = database.getStopDao().getStop(routeStop.getStopId());
			}

			removeViewButton.setOnClickListener(new DetailsClickListener(this, 0));

			if (getIntent().getExtras() != null
					&& getIntent().getExtras().getString("from") != null
					&& Objects.equals(getIntent().getExtras().getString("from"), "history")) {
				readOnly = true;
				// A null key listener makes the field take no typed input while keeping its text
				// on screen.
				noteInput.setKeyListener(null);
				removeViewButton.setVisibility(View.GONE);
				galleryButton.setEnabled(false);
				cameraButton.setEnabled(false);
				addNoteButton.setEnabled(false);
				addNote.setEnabled(false);

			}
			// Set to widgets
			if (routeStop != null) {
				if (routeStop.getNote() != null) {
					noteInput.setText(routeStop.getNote());
					// Puts the cursor after the loaded note.
					noteInput.setSelection(routeStop.getNote().length());
				}
				if (routeStop.getImagePaths() != null) {
					imagePaths = routeStop.getImagePaths();
				}

				// State 0 or a missing date leaves the state and date widgets as laid out; state 2
				// shows delivered and any other nonzero state, for example 1, shows undelivered
				// with the date.
				if (routeStop.getState() != 0 && routeStop.getTransactionDate() != null) {
					dateText.setVisibility(View.VISIBLE);
					dateText.setText(
							AppUtils
									.getDateFormat(this)
									.format(routeStop.getTransactionDate()));

					if (routeStop.getState() == 2) {
						stateImage.setImageResource(R.drawable.delivered);
						stateText.setText(R.string.delivered);

					} else {
						stateImage.setImageResource(R.drawable.undelivered);
						stateText.setText(R.string.undelivered);
					}
				}
			}
			// The clear-note link appears only when a note was loaded.
			clearNoteView.setVisibility(noteInput.length() > 0 ? View.VISIBLE : View.GONE);
			showPhotos(imagePaths);

			// The watcher is added after the stored note is set, so loading the text does not
			// reach it.
			TextWatcher noteInputTextWatcher = new NoteTextWatcher(this, 5);
			noteInput.addTextChangedListener(noteInputTextWatcher);

			sendButton.setOnClickListener(new DetailsClickListener(this, 1));
		} catch (Exception e) {
			e.printStackTrace();
			CrashReporter.getInstance().recordException(e);
		}

	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.details_menu, menu);
		// Hides the second item of details_menu.
		menu.getItem(1).setVisible(false);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
		int itemID = item.getItemId();
		if (itemID == R.id.action_forward) {

			// Installs a VM policy built with no detections, replacing whatever VM policy the
			// process had.
			StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
			StrictMode.setVmPolicy(builder.build());

			ArrayList<Uri> uris = new ArrayList<>();
			Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
			emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
			emailIntent.setType("text/plain");
			emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, stop.getStopName());

			// Walks the rendered tiles rather than imagePaths, so only drawn photos are attached,
			// each turned into a content URI through the same provider authority.
			for (int i = 0; i < photoContainer.getChildCount(); i++) {
				ImageView imageView = photoContainer.getChildAt(i).findViewById(R.id.photo);
				String imagePath = imageView.getTag(R.string.save_image).toString();

				Uri imageUri = FileProvider.getUriForFile(this,
						"tr.com.evrilin.smartrouteplanner.provider",
						new File(imagePath));

				uris.add(imageUri);
			}

			String routeName = "";
			if (routeStop != null) {
				// The route name is looked up only when a route stop exists; otherwise the body
				// shows an empty name.
				routeName = database.getRouteDao().getRoute(routeStop.getRouteId()).getName();
			}

			// Labels and values are appended back to back, so any separators or line breaks come
			// from the string resources.
			StringBuilder body = new StringBuilder()
					.append(getString(R.string.route_name))
					.append(routeName)
					.append(getString(R.string.stop_name))
					.append(stop.getStopName());

			if (!noteInput.getText().toString().isEmpty()) {
				body.append(getString(R.string.note))
						.append(noteInput.getText().toString());
			}

			if (routeStop != null) {
				if (routeStop.getTransactionDate() != null) {
					body.append(getString(R.string.transaction_date))
							.append(AppUtils
									.getDateFormat(this)
									.format(routeStop.getTransactionDate()));
				}
			}

			emailIntent.putExtra(Intent.EXTRA_TEXT, body.toString());

			// The stream extra is added only when at least one photo tile exists.
			if (!uris.isEmpty()) {
				emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
			}

			startActivity(Intent.createChooser(emailIntent, getText(R.string.send_to)));

		} else if (itemID == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Logs each result; if the first permission was granted, code 155 retries takePhoto and code 2
	 * retries pickPhoto, and any other code or a denial does nothing.
	 */
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		for (int i = 0; i < grantResults.length; i++) {
			Log.e("grantResults", grantResults[i] + "");
		}

		if (grantResults.length > 0
				&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			if (requestCode == 155) {
				takePhoto();
			} else if (requestCode == 2) {
				pickPhoto();
			}
		}
	}
}
