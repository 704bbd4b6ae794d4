/*
 * Lets the user find and remove duplicate stops. The user picks which stop properties count as a
 * match, a mode and a size limit from DEDUPE_LIMITS, and can limit the work to stop ids passed in
 * the intent. Checkbox changes go through updateOptions, which allows a choice of mode only when
 * more than one criterion is checked. groups holds StopGroup entries whose duplicates list and
 * selected flag drive updateGroupState and the dedupe button. When a stop result comes back
 * through onActivityResult, onStopResult finds that stop's group and hands its ids to a DedupeTask
 * on the database thread, behind a non-cancelable progress dialog.
 */
package tr.com.brataro.android.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tr.com.brataro.android.R;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.Stop;

import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.ClickDispatcher2;
import unnamed.DedupeCheckListener;
import unnamed.DedupeClickListener;
import unnamed.DedupeTask;
import unnamed.EdgeToEdgeActivity;
import unnamed.PendingTask;
import unnamed.StopDuplicateAdapter;
import unnamed.StopGroup;

/**
 * The type Remove duplicated stops activity.
 */
public class DedupeStopActivity extends EdgeToEdgeActivity {

    /**
     * Obtained in onCreate and used for the route lookups in fillRouteCounts.
     */
    public DB database;

    public StopDuplicateAdapter groupAdapter;

    /**
     * StopGroup entries; each entry's duplicates.list holds its stops, and its selected flag marks
     * whether it takes part.
     */
    public final ArrayList groups =  new ArrayList();

    /**
     * Optional stop ids from the intent; onCreate reads only its size, to show the limit notice.
     */
    public ArrayList selectedStops;
    /**
     * The spinner labels are built in this order, so position 1, which onCreate preselects, shows
     * 10.
     */
    public static final int[] DEDUPE_LIMITS = new int[]{5, 10, 25, 50, 100};
    /**
     * Kept as a field so updateGroupState can detach and reattach this same listener around
     * setChecked.
     */
    public final DedupeCheckListener selectAllListener = new DedupeCheckListener(this,0);
    /**
     * onStopResult starts a DedupeTask only while this is non-null.
     */
    public PendingTask pendingTask;
    public ProgressDialog progressDialog;
    public View emptyView;
    public LinearLayout contentLayout;
    public TextView selectedCountText;
    public CheckBox nameCheck;
    public CheckBox addressCheck;
    public CheckBox codeCheck;
    public CheckBox locationCheck;
    public CheckBox distanceCheck;
    public RadioGroup modeGroup;
    public RadioButton defaultRadio;
    public RadioButton alternateRadio;
    public Spinner sizeSpinner;
    public TextView thresholdLabel;
    public Button applyButton;
    public CheckBox selectAllCheck;
    public TextView statusText;
    public TextView hintText;
    public TextView summaryText;
    public RecyclerView groupList;
    public Button dedupeButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dedupe_stops);
        setTitle(R.string.dedupeTitle);
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        this.database = DB.getDatabase(this);
        this.selectedStops = (ArrayList)this.getIntent().getSerializableExtra(AppConstants.preselectedStopIdsKey);
        this.emptyView = this.findViewById(R.id.layoutNoStopsNotice);
        this.contentLayout = this.findViewById(R.id.layoutDedupeContent);
        this.selectedCountText = this.findViewById(R.id.tvSelectedStopCount);
        this.nameCheck = this.findViewById(R.id.cbDedupeName);
        this.addressCheck = this.findViewById(R.id.cbDedupeAddress);
        this.codeCheck = this.findViewById(R.id.cbDedupeCode);
        this.locationCheck = this.findViewById(R.id.cbDedupeLocation);
        this.distanceCheck = this.findViewById(R.id.cbDedupeDistance);
        this.modeGroup = this.findViewById(R.id.rgDedupeMode);
        this.defaultRadio = this.findViewById(R.id.rbDedupeDefaultMode);
        this.alternateRadio = this.findViewById(R.id.rbDedupeAlternateMode);
        this.sizeSpinner = this.findViewById(R.id.spnDedupeMaxSize);
        this.thresholdLabel = this.findViewById(R.id.tvDedupeThresholdLabel);
        this.applyButton = this.findViewById(R.id.btnApplyDedupe);
        this.selectAllCheck = this.findViewById(R.id.cbSelectAllDuplicateGroups);
        this.statusText = this.findViewById(R.id.tvDedupeStatus);
        this.hintText = this.findViewById(R.id.tvDedupeStrictModeHint);
        this.summaryText = this.findViewById(R.id.tvDuplicateSummary);
        this.groupList = this.findViewById(R.id.recyclerDuplicateGroups);
        this.dedupeButton = this.findViewById(R.id.btnDoDedupe);
        ArrayList limitLabels = new ArrayList();

        // The loop bound 5 matches the length of DEDUPE_LIMITS; each label formats one limit into
        // the threshold subtitle string.
        for(int index = 0; index < 5; ++index) {
            limitLabels.add(this.getString(R.string.dedupeThresholdValueSubtitle, DEDUPE_LIMITS[index]));
        }

        ArrayAdapter limitAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, limitLabels);
        limitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.sizeSpinner.setAdapter(limitAdapter);
        this.sizeSpinner.setSelection(1);
        this.thresholdLabel.setOnClickListener(new DedupeClickListener(this,0));
        // One listener is shared by all five criterion checkboxes.
        DedupeCheckListener optionListener = new DedupeCheckListener(this, 1);
        this.nameCheck.setOnCheckedChangeListener(optionListener);
        this.addressCheck.setOnCheckedChangeListener(optionListener);
        this.codeCheck.setOnCheckedChangeListener(optionListener);
        this.locationCheck.setOnCheckedChangeListener(optionListener);
        this.distanceCheck.setOnCheckedChangeListener(optionListener);
        this.applyButton.setOnClickListener(new DedupeClickListener(this,1));
        this.selectAllCheck.setOnCheckedChangeListener(selectAllListener);
        this.dedupeButton.setOnClickListener(new DedupeClickListener(this,2));
        // The limit notice appears only when a non-empty id list was passed.
        if(this.selectedStops != null && !this.selectedStops.isEmpty()) {
            this.selectedCountText.setText(this.getString(R.string.dedupeOnlySelectedLimitTitle,this.selectedStops.size()));
            this.selectedCountText.setVisibility(View.VISIBLE);
        }

        TextView label = this.thresholdLabel;
        AppUtils.loadSettings(this);
        // The threshold label is hidden when AppConstants.isDebugBuild is set; the flag is read
        // after AppUtils.loadSettings has run.
        label.setVisibility(AppConstants.isDebugBuild ?View.GONE:View.VISIBLE);
        // Applies the mode rule to the starting checkbox states.
        this.updateOptions();
        this.getOnBackPressedDispatcher().addCallback(this, new ClickDispatcher2(this, 5));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == 16908332) {
            // While the results layout is visible, up returns to the notice view instead of
            // leaving; otherwise the activity finishes.
            if(this.contentLayout.getVisibility() == View.VISIBLE) {
                this.contentLayout.setVisibility(View.GONE);
                this.emptyView.setVisibility(View.VISIBLE);
            } else {
                this.finish();
            }

            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Fill route counts.
     *
     * @param group the group
     */
    public final void fillRouteCounts(StopGroup group) {
        Iterator stopIterator = group.duplicates.list.iterator();

        while(stopIterator.hasNext()) {
            Stop stop = (Stop)stopIterator.next();
            List routeIds = this.database.getRouteStopsDao().getRouteIdsByStopId(stop.getSid());
            group.routeCounts.put(stop.getSid(), routeIds.size());
        }

    }

    /**
     * Finds the first group that contains stopId and collects every sid of that group in list
     * order. It then starts a DedupeTask with those ids, the group's index and the deleted flag.
     * Nothing happens if no group holds the id or pendingTask is null.
     */
    public final void onStopResult(boolean deleted, long stopId) {
        int groupIndex = -1;
        ArrayList stopIds = null;

        // The labelled loops let the inner search move on to the next group when a group's stops
        // run out, and leave both loops on the first match.
        groupSearch:
        for(int index = 0; index < this.groups.size(); ++index) {
            Iterator stopIterator = (((StopGroup)this.groups.get(index)).duplicates.list).iterator();

            while(true) {
                while(true) {
                    if(!stopIterator.hasNext()) {
                        continue groupSearch;
                    }

                    Stop stop = (Stop)stopIterator.next();
                    if(stop.getSid() == stopId) {
                        groupIndex = index;
                        stopIds = new ArrayList();
                        Iterator groupStopIterator = ((StopGroup)this.groups.get(index)).duplicates.list.iterator();

                        while(groupStopIterator.hasNext()) {
                            Stop groupStop = (Stop)groupStopIterator.next();
                            stopIds.add(groupStop.getSid());
                        }

                        break groupSearch;
                    }
                }
            }
        }

        if(groupIndex >= 0 && this.pendingTask != null) {
            // The dialog cannot be cancelled and is kept in the progressDialog field.
            this.progressDialog = new ProgressDialog(this);
            this.progressDialog.setMessage(this.getString(R.string.messageProcessingData));
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
            DB.runOnDbThread(new DedupeTask(this, stopIds, groupIndex,deleted));
        }

    }

    /**
     * Update options.
     */
    public final void updateOptions() {
        // Counts the checked criteria. E.g. only name checked gives 1, which turns the default
        // mode radio back on and disables and dims the mode group, while name plus address gives 2
        // and enables it.
        int checkedCount = 0;
        if(this.nameCheck.isChecked()) {
            ++checkedCount;
        }

        if(this.addressCheck.isChecked()) {
            ++checkedCount;
        }

        if(this.codeCheck.isChecked()) {
            ++checkedCount;
        }

        if(this.locationCheck.isChecked()) {
            ++checkedCount;
        }

        if(this.distanceCheck.isChecked()) {
            ++checkedCount;
        }

        // the mode can only be chosen when more than one criterion is checked
        boolean enabled = checkedCount > 1;
        if(!enabled) {
            this.defaultRadio.setChecked(true);
        }

        this.modeGroup.setEnabled(enabled);
        this.defaultRadio.setEnabled(enabled);
        this.alternateRadio.setEnabled(enabled);
        this.modeGroup.setAlpha(enabled?1.0F:0.5F);
    }

    /**
     * Update group state.
     */
    public final void updateGroupState() {
        boolean allSelected = false;

        boolean anySelected;
        // The do-while stops at the first selected group and sets anySelected to true; reaching
        // the end of the list breaks out early and sets it to false.
        selectionFound: {
            noSelection: {
                Iterator groupIterator = this.groups.iterator();
                StopGroup group;
                do {
                    if(!groupIterator.hasNext()) {
                        break noSelection;
                    }

                    group = (StopGroup)groupIterator.next();
                } while(!group.selected);

                anySelected = true;
                break selectionFound;
            }

            anySelected = false;
        }

        this.dedupeButton.setEnabled(anySelected);
        this.dedupeButton.setAlpha(anySelected?1.0F:0.5F);
        // The listener is detached while setChecked runs so that syncing the box does not trigger
        // selectAllListener.
        this.selectAllCheck.setOnCheckedChangeListener(null);
        CheckBox selectAll = this.selectAllCheck;
        // allSelected stays false for an empty list; otherwise it becomes true only if the loop
        // reaches the end without meeting an unselected group.
        if(!this.groups.isEmpty()) {
            Iterator checkIterator = this.groups.iterator();

            StopGroup current;
            while(true) {
                if(!checkIterator.hasNext()) {
                    allSelected = true;
                    break;
                }

                current = (StopGroup)checkIterator.next();
                if(!current.selected) {
                    break;
                }
            }
        }

        selectAll.setChecked(allSelected);
        this.selectAllCheck.setOnCheckedChangeListener(this.selectAllListener);
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 5001 that carries data is handled.
        if(requestCode == 5001 && resultCode == RESULT_OK && data != null) {
            // Reads the id under "stopId" and falls back to "stopID" when the first is missing or
            // not positive; ids of 0 or below are then ignored.
            long stopId = data.getLongExtra("stopId", 0L);
            if(stopId <= 0L) {
                stopId = data.getLongExtra("stopID", 0L);
            }

            // deleted defaults to false when the extra is absent.
            boolean deleted = data.getBooleanExtra("deleted", false);
            if(stopId > 0L) {
                this.onStopResult(deleted,stopId);
            }
        }

    }
}
