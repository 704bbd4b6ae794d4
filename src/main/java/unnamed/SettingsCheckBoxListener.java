/*
 * Handles clicks on SettingsActivity checkboxes: each listener is bound to one checkbox and an
 * index, and a click saves that checkbox's state through PrefsHelper and mirrors it into a static
 * flag on AppConstants. Indexes 0 to 5 cover the show...OnAb display options, and indexes 6 and up
 * cover which fields search includes. For search options it also compares the six search
 * checkboxes with the activity's searchIncludeMap and reports through updateSearchScope whether
 * they differ, unless initialSearchScope already forces true.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import tr.com.brataro.android.activity.SettingsActivity;

public final class SettingsCheckBoxListener implements View.OnClickListener {
    /**
     * Selects which preference this listener writes; 0 to 10 have their own cases, and any other
     * value, negative ones included, falls to the searchIncludeNote case.
     */
    public final int index;

    public final SettingsActivity activity;

    /**
     * The checked state is read from this box at click time; the View passed to onClick is not
     * used.
     */
    public final CheckBox checkBox;

    public SettingsCheckBoxListener(SettingsActivity activity, CheckBox checkBox, int index) {
        this.index = index;
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View view) {
        // Paired with SettingsActivity.searchIncludeViewIds by position: entry i is the map key
        // for the checkbox with the i-th view id, and the loops below read both arrays at indexes
        // 0 to 5.
        String[] searchIncludeKeys = SettingsActivity.searchIncludeKeys;

        switch (this.index) {
            case 0:
                // Each display case writes the preference first and the static copy second, so
                // storage and AppConstants agree after the click; these cases never touch the
                // search scope.
                boolean isChecked = this.checkBox.isChecked();
                PrefsHelper.putBoolean(this.activity, "showAddressOnAb", isChecked);
                AppConstants.showAddressOnAb = isChecked;
                break;

            case 1:
                boolean isChecked2 = this.checkBox.isChecked();
                PrefsHelper.putBoolean(this.activity, "showPhoneOnAb", isChecked2);
                AppConstants.showPhoneOnAb = isChecked2;
                break;

            case 2:
                boolean isChecked3 = this.checkBox.isChecked();
                PrefsHelper.putBoolean(this.activity, "showNotesOnAb", isChecked3);
                AppConstants.showNotesOnAb = isChecked3;
                break;

            case 3:
                boolean isChecked4 = this.checkBox.isChecked();
                PrefsHelper.putBoolean(this.activity, "showGroupOnAb", isChecked4);
                AppConstants.showGroupOnAb = isChecked4;
                break;

            case 4:
                boolean isChecked5 = this.checkBox.isChecked();
                PrefsHelper.putBoolean(this.activity, "showPastVisitOnAb", isChecked5);
                AppConstants.showPastVisitOnAb = isChecked5;
                break;

            case 5:
                boolean isChecked6 = this.checkBox.isChecked();
                PrefsHelper.putBoolean(this.activity, "showPhotoOnAb", isChecked6);
                AppConstants.showPhotoOnAb = isChecked6;
                break;

            case 6:
                boolean isChecked7 = this.checkBox.isChecked();
                // The comparison below reads checkbox states straight from the views, so the state
                // produced by this click is already part of it.
                PrefsHelper.putBoolean(this.activity, "searchIncludeName", isChecked7);
                AppConstants.searchIncludeName = isChecked7;

                // true when initialSearchScope is set or any of the six search options differs from searchIncludeMap
                boolean changed = true;
                // When initialSearchScope is true the loop is skipped and updateSearchScope
                // receives true without any box being checked.
                if (!this.activity.initialSearchScope) {
                    changed = false;
                    // Stops at the first mismatch, and a key missing from searchIncludeMap or
                    // mapped to null counts as false. Example: the map holds true for the first
                    // key and false for the rest, and the user unchecks the first box, so the
                    // first comparison differs and the result is true; checking it again restores
                    // agreement and gives false.
                    for (int i = 0; i < 6; i++) {
                        boolean currentValue = ((CheckBox) this.activity.findViewById(SettingsActivity.searchIncludeViewIds[i])).isChecked();
                        boolean initialValue = Boolean.TRUE.equals(this.activity.searchIncludeMap.get(searchIncludeKeys[i]));
                        if (currentValue != initialValue) {
                            changed = true;
                            break;
                        }
                    }
                }
                // Called on every search-option click with either result, so a false value reaches
                // the activity once the boxes return to their starting state.
                this.activity.updateSearchScope(changed);
                break;

            case 7:
                boolean isChecked8 = this.checkBox.isChecked();
                PrefsHelper.putBoolean(this.activity, "searchIncludeAddress", isChecked8);
                AppConstants.searchIncludeAddress = isChecked8;

                // Same comparison as in case 6, repeated for this key; a change to that check has
                // to be made in all six search cases to keep them in step.
                boolean changed2 = true;
                if (!this.activity.initialSearchScope) {
                    changed2 = false;
                    for (int i = 0; i < 6; i++) {
                        boolean currentValue = ((CheckBox) this.activity.findViewById(SettingsActivity.searchIncludeViewIds[i])).isChecked();
                        boolean initialValue = Boolean.TRUE.equals(this.activity.searchIncludeMap.get(searchIncludeKeys[i]));
                        if (currentValue != initialValue) {
                            changed2 = true;
                            break;
                        }
                    }
                }
                this.activity.updateSearchScope(changed2);
                break;

            case 8:
                boolean isChecked9 = this.checkBox.isChecked();
                PrefsHelper.putBoolean(this.activity, "searchIncludeGroup", isChecked9);
                AppConstants.searchIncludeGroup = isChecked9;

                boolean changed3 = true;
                if (!this.activity.initialSearchScope) {
                    changed3 = false;
                    for (int i = 0; i < 6; i++) {
                        boolean currentValue = ((CheckBox) this.activity.findViewById(SettingsActivity.searchIncludeViewIds[i])).isChecked();
                        boolean initialValue = Boolean.TRUE.equals(this.activity.searchIncludeMap.get(searchIncludeKeys[i]));
                        if (currentValue != initialValue) {
                            changed3 = true;
                            break;
                        }
                    }
                }
                this.activity.updateSearchScope(changed3);
                break;

            case 9:
                boolean isChecked10 = this.checkBox.isChecked();
                PrefsHelper.putBoolean(this.activity, "searchIncludePhone", isChecked10);
                AppConstants.searchIncludePhone = isChecked10;

                boolean changed4 = true;
                if (!this.activity.initialSearchScope) {
                    changed4 = false;
                    for (int i = 0; i < 6; i++) {
                        boolean currentValue = ((CheckBox) this.activity.findViewById(SettingsActivity.searchIncludeViewIds[i])).isChecked();
                        boolean initialValue = Boolean.TRUE.equals(this.activity.searchIncludeMap.get(searchIncludeKeys[i]));
                        if (currentValue != initialValue) {
                            changed4 = true;
                            break;
                        }
                    }
                }
                this.activity.updateSearchScope(changed4);
                break;

            case 10:
                boolean isChecked11 = this.checkBox.isChecked();
                PrefsHelper.putBoolean(this.activity, "searchIncludePhoneSecondary", isChecked11);
                AppConstants.searchIncludePhoneSecondary = isChecked11;

                boolean changed5 = true;
                if (!this.activity.initialSearchScope) {
                    changed5 = false;
                    for (int i = 0; i < 6; i++) {
                        boolean currentValue = ((CheckBox) this.activity.findViewById(SettingsActivity.searchIncludeViewIds[i])).isChecked();
                        boolean initialValue = Boolean.TRUE.equals(this.activity.searchIncludeMap.get(searchIncludeKeys[i]));
                        if (currentValue != initialValue) {
                            changed5 = true;
                            break;
                        }
                    }
                }
                this.activity.updateSearchScope(changed5);
                break;

            // Reached for index 11 and for any index outside 0 to 10, all of which write the
            // searchIncludeNote preference and run the same scope check.
            default:
                boolean isChecked12 = this.checkBox.isChecked();
                PrefsHelper.putBoolean(this.activity, "searchIncludeNote", isChecked12);
                AppConstants.searchIncludeNote = isChecked12;

                boolean changed6 = true;
                if (!this.activity.initialSearchScope) {
                    changed6 = false;
                    for (int i = 0; i < 6; i++) {
                        boolean currentValue = ((CheckBox) this.activity.findViewById(SettingsActivity.searchIncludeViewIds[i])).isChecked();
                        boolean initialValue = Boolean.TRUE.equals(this.activity.searchIncludeMap.get(searchIncludeKeys[i]));
                        if (currentValue != initialValue) {
                            changed6 = true;
                            break;
                        }
                    }
                }
                this.activity.updateSearchScope(changed6);
                break;
        }
    }
}
