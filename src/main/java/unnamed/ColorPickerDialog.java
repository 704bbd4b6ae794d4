/*
 * Builds and shows a colour-grid picker dialog on top of an activity. The constructor inflates the
 * layout, looks up its views and reads the default title and button texts. Callers then fill
 * colors with setColors, may attach a listener with setListener, adjust the public fields, and
 * finally call show. show creates a fresh AppCompatDialog around the same root view and configures
 * a ColorGridAdapter from the current fields. It marks any preselected colour and displays the
 * dialog only while the activity is not finishing; both the activity and the dialog are held
 * weakly, so dismiss and show do nothing once either is gone.
 */
package unnamed;

import tr.com.brataro.android.R;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class ColorPickerDialog {
	public final RecyclerView colorGrid;
	public final LinearLayout titleContainer;
	public final Button positiveButton, negativeButton;
	/**
	 * Held weakly so this object does not keep the activity from being collected; show returns
	 * early once get() yields null.
	 */
	public final WeakReference<Activity> activityRef;
	/**
	 * hasSelectionListener is set only by setListener and decides whether the adapter receives the
	 * listener, the dialog reference and autoDismiss.
	 */
	public boolean hasSelectionListener, showTitle = false, showColorNames = false;
	/**
	 * Replaced on every show call and null until the first one, so dismiss before show has nothing
	 * to close.
	 */
	public WeakReference<Dialog> dialogRef;
	public final boolean hasPadding;
	/**
	 * Values in dp, passed through ColorUtils2.dpToPx in show before being written to the adapter.
	 */
	public final int paddingLeft, paddingTop, paddingRight, paddingBottom;
	public String titleText;
	public final String negativeText;
	public ColorSelectionListener listener;
	public final String positiveText;
	/**
	 * Filled by setColors; each entry's key is the parsed colour int and enabled marks a
	 * preselected cell.
	 */
	public ArrayList<KeyedEntry> colors;
	public boolean hideButtons;
	/** Whether choosing a colour with a listener set closes the dialog at once. */
	public boolean autoDismiss = true;
	/**
	 * Zero leaves the adapter's own button background untouched; useDefaultBackground overwrites
	 * this field with bg_cp_0 during show.
	 */
	public int buttonBackgroundRes;
	public boolean useDefaultBackground;
	/**
	 * Color.TRANSPARENT means nothing is preselected, and show skips the matching loop for that
	 * value.
	 */
	public int selectedColor;
	
	public ColorGridAdapter adapter;
	/**
	 * Number of grid columns, default 5, given both to the GridLayoutManager and to the adapter.
	 */
	public int columnCount;
	public final TextView titleView;
	public final View rootView;
	/**
	 * Passed unchanged to adapter.holder in show and may still be null then.
	 */
	public ActivityHolder dialogBuilder;
	
	public ColorPickerDialog(Activity activity) {

		// Inflated once with no parent; every show call reuses this same view as the dialog
		// content.
		rootView = LayoutInflater.from(activity).inflate(R.layout.cp_layout, null, false);
		RelativeLayout rootLayout = rootView.findViewById(R.id.llRoot);
		colorGrid = rootView.findViewById(R.id.grid);
		titleContainer = rootView.findViewById(R.id.llTitle);
		positiveButton = rootView.findViewById(R.id.btnPositive);
		negativeButton = rootView.findViewById(R.id.btnNegative);
		activityRef = new WeakReference<>(activity);
		hasPadding = true;
		paddingLeft = 5;
		paddingTop = 5;
		paddingRight = 5;
		paddingBottom = 5;
		// activityRef.get() returns the activity here because the constructor argument still holds
		// it strongly.
		titleText = activityRef.get().getString(R.string.title);
		negativeText = activityRef.get().getString(R.string.cancel);
		positiveText = activityRef.get().getString(R.string.select);
		
		selectedColor = Color.TRANSPARENT;
		columnCount = 5;
		
		titleView = rootView.findViewById(R.id.tvTitle);
		// The title, positive and negative views all use ColorPickerClickListener, told apart only
		// by the integer passed with each instance.
		titleView.setOnClickListener(new ColorPickerClickListener(this, 2));


	}

	/**
	 * Does nothing when show has not run yet, the dialog has been collected, or it is not
	 * currently showing.
	 */
	public void dismiss() {

		if(dialogRef != null) {
			Dialog dialog = dialogRef.get();
			if(dialog != null && dialog.isShowing()) dialog.dismiss();
		}
	}

	/**
	 * Rebuilds colors from scratch; Color.parseColor throws IllegalArgumentException for an
	 * unrecognised string, every entry starts with enabled false, and duplicate strings become
	 * separate cells.
	 */
	public void setColors(ArrayList<String> colorList) {

		colors = new ArrayList<>();

		for(int i = 0; i < colorList.size(); i++) {

			int color = Color.parseColor(colorList.get(i));
			KeyedEntry entry = new KeyedEntry();
			entry.key = color;
			entry.enabled = false;
			colors.add(entry);
		}
	}

	/**
	 * Must run before show to take effect, because show reads hasSelectionListener when it builds
	 * the adapter; it also hides the title container and closes a dialog already on screen.
	 */
	public void setListener(ColorSelectionListener listener) {
		
		hasSelectionListener = true;
		titleContainer.setVisibility(View.GONE);
		this.listener = listener;
		dismiss();
	}

	public void show() {

		Reference<Activity> activityRef = this.activityRef;
		if(activityRef != null) {
			Activity activity = activityRef.get();
			if(activity != null) {
	
				// A null or empty list is replaced by a new empty list, so the adapter always
				// receives a non-null items list.
				if(colors == null || colors.isEmpty()) {
					Context context = activityRef.get();
					if(context != null) colors = new ArrayList<>();
				}

				AppCompatTextView tvMessage = rootView.findViewById(R.id.cp_alertTitle);
				if(titleText != null) {
					tvMessage.setText(titleText);
					tvMessage.setPadding(ColorUtils2.dpToPx(0.0f, activity), ColorUtils2.dpToPx(0.0f, activity), ColorUtils2.dpToPx(0.0f, activity), ColorUtils2.dpToPx(0.0f, activity));
				}
	
				// A new dialog is created on each call, with theme id 0.
				AppCompatDialog builder = new AppCompatDialog(activity, 0);
	
				// 1: dialog without a title bar
				builder.supportRequestWindowFeature(1);
				builder.setContentView(rootView);
				dialogRef = new WeakReference<>(builder);
	
				RecyclerView.LayoutManager gridLayoutManager = new GridLayoutManager(activity, columnCount);
				colorGrid.setLayoutManager(gridLayoutManager);
	
				// Both branches set the same layout defaults; only this branch wires the listener,
				// the dialog reference and autoDismiss into the adapter.
				if(hasSelectionListener) {
	
					ColorSelectionListener listener = this.listener;
					WeakReference<Dialog> dialogRef = this.dialogRef;
					ColorGridAdapter gridAdapter = new ColorGridAdapter();
					gridAdapter.selectedPosition = -1;
					gridAdapter.lastSelectedPosition = -1;
					gridAdapter.paddingBottom = 0;
					gridAdapter.paddingTop = 0;
					gridAdapter.paddingRight = 3;
					gridAdapter.paddingLeft = 3;
					gridAdapter.itemWidth = -1;
					gridAdapter.itemHeight = -1;
					gridAdapter.showColorNames = false;
					gridAdapter.items = colors;
					gridAdapter.dialogRef = dialogRef;
					gridAdapter.listener = listener;
					gridAdapter.autoDismiss = autoDismiss;
					adapter = gridAdapter;
				}
				else {

					ColorGridAdapter gridAdapter = new ColorGridAdapter();
					gridAdapter.selectedPosition = -1;
					gridAdapter.lastSelectedPosition = -1;
					gridAdapter.paddingBottom = 0;
					gridAdapter.paddingTop = 0;
					gridAdapter.paddingRight = 3;
					gridAdapter.paddingLeft = 3;
					gridAdapter.itemWidth = -1;
					gridAdapter.itemHeight = -1;
					gridAdapter.showColorNames = false;
					gridAdapter.items = colors;
					adapter = gridAdapter;
				}
					
				// These assignments run after either branch, so showColorNames here overrides the
				// false set above.
				adapter.holder = dialogBuilder;
				adapter.columnCount = columnCount;
				adapter.showColorNames = showColorNames;
				adapter.build();
				colorGrid.setAdapter(adapter);
	
				// Padding is converted from dp and written to the adapter only after build and
				// setAdapter have run.
				if(paddingLeft != 0 || paddingBottom != 0 || paddingTop != 0 || paddingRight != 0) {

					adapter.paddingBottom = ColorUtils2.dpToPx(paddingBottom, activity);
					adapter.paddingTop = ColorUtils2.dpToPx(paddingTop, activity);
					adapter.paddingRight = ColorUtils2.dpToPx(paddingRight, activity);
					adapter.paddingLeft = ColorUtils2.dpToPx(paddingLeft, activity);
				}
				// useDefaultBackground takes precedence over any resource the caller put in
				// buttonBackgroundRes.
				if(useDefaultBackground) buttonBackgroundRes = R.drawable.bg_cp_0;
				if(buttonBackgroundRes != 0) adapter.buttonBackgroundRes = buttonBackgroundRes;
				// Every entry equal to selectedColor is enabled, but selectedPosition keeps only
				// the last match: for red, blue, red with red selected, entries 0 and 2 are
				// enabled and selectedPosition ends as 2.
				if(selectedColor != Color.TRANSPARENT) {

					// mark every entry with the preselected color
					ArrayList items = adapter.items;
					for(int i = 0; i < items.size(); i++) {

						KeyedEntry entry = (KeyedEntry) items.get(i);
						if(entry.key == selectedColor) {

							entry.enabled = true;
							adapter.selectedPosition = i;
							adapter.refreshItem(i);
						}
					}
				}
				// Hidden buttons still receive their text and click listeners below.
				if(hideButtons) {
	
					positiveButton.setVisibility(View.GONE);
					negativeButton.setVisibility(View.GONE);
				}
	
				positiveButton.setText(positiveText);
				negativeButton.setText(negativeText);

				positiveButton.setOnClickListener(new ColorPickerClickListener(this, 0));
				negativeButton.setOnClickListener(new ColorPickerClickListener(this, 1));
				Reference<Dialog> dialogRef = this.dialogRef;
				if(dialogRef != null) {
					Dialog dialog = dialogRef.get();
					if(dialog != null) {

						// Nothing is shown for a finishing activity, but the dialog object stays
						// in dialogRef.
						if(!activity.isFinishing()) {

							dialog.show();

							// Attributes are copied from the shown window, so only width and
							// height change to WRAP_CONTENT.
							WindowManager.LayoutParams params = new WindowManager.LayoutParams();
							params.copyFrom(dialog.getWindow().getAttributes());
							params.width = WindowManager.LayoutParams.WRAP_CONTENT;
							params.height = WindowManager.LayoutParams.WRAP_CONTENT;
								
							dialog.getWindow().setAttributes(params);
						}
					}
				}
			}
		}

	}
}
