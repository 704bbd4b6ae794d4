/*
 * Each action works on fields of one ChooserActivity and on the shared ListRegistry.registry list
 * of selected indexes. Index 0 returns that list and the hint as the result; 1 opens a styled
 * dialog; 2 toggles select-all over filtered items; any other index clears the color filter and
 * search text.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import tr.com.brataro.android.activity.ChooserActivity;
import tr.com.brataro.android.model.ChooserItem;

/**
 * Click handler for the chooser screen; {@code index} selects which button it serves.
 */
public final class ChooserClickListener implements View.OnClickListener {
    public final int index;
    public final ChooserActivity activity;

    public ChooserClickListener(final ChooserActivity activity, final int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.index) {
            case 0: {
                final int defaultFlag = ChooserActivity.DEFAULT_FLAG;
                final Intent data = new Intent();
                data.putIntegerArrayListExtra(AppConstants.selectedIndexesKey, ListRegistry.registry);
                data.putExtra(AppConstants.tagKey, this.activity.hint);
                // -1 is Activity.RESULT_OK, so the caller receives the selection as a success.
                this.activity.setResult(-1, data);
                this.activity.finish();
                return;
            }
            case 1: {
                AppUtils.showStyledDialog(this.activity, this.activity.colorFilter,
                    new ChooserAction(4, this.activity));
                return;
            }
            case 2: {
                final int defaultFlag = ChooserActivity.DEFAULT_FLAG;
                // Clearing first makes state 3 deselect everything, while other states rebuild the
                // list from every filtered item with no duplicates on repeated clicks.
                ListRegistry.registry.clear();
                if (this.activity.selectionState == 3) {
                    this.activity.statusIcon.setSelected(false);
                }
                else {
                    for (int i = 0; i < this.activity.filteredItems.size(); ++i) {
                        ListRegistry.registry.add(((ChooserItem) this.activity.filteredItems.get(i)).getIndex());
                    }
                }
                // Button, icon and adapter refresh only after the registry has its new contents,
                // so counts and checked rows match it.
                this.activity.updateSelectButton(ListRegistry.registry.size());
                this.activity.updateSelectionIcon();
                this.activity.adapter.notifyDataSetChanged();
                return;
            }
            default: {
                this.activity.colorFilter = null;
                this.activity.searchField.setText((CharSequence)"");
            }

        }
    }
}
