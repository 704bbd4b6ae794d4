/*
 * Runs a screen that applies one bulk change to stops: a favorite flag, a color, a tag or a note,
 * as chosen in filterGroup. The stops can arrive already chosen in an intent extra, which sets
 * hasSelection and changes the header texts and the apply-button rules. Each mode change goes
 * through updateFilterVisibility, which shows the matching panel, sets the action label and
 * finishes with updateApplyButton. Back presses step from firstPanel to secondaryPanel to
 * primaryPanel and only then close the screen. A change can be gated by showBackupConfirmation and
 * is then run by startBulkUpdate, which shows a progress dialog and hands the stops to a
 * BulkUpdateTask.
 */
package tr.com.brataro.android.activity;

import tr.com.brataro.android.R;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.Stop;

import unnamed.AppConstants;
import androidx.appcompat.app.AppCompatDialog;
import unnamed.AppUtils;
import unnamed.BulkEditClickListener;
import unnamed.BulkUpdateTask;
import unnamed.ClickDispatcher2;
import unnamed.DialogUtils;
import unnamed.DismissOnClickListener;
import unnamed.EdgeToEdgeActivity;
import unnamed.ItemListHolder;
import unnamed.MultiClickListener;
import unnamed.MultiTypeAdapter;
import unnamed.PrefsHelper;
import unnamed.RadioCheckListener;
import unnamed.StopAdapterCallback;
import unnamed.TaskRunnable6;
import unnamed.ToggleCheckListener;

public class BulkEditStopActivity extends EdgeToEdgeActivity {
    /**
     * Full stop list that getFilteredStops works from; in every mode except set-favorite it is
     * returned as the same list object, not a copy.
     */
    public List allStops = new ArrayList();
    public DB database;
    /**
     * Read only by updateApplyButton: in set-favorite mode without a preselection, the apply
     * button depends on the filtered list only while this is true.
     */
    public boolean hasFilter = false;
    public boolean hasSelection;
    /**
     * Hidden only in add mode when no stops were passed in (see updateFilterVisibility).
     */
    public View divider;
    public RadioGroup filterGroup;
    public View primaryPanel;
    public View secondaryPanel;
    public View firstPanel;
    public Button nextButton;
    public Button applyButton;
    public Button cancelButton;
    public TextView headerText;
    public TextView headerTitleText;
    public TextView headerSubtitleText;
    public View emptyHint;
    public TextView summaryText;
    public CheckBox checkAll;
    public TextView selectedCountText;
    public TextView selectedSummaryText;
    public RecyclerView stopList;
    public ProgressDialog progressDialog;
    public View colorPreview;
    public EditText colorHexInput;
    public View favoritePanel;
    public View unfavoritePanel;
    public View setFavoritePanel;
    public View tagPanel;
    public CheckBox checkHidden;
    public CheckBox checkVisible;
    public CheckBox checkFavorite;
    public CheckBox checkNotify;
    public EditText nameInput;
    public EditText noteInput;
    public EditText tagInput;
    public ImageView colorIcon;
    public TextView colorLabel;
    public EditText radiusInput;
    public RadioButton radioFavorite;
    public RadioButton radioUnfavorite;
    public RadioGroup colorGroup;
    public TextView actionText;
    public View notePanel;
    /**
     * Stops passed in through the intent extra; null when the extra is absent.
     */
    public ArrayList selectedStops;
    /**
     * Registered in the constructor because registerForActivityResult must run before the activity
     * reaches the STARTED state.
     */
    public final ActivityResultLauncher sendTracker;
    public List visibleStops = new ArrayList();
    public ArrayList selectedRows = new ArrayList();
    /**
     * Drives updateSummaryText: when empty the summary asks the user to pick stops, otherwise it
     * shows how many will be updated.
     */
    public ArrayList pendingStops = new ArrayList();
    public static final int DEFAULT_MODE = 0;
    public String pendingTag;
    public MultiTypeAdapter stopAdapter;

    public BulkEditStopActivity() {
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        this.sendTracker = this.registerForActivityResult(contract, new StopAdapterCallback(this));
    }

    /**
     * Draws a 1dp stroke in the given color around the swatch drawable and sets it as
     * colorPreview's background. mutate() keeps the stroke change off other users of the same
     * drawable resource. The width is truncated, so a density of 2.0 gives 2 px and 1.5 gives 1
     * px. Color.parseColor throws IllegalArgumentException for a string it cannot parse.
     */
    public final void applyColorStroke(String color) {
        Drawable base = this.getDrawable(R.drawable.bg_color_swatch);
        GradientDrawable circle = (GradientDrawable) base.mutate();
        float density = this.getResources().getDisplayMetrics().density;
        circle.setStroke((int) (density * 1.0F), Color.parseColor(color));
        this.colorPreview.setBackground(circle);
    }

    /**
     * Steps back one panel per press. With firstPanel showing, it hides that panel and shows
     * secondaryPanel. A second press hides secondaryPanel and shows primaryPanel. A third press,
     * when neither is visible, finishes the activity.
     */
    public final void handleBackPress() {
        if (this.firstPanel.getVisibility() == View.VISIBLE) {
            this.firstPanel.setVisibility(View.GONE);
            this.secondaryPanel.setVisibility(View.VISIBLE);
        } else if (this.secondaryPanel.getVisibility() == View.VISIBLE) {
            this.secondaryPanel.setVisibility(View.GONE);
            this.primaryPanel.setVisibility(View.VISIBLE);
        } else {
            this.finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_bulk_edit_stop);
        this.setTitle(R.string.bulk_edit_title);
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        this.database = DB.getDatabase(this);
        // hasSelection is true only for a non-null, non-empty list, so an empty extra is handled
        // like no extra.
        ArrayList serializable = (ArrayList) this.getIntent().getSerializableExtra(AppConstants.selectedStopsExtra);
        this.selectedStops = serializable;
        this.hasSelection = serializable != null && !serializable.isEmpty();
        // Every view must be looked up before the listeners and the updateFilterVisibility and
        // updateSummaryText calls below, because those use the fields directly.
        this.primaryPanel = this.findViewById(R.id.primaryPanel);
        this.headerText = this.findViewById(R.id.headerText);
        this.secondaryPanel = this.findViewById(R.id.secondaryPanel);
        this.firstPanel = this.findViewById(R.id.firstPanel);
        this.nextButton = this.findViewById(R.id.nextButton);
        this.actionText = this.findViewById(R.id.actionText);
        this.divider = this.findViewById(R.id.divider);
        this.emptyHint = this.findViewById(R.id.emptyHint);
        this.summaryText = this.findViewById(R.id.summaryText);
        this.headerSubtitleText = this.findViewById(R.id.headerSubtitleText);
        this.headerTitleText = this.findViewById(R.id.redirectTv);
        this.filterGroup = this.findViewById(R.id.filterGroup);
        this.favoritePanel = this.findViewById(R.id.favoritePanel);
        this.unfavoritePanel = this.findViewById(R.id.unfavoritePanel);
        this.setFavoritePanel = this.findViewById(R.id.setFavoritePanel);
        this.colorPreview = this.findViewById(R.id.colorPreview);
        this.tagPanel = this.findViewById(R.id.tagPanel);
        this.notePanel = this.findViewById(R.id.notePanel);
        this.checkFavorite = this.findViewById(R.id.checkFavorite);
        this.checkHidden = this.findViewById(R.id.checkHidden);
        this.checkVisible = this.findViewById(R.id.checkVisible);
        this.checkNotify = this.findViewById(R.id.checkNotify);
        this.nameInput = this.findViewById(R.id.nameInput);
        this.noteInput = this.findViewById(R.id.noteInput);
        this.tagInput = this.findViewById(R.id.tagInput);
        this.colorGroup = this.findViewById(R.id.colorGroup);
        this.radioFavorite = this.findViewById(R.id.radioFavorite);
        this.colorIcon = this.findViewById(R.id.colorIcon);
        this.colorLabel = this.findViewById(R.id.colorLabel);
        this.colorHexInput = this.findViewById(R.id.colorHexInput);
        this.radioUnfavorite = this.findViewById(R.id.radioUnfavorite);
        this.radiusInput = this.findViewById(R.id.radiusInput);
        this.applyButton = this.findViewById(R.id.applyButton);
        this.checkAll = this.findViewById(R.id.checkAll);
        this.selectedCountText = this.findViewById(R.id.selectedCountText);
        this.selectedSummaryText = this.findViewById(R.id.selectedSummaryText);
        this.stopList = this.findViewById(R.id.stopList);
        this.cancelButton = this.findViewById(R.id.cancelButton);
        String accentColor = AppConstants.accentColor;
        // Tints the color icon and the preview stroke with the same accent color, so both start
        // out showing the default color.
        this.colorIcon.getDrawable().setColorFilter(new PorterDuffColorFilter(Color.parseColor(accentColor), PorterDuff.Mode.SRC_ATOP));
        this.applyColorStroke(accentColor);
        // Tapping the summary is wired only when no stops were passed in; with a preselection the
        // summary is hidden further down.
        if (!this.hasSelection) {
            this.summaryText.setOnClickListener(new BulkEditClickListener(this, 0));
        }

        this.headerTitleText.setOnClickListener(new BulkEditClickListener(this, 1));
        this.filterGroup.setOnCheckedChangeListener(new RadioCheckListener(this, 0));
        this.colorGroup.setOnCheckedChangeListener(new RadioCheckListener(this, 1));
        this.colorPreview.setOnClickListener(new BulkEditClickListener(this, 2));
        this.nextButton.setOnClickListener(new BulkEditClickListener(this, 3));
        this.applyButton.setOnClickListener(new BulkEditClickListener(this, 4));
        this.cancelButton.setOnClickListener(new BulkEditClickListener(this, 5));
        TextView titleText = this.headerTitleText;
        AppUtils.loadSettings(this);
        // The visibility value is picked from AppConstants.isDebugBuild, and the flag is read only
        // after AppUtils.loadSettings has run.
        int visibility;
        if (AppConstants.isDebugBuild) {
            visibility = 8;
        } else {
            visibility = 0;
        }

        titleText.setVisibility(visibility);
        // With a preselection, both header texts show its size, for example 4 stops give
        // selected_count formatted with 4, and the empty hint and summary are hidden.
        if (this.hasSelection) {
            this.headerText.setText(this.getString(R.string.selected_count, this.selectedStops.size()));
            this.headerText.setVisibility(View.VISIBLE);
            this.emptyHint.setVisibility(View.GONE);
            this.summaryText.setVisibility(View.GONE);
            this.headerSubtitleText.setText(this.getString(R.string.selected_count, this.selectedStops.size()));
            this.headerSubtitleText.setVisibility(View.VISIBLE);
        }

        // Sets the panels and apply button for whatever radio is checked at start, then sets the
        // summary from the still-empty pendingStops.
        this.updateFilterVisibility();
        this.updateSummaryText();
        DB.runOnDbThread(new TaskRunnable6(5, this));
        this.getOnBackPressedDispatcher().addCallback(this, new ClickDispatcher2(this, 2));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // A selected item with this id runs the same panel stepping as the back button; all other
        // items go to the superclass.
        if (item.getItemId() == 16908332) {
            this.handleBackPress();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Runs action at once when the stored preference hide_backup_confirmation is true (default
     * false). Otherwise it shows a dialog, and the action, the dialog and the hide checkbox are
     * all handed to the confirm button's MultiClickListener.
     */
    public final void showBackupConfirmation(Runnable action) {
        if (PrefsHelper.getBooleanWithDefault(this, "hide_backup_confirmation", false)) {
            action.run();
        } else {
            final AppCompatDialog dialog = new AppCompatDialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_bulk_edit_confirm);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            DialogUtils.initDialogWindow(dialog, params);
            // Width and height are set after DialogUtils.initDialogWindow has received the same
            // params object.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            TextView titleView = (TextView) DialogUtils.findDialogView(dialog, params, R.id.titleView);
            TextView messageView = dialog.findViewById(R.id.messageView);
            CheckBox confirmCheck = dialog.findViewById(R.id.confirmCheck);
            CheckBox hideCheck = dialog.findViewById(R.id.hideCheck);
            Button confirmButton = dialog.findViewById(R.id.confirmButton);
            Button dismissButton = dialog.findViewById(R.id.btnCancel);
            titleView.setText(R.string.confirm_title);
            messageView.setText(R.string.bulk_edit_confirm_message);
            confirmButton.setEnabled(false);
            // The confirm button is enabled only once the user ticks the confirmation box
            confirmCheck.setOnCheckedChangeListener(new ToggleCheckListener(confirmButton, 0));
            confirmButton.setOnClickListener(new MultiClickListener(this, hideCheck, dialog, action, 0));
            dismissButton.setOnClickListener(new DismissOnClickListener(dialog, 3));
            dialog.show();
        }
    }

    /**
     * The progress dialog is kept in a field and made non-cancelable before the BulkUpdateTask is
     * queued. The only way to close it is through that field, so later code must reach
     * this.progressDialog to dismiss it.
     */
    public final void startBulkUpdate(List stops) {
        ProgressDialog dialog = new ProgressDialog(this);
        this.progressDialog = dialog;
        dialog.setMessage(this.getString(R.string.updating_stops));
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
        DB.runOnDbThread(new BulkUpdateTask(this, stops, 1));
    }

    /**
     * In set-favorite mode it returns a new list holding only the stops whose flag differs from
     * the chosen radio. For example, with radioFavorite checked and stops A (favorite) and B
     * (not), the result is [B]. All other modes return allStops itself.
     */
    public final List getFilteredStops() {
        if (this.filterGroup.getCheckedRadioButtonId() != R.id.radio_set_favorite) {
            return this.allStops;
        }

        boolean favorite = this.radioFavorite.isChecked();
        ArrayList filtered = new ArrayList();
        // Only stops whose favorite flag would actually change
        for (Stop stop : (List<Stop>) this.allStops) {
            if (stop.isFavorite() != favorite) {
                filtered.add(stop);
            }
        }

        return filtered;
    }

    /**
     * With a preselection the button is always enabled. Without one it is disabled only in
     * set-favorite mode while hasFilter is true and getFilteredStops is empty, for example when
     * every stop is already a favorite and radioFavorite is checked. The background drawable
     * follows the enabled state.
     */
    public final void updateApplyButton() {
        boolean selection = this.hasSelection;
        boolean enabled = true;
        if (!selection) {
            if (this.filterGroup.getCheckedRadioButtonId() == R.id.radio_set_favorite && this.hasFilter) {
                enabled = this.getFilteredStops().isEmpty() ^ true;
            } else {
                enabled = true;
            }
        }

        this.applyButton.setEnabled(enabled);
        Button button = this.applyButton;
        int background;
        if (enabled) {
            background = R.drawable.bg_button_primary;
        } else {
            background = R.drawable.bg_button_disabled;
        }

        button.setBackground(this.getDrawable(background));
    }

    public final void updateFilterVisibility() {
        // Each panel is shown only when its own radio id is checked. If no radio is checked, every
        // panel is hidden and the label falls back to bulk_action_select.
        boolean addMode = this.filterGroup.getCheckedRadioButtonId() == R.id.radio_add;
        this.favoritePanel.setVisibility(addMode ? View.VISIBLE : View.GONE);
        this.unfavoritePanel.setVisibility(this.filterGroup.getCheckedRadioButtonId() == R.id.radio_unfavorite ? View.VISIBLE : View.GONE);
        this.setFavoritePanel.setVisibility(this.filterGroup.getCheckedRadioButtonId() == R.id.radio_set_favorite ? View.VISIBLE : View.GONE);
        this.colorPreview.setVisibility(this.filterGroup.getCheckedRadioButtonId() == R.id.radio_color ? View.VISIBLE : View.GONE);
        this.tagPanel.setVisibility(this.filterGroup.getCheckedRadioButtonId() == R.id.radio_tag ? View.VISIBLE : View.GONE);
        this.notePanel.setVisibility(this.filterGroup.getCheckedRadioButtonId() == R.id.radio_note ? View.VISIBLE : View.GONE);
        // The divider is hidden only in add mode with no preselection; in every other case it
        // shows.
        this.divider.setVisibility(addMode && !this.hasSelection ? View.GONE : View.VISIBLE);
        this.applyButton.setText(addMode ? R.string.add : R.string.apply);
        // Add mode has no branch of its own, so it also gets bulk_action_select, like the case
        // with no radio checked.
        int checkedId = this.filterGroup.getCheckedRadioButtonId();
        int actionRes;
        if (checkedId == R.id.radio_unfavorite) {
            actionRes = R.string.remove_favorite;
        } else if (checkedId == R.id.radio_set_favorite) {
            actionRes = R.string.set_favorite;
        } else if (checkedId == R.id.radio_color) {
            actionRes = R.string.change_color;
        } else if (checkedId == R.id.radio_tag) {
            actionRes = R.string.set_tag;
        } else if (checkedId == R.id.radio_note) {
            actionRes = R.string.set_note;
        } else {
            actionRes = R.string.bulk_action_select;
        }

        this.actionText.setText(actionRes);
        // Called last so the button's enabled state follows the mode that was just applied.
        this.updateApplyButton();
    }

    /**
     * Counts the adapter items whose ItemListHolder.expanded flag is true and shows that number;
     * for example, 2 flagged items out of 5 give selected_stop_count with 2. It does nothing until
     * stopAdapter is set. Every item must be an ItemListHolder, or the cast throws
     * ClassCastException.
     */
    public final void updateSelectedCount() {
        MultiTypeAdapter adapter = this.stopAdapter;
        if (adapter != null) {
            TextView countText = this.selectedCountText;
            ArrayList items = (ArrayList) adapter.items;
            int size = items.size();
            int selected = 0;
            int index = 0;
            while (index < size) {
                Object item = items.get(index);
                index++;
                if (((ItemListHolder) item).expanded) {
                    selected++;
                }
            }

            countText.setText(this.getString(R.string.selected_stop_count, selected));
        }
    }

    public final void updateSummaryText() {
        TextView textView = this.summaryText;
        String text;
        if (this.pendingStops.isEmpty()) {
            text = this.getString(R.string.select_stops);
        } else {
            text = this.getString(R.string.stops_to_update, this.pendingStops.size());
        }

        textView.setText(text);
    }
}
