/*
 * Shows a list of names passed in extras, with single or multi selection and a search field, and
 * returns the chosen ids as a result. onCreate reads the extras, wires the controls and builds an
 * ItemAdapter that shares the name and id lists. Multi mode adds a done button showing the count,
 * a mode icon and a close button. returnSelection sends back the adapter's selected ids and the
 * search text with RESULT_OK. Back navigation asks for confirmation when the adapter reports
 * changes.
 */
package tr.com.evrilin.smartrouteplanner.activity;

import static util.AppConstants.DEFAULT_SNACKBAR_COLOR;
import static util.AppConstants.EXTRA_ITEM_NAMES;
import static util.AppConstants.EXTRA_MULTI_SELECT;
import static util.AppConstants.EXTRA_SEARCH_TEXT;
import static util.AppConstants.EXTRA_SELECTED_IDS;
import static util.AppConstants.EXTRA_TITLE;
import static util.AppConstants.SNACKBAR_TEXT_COLOR;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Timer;

import listener.ButtonClickListener;
import snackbar.ActionCallback;
import snackbar.SnackbarBuilder;
import tr.com.evrilin.smartrouteplanner.R;
import util.ActivityCallback;
import watcher.NoteTextWatcher;
import widget.CancelListener;
import widget.ItemAdapter;

/**
 * Item chooser supporting single or multi selection and search.
 * Returns the selected IDs as an activity result.
 */
public class ChooserActivity extends BaseActivity {

    public Button doneButton;
    public RecyclerView itemList;
    public EditText searchField;
    public ImageButton closeButton, clearButton;
    /**
     * Not created here, but cancelled in onDestroy if it exists.
     */
    public Timer searchTimer;
    public ArrayList itemNames;

    public boolean multiSelect = false;

    /**
     * Holds integer ids. The extras list replaces this one, and its first element decides the
     * starting scroll position.
     */
    public ArrayList selectedIds = new ArrayList();
    public String searchText;
    public ItemAdapter adapter;

    /**
     * Picks the mode icon: 2 shows the highlight-off image, 1 the green check, and any other value
     * a transparent image.
     */
    public int filterMode = 0;
    /**
     * The clear button is visible while either query is non-empty.
     */
    public String nameQuery = "";
    public String codeQuery = "";
    public ImageView modeIcon;

    @Override
    public final void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.fragment_chooser);

        String titleText = getString(R.string.select_routes);
        Bundle extras = getIntent().getExtras();

        itemNames = new ArrayList();


        // Without extras, the defaults stand: single selection, the route title, and an empty name
        // list.
        if (extras != null) {
            multiSelect = extras.getBoolean(EXTRA_MULTI_SELECT, false);
            // With no explicit title, the default depends on the mode: districts for multi
            // selection, routes otherwise.
            titleText = extras.getString(EXTRA_TITLE, getString(multiSelect ? R.string.select_districts : R.string.select_routes));
            itemNames = extras.getStringArrayList(EXTRA_ITEM_NAMES);
            selectedIds = extras.getIntegerArrayList(EXTRA_SELECTED_IDS);
            searchText = extras.getString(EXTRA_SEARCH_TEXT, "");
        }

        setTitle(titleText);

        closeButton = findViewById(R.id.closeButton);
        closeButton.setOnClickListener(new ChooserClickListener(this, 0));

        doneButton = findViewById(R.id.done);
        modeIcon = findViewById(R.id.modeIcon);
        modeIcon.setOnClickListener(new ChooserClickListener(this, 1));
        if (multiSelect) {
            modeIcon.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.VISIBLE);
            updateModeIcon();
            updateDoneLabel(selectedIds.size());
        }
        clearButton = findViewById(R.id.clearButton);
        itemList = findViewById(R.id.districtsListView);
        searchField = findViewById(R.id.searchEditText);

        doneButton.setOnClickListener(
                new ChooserClickListener(this, 2));

        // The done button appears only in multi-select mode.
        doneButton.setVisibility(multiSelect ? View.VISIBLE : View.GONE);
        LinearLayout headerLayout = findViewById(R.id.headerVerticalLayout);
        headerLayout.setVisibility(View.VISIBLE);

        clearButton.setOnClickListener(
                new ChooserClickListener(this, 3));

        searchField.addTextChangedListener(new NoteTextWatcher(this, 4));

        // The adapter gets the same lists, and returnSelection later reads its own selectedIds
        // field.
        adapter = new ItemAdapter(this, itemNames, selectedIds, multiSelect,
                new ActivityCallback(this, 16));
        itemList.setAdapter(adapter);
        itemList.setHasFixedSize(true);

        RecyclerView.LayoutManager rLayoutManager = new LinearLayoutManager(this);
        itemList.setLayoutManager(rLayoutManager);

        // The first selected id is used as a list position. Any failure, such as an empty list, is
        // ignored and the list stays at the top.
        try {
            if (itemList.getLayoutManager() != null) {
                itemList.getLayoutManager()
                        .scrollToPosition((Integer) selectedIds.get(0));
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public final void onDestroy() {
        // Cancelling discards any scheduled search work, so none of it runs after the activity is
        // gone.
        if (searchTimer != null) {
            searchTimer.cancel();
        }
        super.onDestroy();
    }

    public final void returnSelection() {
        Intent data = new Intent();

        // The search text goes back with the ids, so the caller can restore the query.
        data.putIntegerArrayListExtra(EXTRA_SELECTED_IDS, adapter.selectedIds);
        data.putExtra(EXTRA_SEARCH_TEXT, searchText);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * A count of 3 gives the done string followed by " (3)"; zero or less shows the plain done
     * string.
     */
    public final void updateDoneLabel(int count) {
        if (count > 0) {
            doneButton.setText(getString(R.string.done) + " (" + count + ")");
        } else {
            doneButton.setText(R.string.done);
        }
    }

    public final void updateClearButton() {
        if (nameQuery.isEmpty() && codeQuery.isEmpty()) {
            clearButton.setVisibility(View.GONE);
        } else {
            clearButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onBackPressed() {
        try {
            // Unsaved changes open a dialog whose positive button uses ButtonClickListener code 8
            // and whose negative uses CancelListener. Any exception simply finishes the activity.
            if (adapter.hasChanges) {
                AlertDialog unsavedChangesDialog = new AlertDialog.Builder(this).create();
                unsavedChangesDialog.setTitle(this.getString(R.string.warning));
                unsavedChangesDialog.setMessage(this.getString(R.string.unsaved_changes));
                unsavedChangesDialog.setButton(AlertDialog.BUTTON_POSITIVE,
                        getString(R.string.done),new ButtonClickListener(this, 8));
                unsavedChangesDialog.setButton(AlertDialog.BUTTON_NEGATIVE,
                        getString(R.string.cancel),new CancelListener(6));
                unsavedChangesDialog.show();
            } else {
                finish();
            }
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button goes through the same unsaved-changes check as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return false;
        }
    }

    public final void updateModeIcon() {
        if (filterMode == 2) {
            modeIcon.setImageResource(R.drawable.ic_highlight_off);
        } else if (filterMode == 1) {
            modeIcon.setImageResource(R.drawable.ic_check_green);
        } else {
            modeIcon.setImageResource(android.R.color.transparent);
        }
    }

    public final void showSnackbar(String color, ActionCallback callback) {
        SnackbarBuilder builder = new SnackbarBuilder(this);
        builder.setAction(callback);
        builder.setTextColor(SNACKBAR_TEXT_COLOR);
        // A null or empty colour falls back to DEFAULT_SNACKBAR_COLOR. Color.parseColor throws
        // IllegalArgumentException on an unparseable colour string.
        builder.backgroundColor = Color.parseColor(TextUtils.isEmpty(color)
                ? DEFAULT_SNACKBAR_COLOR
                : color);
        builder.duration = 5;
        builder.actionText = getString(R.string.cd_undo);
        builder.dismissible = true;
        builder.fullWidth = true;
        builder.show();
    }

}
