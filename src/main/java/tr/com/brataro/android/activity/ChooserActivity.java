/*
 * Shows a list of named items passed in through intent extras, with a search field and an optional
 * color filter, and can allow multiple selection. onCreate parses each extra string into a
 * ChooserItem and loads preselected indexes into the static ListRegistry.registry. It then wires
 * the view listeners and builds the first adapter. applyFilter rebuilds filteredItems from
 * allItems using the search text and colorFilter, then calls updateSelectionIcon and
 * refreshAdapter to redraw from that list. allItems is only added to in onCreate, while
 * filteredItems is refilled or replaced on each filter pass.
 */
package tr.com.brataro.android.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Timer;

import tr.com.brataro.android.R;
import tr.com.brataro.android.model.ChooserItem;

import unnamed.AppConstants;
import unnamed.ChooserAdapter;
import unnamed.ChooserClickListener;
import unnamed.ClickDispatcher2;
import unnamed.EdgeToEdgeActivity;
import unnamed.IndexedCallback;
import unnamed.ListRegistry;
import unnamed.SwitchingTextWatcher;

public class ChooserActivity extends EdgeToEdgeActivity {
    public ImageButton clearFilterButton;

    /**
     * Puts the selection count in the select button label, e.g. a count of 3 gives the button
     * title followed by " (3)"; a count of zero or below shows the bare title.
     */
    public final void updateSelectButton(int count) {
        if(count > 0) {
            this.selectButton.setText(this.getString(R.string.chooserSelectButtonTitle) + " (" + count + ")");
        } else {
            this.selectButton.setText(R.string.chooserSelectButtonTitle);
        }

    }

    public EditText searchField;
    /**
     * Cancelled in onDestroy when it is set.
     */
    public Timer timerTask1;
    public ImageButton resetFilterButton;

    /**
     * Color string for the active color filter, parsed with Color.parseColor in applyFilter; null
     * means no color filter.
     */
    public String colorFilter;

    /**
     * Read from the allow-multiple extra; it decides whether the select button and status icon are
     * shown and is passed to every adapter built by refreshAdapter.
     */
    public boolean selectMode = false;
    public final ArrayList allItems = new ArrayList();
    /**
     * Subset of allItems currently shown; its size feeds the title count and the all-selected
     * comparison in updateSelectionIcon.
     */
    public ArrayList filteredItems = new ArrayList();
    /**
     * Set by updateSelectionIcon: 1 when nothing is selected, 2 when some items are, 3 when the
     * registry size equals the number of shown items.
     */
    public int selectionState = 1;
    public ImageView statusIcon;
    public Button selectButton;
    public String title;
    /**
     * Fallback color string for items whose entry carries no usable color.
     */
    public String defaultColor;
    /**
     * Decides whether clearFilterButton is shown; read from the show-color-picker extra,
     * defaulting to true.
     */
    public boolean showFilter = true;
    public ChooserAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Read from the tag extra, with an empty string when the extra is absent.
     */
    public String hint;
    public static final int DEFAULT_FLAG;
    public ClickDispatcher2 backCallback;

    static {
        DEFAULT_FLAG = 0;
    }

    /**
     * When both the trimmed search text and colorFilter are empty, the full list is restored.
     * Otherwise filteredItems is cleared and refilled in allItems order. Both paths end by
     * updating the icon and the adapter.
     */
    public static void applyFilter(ChooserActivity activity) {
        ArrayList items = activity.allItems;
        if(activity.searchField.getText().toString().trim().toLowerCase().isEmpty() && activity.colorFilter == null) {
            activity.colorFilter = null;
            activity.clearFilterButton.clearColorFilter();
            activity.resetFilterButton.setVisibility(View.GONE);
            // A fresh copy keeps the clear() in the other branch from emptying allItems, which
            // would happen if both fields pointed to the same list.
            activity.filteredItems = new ArrayList(items);
            activity.updateSelectionIcon();
            activity.refreshAdapter();
        } else {
            activity.filteredItems.clear();
            activity.resetFilterButton.setVisibility(View.VISIBLE);
            String query = (activity.searchField.getText().toString().trim()).toLowerCase();
            // 0 stands for no color filter in the loop below.
            int color = 0;
            if(activity.colorFilter != null) {
                color = Color.parseColor(activity.colorFilter);
            }

            int size = items.size();
            for(int index = 0; index < size; index++) {
                ChooserItem item = (ChooserItem)items.get(index);
                // With text only, an item matches when the query is a case-insensitive substring
                // of its name, e.g. "bus" matches "Airport Bus". With a color only, the item's
                // color int must be equal.
                if(!query.isEmpty() && color != 0) {
                    // both the text and the color must match
                    if(item.getName().toLowerCase().contains(query) && item.getColor() == color) {
                        activity.filteredItems.add(item);
                    }
                } else if(!query.isEmpty()) {
                    if(item.getName().toLowerCase().contains(query)) {
                        activity.filteredItems.add(item);
                    }
                } else if(color != 0 && item.getColor() == color) {
                    activity.filteredItems.add(item);
                }
            }

            activity.updateSelectionIcon();
            activity.refreshAdapter();
        }
    }

    /**
     * Compares the number of indexes in ListRegistry.registry with the shown list, e.g. 4 selected
     * of 4 shown gives the checked icon and state 3, while 2 of 4 gives the default icon and state
     * 2.
     */
    public final void updateSelectionIcon() {
        if(ListRegistry.registry.isEmpty()) {
            this.statusIcon.setImageResource(android.R.color.transparent);
            this.selectionState = 1;
        } else if(ListRegistry.registry.size() == this.filteredItems.size()) {
            this.statusIcon.setImageResource(R.drawable.cc_checked);
            this.selectionState = 3;
        } else {
            this.statusIcon.setImageResource(R.drawable.cc_default);
            this.selectionState = 2;
        }

    }

    /**
     * Builds a new adapter over filteredItems on each call instead of updating the old one. The
     * title gets the shown count, e.g. "Stops" with 12 items becomes "Stops (12)".
     */
    public final void refreshAdapter() {
        this.adapter = new ChooserAdapter(this, this.filteredItems, this.selectMode, new IndexedCallback(5, this));
        this.recyclerView.setAdapter(this.adapter);
        this.setTitle(this.title + " (" + this.filteredItems.size() + ")");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_list);
        // The registry is static, so it is emptied first to keep selections left by an earlier
        // chooser from carrying over.
        ListRegistry.registry.clear();
        Bundle extras = this.getIntent().getExtras();
        if(extras != null) {
            this.selectMode = extras.getBoolean(AppConstants.allowMultipleKey, false);
            this.defaultColor = extras.getString(AppConstants.defaultColorKey);
            this.showFilter = extras.getBoolean(AppConstants.showColorPickerKey, true);
            // The default title depends on selectMode, so selectMode must be read before this
            // line.
            this.title = extras.getString(AppConstants.titleKey, this.getString(this.selectMode?R.string.chooserMultipleTitle:R.string.chooserTitle));
            ArrayList<String> itemStrings = extras.getStringArrayList(AppConstants.itemListKey);
            int index;
            if(itemStrings != null) {
                index = 0;

                // each entry is "name;;color;;number", the last two are optional
                for(Iterator iterator = itemStrings.iterator(); iterator.hasNext(); ++index) {
                    // split always returns at least one element, so an entry without ";;" still
                    // has parts[0] and becomes a name-only item.
                    String[] parts = ((String)iterator.next()).split(";;");
                    int color;
                    // The color falls back to defaultColor, or to 0 when none is given; an
                    // unparsable color in parts[1] is ignored and this fallback is kept.
                    if(this.defaultColor != null) {
                        color = Color.parseColor(this.defaultColor);
                    } else {
                        color = 0;
                    }

                    if(parts.length > 1) {
                        try {
                            color = Color.parseColor(parts[1]);
                        } catch (Exception e) {
                            ;
                        }
                    }

                    // A missing or non-numeric third part leaves the number at 0.
                    int number = 0;
                    if(parts.length > 2) {
                        try {
                            number = Integer.parseInt(parts[2]);
                        } catch (Exception e) {
                        }
                    }

                    // The item's index is its position in the extra list, counting every entry.
                    this.allItems.add(new ChooserItem(index, parts[0], color, number));
                }

                this.filteredItems.addAll(this.allItems);
            }

            ArrayList<Integer> selectedIndexes = extras.getIntegerArrayList(AppConstants.selectedIndexesKey);
            if(selectedIndexes != null) {
                // Replaces the registry object itself, so the list from the extra becomes the
                // shared selection list.
                ListRegistry.registry = selectedIndexes;
            }
            this.hint = extras.getString(AppConstants.tagKey, "");
        }

        this.setTitle(this.title);
        this.clearFilterButton = findViewById(R.id.btnToggleColor);
        this.selectButton = findViewById(R.id.btnApply);
        this.selectButton.setVisibility(this.selectMode?View.VISIBLE:View.GONE);
        this.statusIcon = findViewById(R.id.imgCheckStatus);
        this.resetFilterButton = findViewById(R.id.btnResetSearch);
        this.recyclerView = findViewById(R.id.recyclerChooser);
        this.searchField = this.findViewById(R.id.etSearch);
        this.selectButton.setOnClickListener(new ChooserClickListener(this,0));
        this.clearFilterButton.setOnClickListener(new ChooserClickListener(this,1));
        this.statusIcon.setOnClickListener(new ChooserClickListener(this,2));
        this.resetFilterButton.setOnClickListener(new ChooserClickListener(this,3));
        this.searchField.addTextChangedListener(new SwitchingTextWatcher(1, this));
        this.selectButton.setVisibility(this.selectMode?View.VISIBLE:View.GONE);
        this.clearFilterButton.setVisibility(this.showFilter?View.VISIBLE:View.GONE);
        // The status icon and the select count are only updated in select mode.
        if(this.selectMode) {
            this.statusIcon.setVisibility(View.VISIBLE);
            this.updateSelectButton(ListRegistry.registry.size());
            this.updateSelectionIcon();
        }

        this.recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(layoutManager);

        // Scrolls to the first preselected index. An empty registry makes get(0) throw, and the
        // catch swallows it so no scroll happens.
        try {
            if(this.recyclerView.getLayoutManager() != null) {
                recyclerView.getLayoutManager().scrollToPosition((Integer)ListRegistry.registry.get(0));
            }
        } catch (Exception e) {
            ;
        }

        this.refreshAdapter();
        // Back presses go to this callback, and onOptionsItemSelected reuses it for the up button.
        this.backCallback = new ClickDispatcher2(this, 4);
        this.getOnBackPressedDispatcher().addCallback(this, this.backCallback);
    }

    @Override
    public final void onDestroy() {
        if(this.timerTask1 != null) {
            this.timerTask1.cancel();
        }

        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up button runs the back handler only while the callback is enabled. The event counts
        // as handled either way.
        if(item.getItemId() == android.R.id.home) {
            if(this.backCallback.isEnabled()) {
                this.backCallback.handleOnBackPressed();
            }

            return true;
        } else {
            return false;
        }
    }
}
