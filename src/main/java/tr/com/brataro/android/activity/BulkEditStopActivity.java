package tr.com.brataro.android.activity;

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
import unnamed.AppDialog;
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

/**
 * Bulk edits stops. The checked button in filterGroup picks the edit mode, and each mode shows its
 * own panel. With a non-empty stop list passed in the intent, the edit applies to those stops, and
 * the picker summary is hidden.
 */
public class BulkEditStopActivity extends EdgeToEdgeActivity {
    public List allStops = new ArrayList();
    public DB database;
    public boolean hasFilter = false;
    public boolean hasSelection;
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
    public ArrayList selectedStops;
    public final ActivityResultLauncher sendTracker;
    public List visibleStops = new ArrayList();
    public ArrayList selectedRows = new ArrayList();
    public ArrayList pendingStops = new ArrayList();
    public static final int DEFAULT_MODE = 0;
    public String pendingTag;
    public MultiTypeAdapter stopAdapter;

    public BulkEditStopActivity() {
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        // The field is final, so the constructor is the only place it can be assigned.
        this.sendTracker = this.registerForActivityResult(contract, new StopAdapterCallback(this));
    }

    /**
     * Draws a 1dp stroke in the given colour around the preview circle. Color.parseColor throws
     * IllegalArgumentException on an unparseable string.
     */
    public final void applyColorStroke(String color) {
        Drawable base = this.getDrawable(2131231328);
        // mutate() stops the stroke from leaking into other users of the same drawable resource.
        GradientDrawable circle = (GradientDrawable) base.mutate();
        // Width is truncated to whole pixels, e.g. density 2.75 gives 2 px. A density below 1.0
        // gives 0 px.
        float density = this.getResources().getDisplayMetrics().density;
        circle.setStroke((int) (density * 1.0F), Color.parseColor(color));
        this.colorPreview.setBackground(circle);
    }

    /**
     * Steps back one panel at a time: firstPanel to secondaryPanel to primaryPanel, then finish.
     * The first visible panel found wins, so the check order matters.
     */
    public final void handleBackPress() {
        if (this.firstPanel.getVisibility() == 0) {
            this.firstPanel.setVisibility(8);
            this.secondaryPanel.setVisibility(0);
        } else if (this.secondaryPanel.getVisibility() == 0) {
            this.secondaryPanel.setVisibility(8);
            this.primaryPanel.setVisibility(0);
        } else {
            this.finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131558431);
        this.setTitle(2131951764);
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        this.database = DB.getDatabase(this);
        // Throws ClassCastException if the extra is serializable but not an ArrayList.
        ArrayList serializable = (ArrayList) this.getIntent().getSerializableExtra(AppConstants.selectedStopsExtra);
        this.selectedStops = serializable;
        // An empty list counts the same as no list, so the screen falls back to picking stops.
        this.hasSelection = serializable != null && !serializable.isEmpty();
        this.primaryPanel = this.findViewById(2131362625);
        this.headerText = this.findViewById(2131363339);
        this.secondaryPanel = this.findViewById(2131362559);
        this.firstPanel = this.findViewById(2131362640);
        this.nextButton = this.findViewById(2131361976);
        this.actionText = this.findViewById(2131363354);
        this.divider = this.findViewById(2131362682);
        this.emptyHint = this.findViewById(2131363397);
        this.summaryText = this.findViewById(2131363352);
        this.headerSubtitleText = this.findViewById(2131363340);
        this.headerTitleText = this.findViewById(2131363406);
        this.filterGroup = this.findViewById(2131362950);
        this.favoritePanel = this.findViewById(2131362578);
        this.unfavoritePanel = this.findViewById(2131362587);
        this.setFavoritePanel = this.findViewById(2131362571);
        this.colorPreview = this.findViewById(2131362547);
        this.tagPanel = this.findViewById(2131362619);
        this.notePanel = this.findViewById(2131362637);
        this.checkFavorite = this.findViewById(2131362086);
        this.checkHidden = this.findViewById(2131362084);
        this.checkVisible = this.findViewById(2131362085);
        this.checkNotify = this.findViewById(2131362087);
        this.nameInput = this.findViewById(2131362279);
        this.noteInput = this.findViewById(2131362300);
        this.tagInput = this.findViewById(2131362289);
        this.colorGroup = this.findViewById(2131362951);
        this.radioFavorite = this.findViewById(2131362887);
        this.colorIcon = this.findViewById(2131362470);
        this.colorLabel = this.findViewById(2131363179);
        this.colorHexInput = this.findViewById(2131362290);
        this.radioUnfavorite = this.findViewById(2131362924);
        this.radiusInput = this.findViewById(2131362291);
        this.applyButton = this.findViewById(2131361965);
        this.checkAll = this.findViewById(2131362123);
        this.selectedCountText = this.findViewById(2131363302);
        this.selectedSummaryText = this.findViewById(2131363303);
        this.stopList = this.findViewById(2131362981);
        this.cancelButton = this.findViewById(2131361942);
        String accentColor = AppConstants.accentColor;
        this.colorIcon.getDrawable().setColorFilter(new PorterDuffColorFilter(Color.parseColor(accentColor), PorterDuff.Mode.SRC_ATOP));
        this.applyColorStroke(accentColor);
        // Only wired when stops are picked here; with a preset selection the summary is hidden
        // below.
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
        int visibility;
        // The title is GONE in debug builds and VISIBLE otherwise.
        if (AppConstants.isDebugBuild) {
            visibility = 8;
        } else {
            visibility = 0;
        }

        titleText.setVisibility(visibility);
        // A preset selection shows its size in both header texts and hides the empty hint and
        // picker summary.
        if (this.hasSelection) {
            this.headerText.setText(this.getString(2131952583, this.selectedStops.size()));
            this.headerText.setVisibility(0);
            this.emptyHint.setVisibility(8);
            this.summaryText.setVisibility(8);
            this.headerSubtitleText.setText(this.getString(2131952583, this.selectedStops.size()));
            this.headerSubtitleText.setVisibility(0);
        }

        // Sets the panels and apply button from whatever mode button is checked at start.
        this.updateFilterVisibility();
        this.updateSummaryText();
        // Stops load on the database thread. Until then allStops is empty, so getFilteredStops
        // returns an empty list.
        DB.runOnDbThread(new TaskRunnable6(5, this));
        this.getOnBackPressedDispatcher().addCallback(this, new ClickDispatcher2(this, 2));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // This menu item goes through handleBackPress, so it walks back through the panels rather
        // than always finishing.
        if (item.getItemId() == 16908332) {
            this.handleBackPress();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Runs action straight away when "hide_backup_confirmation" is true. Otherwise the action
     * waits for the dialog below.
     */
    public final void showBackupConfirmation(Runnable action) {
        if (PrefsHelper.getBooleanWithDefault(this, "hide_backup_confirmation", false)) {
            action.run();
        } else {
            final AppDialog dialog = new AppDialog(this);
            // requestWindowFeature must come before setContentView.
            dialog.requestWindowFeature(1);
            dialog.setContentView(2131558508);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            DialogUtils.initDialogWindow(dialog, params);
            // Full width (MATCH_PARENT) and height fitted to content (WRAP_CONTENT).
            params.width = -1;
            params.height = -2;
            TextView titleView = (TextView) DialogUtils.findDialogView(dialog, params, 2131363416);
            TextView messageView = dialog.findViewById(2131363266);
            CheckBox confirmCheck = dialog.findViewById(2131362063);
            CheckBox hideCheck = dialog.findViewById(2131362076);
            Button confirmButton = dialog.findViewById(2131361977);
            Button dismissButton = dialog.findViewById(2131361945);
            titleView.setText(2131951903);
            messageView.setText(2131951746);
            // Starts disabled, so a tap on confirm cannot get through before the box is ticked.
            confirmButton.setEnabled(false);
            // The confirm button is enabled only once the user ticks the confirmation box
            confirmCheck.setOnCheckedChangeListener(new ToggleCheckListener(confirmButton, 0));
            confirmButton.setOnClickListener(new MultiClickListener(this, hideCheck, dialog, action, 0));
            dismissButton.setOnClickListener(new DismissOnClickListener(dialog, 3));
            dialog.show();
        }
    }

    /**
     * Shows a blocking progress dialog and runs the update on the database thread. It is kept in a
     * field so it can be dismissed once the task is done.
     */
    public final void startBulkUpdate(List stops) {
        ProgressDialog dialog = new ProgressDialog(this);
        this.progressDialog = dialog;
        dialog.setMessage(this.getString(2131951745));
        // Not cancelable, so the user cannot back out of the dialog while the update is running.
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
        DB.runOnDbThread(new BulkUpdateTask(this, stops, 1));
    }

    /**
     * Filters only in the set-favourite mode, whose id also shows setFavoritePanel. In every other
     * mode it returns allStops itself, not a copy.
     */
    public final List getFilteredStops() {
        if (this.filterGroup.getCheckedRadioButtonId() != 2131362885) {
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
     * With a preset selection the button is always enabled. Otherwise it is disabled only in the
     * set-favourite mode, once hasFilter is set and no stop would change.
     */
    public final void updateApplyButton() {
        boolean selection = this.hasSelection;
        boolean enabled = true;
        if (!selection) {
            if (this.filterGroup.getCheckedRadioButtonId() == 2131362885 && this.hasFilter) {
                // "^ true" negates: the button is enabled when at least one stop would change.
                enabled = this.getFilteredStops().isEmpty() ^ true;
            } else {
                enabled = true;
            }
        }

        this.applyButton.setEnabled(enabled);
        Button button = this.applyButton;
        int background;
        if (enabled) {
            background = 2131231353;
        } else {
            background = 2131231348;
        }

        // Swaps the background so the button looks disabled as well as being disabled.
        button.setBackground(this.getDrawable(background));
    }

    /**
     * Shows only the panel for the checked mode. An id matching none of the checks hides every
     * panel and uses the fallback action text.
     */
    public final void updateFilterVisibility() {
        boolean addMode = this.filterGroup.getCheckedRadioButtonId() == 2131362888;
        this.favoritePanel.setVisibility(addMode ? 0 : 8);
        this.unfavoritePanel.setVisibility(this.filterGroup.getCheckedRadioButtonId() == 2131362892 ? 0 : 8);
        this.setFavoritePanel.setVisibility(this.filterGroup.getCheckedRadioButtonId() == 2131362885 ? 0 : 8);
        this.colorPreview.setVisibility(this.filterGroup.getCheckedRadioButtonId() == 2131362875 ? 0 : 8);
        this.tagPanel.setVisibility(this.filterGroup.getCheckedRadioButtonId() == 2131362911 ? 0 : 8);
        this.notePanel.setVisibility(this.filterGroup.getCheckedRadioButtonId() == 2131362920 ? 0 : 8);
        // The divider is hidden only in add mode without a preset selection.
        this.divider.setVisibility(addMode && !this.hasSelection ? 8 : 0);
        this.applyButton.setText(addMode ? 2131951758 : 2131951688);
        int checkedId = this.filterGroup.getCheckedRadioButtonId();
        int actionRes;
        if (checkedId == 2131362892) {
            actionRes = 2131952058;
        } else if (checkedId == 2131362885) {
            actionRes = 2131952014;
        } else if (checkedId == 2131362875) {
            actionRes = 2131951822;
        } else if (checkedId == 2131362911) {
            actionRes = 2131952370;
        } else if (checkedId == 2131362920) {
            actionRes = 2131952426;
        } else {
            actionRes = 2131951756;
        }

        this.actionText.setText(actionRes);
        // Must run last, because whether apply is enabled depends on the mode just applied.
        this.updateApplyButton();
    }

    /**
     * Does nothing until the adapter exists. Every adapter item must be an ItemListHolder, or the
     * cast throws.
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

            countText.setText(this.getString(2131951759, selected));
        }
    }

    public final void updateSummaryText() {
        TextView textView = this.summaryText;
        String text;
        // An empty pending list shows a prompt instead of a count.
        if (this.pendingStops.isEmpty()) {
            text = this.getString(2131952623);
        } else {
            text = this.getString(2131951762, this.pendingStops.size());
        }

        textView.setText(text);
    }
}
