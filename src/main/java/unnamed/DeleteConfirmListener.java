/*
 * Handles a dialog button press in one of three ways chosen by kind: importing a file, applying an
 * app language, or removing a stop from favorites. The target and data objects are cast per
 * branch, so what is passed to the constructor must match the kind. The index value is the
 * position each branch uses: the value passed to importFile, the slot in the language array, or
 * the list position reported as removed.
 */
package unnamed;

import android.content.DialogInterface;
import android.net.Uri;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import java.util.ArrayList;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.ImportActivity;
import tr.com.brataro.android.activity.SettingsActivity;
import tr.com.brataro.android.database.Stop;
import tr.com.brataro.android.model.ImportFile;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object data;
    public final int index;

    /**
     * The second constructor argument becomes kind and the first becomes index, so callers pass
     * the position first and the branch selector second.
     */
    public DeleteConfirmListener(int kind, int index, Object target, Object data) {
        this.kind = index;
        this.target = target;
        this.data = data;
        this.index = kind;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        int i = this.kind;
        int i2 = this.index;
        Object obj = this.data;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                ImportActivity importActivity = (ImportActivity) obj2;
                Uri uri = (Uri) obj;
                ImportFile importFile = ImportActivity.importFile;
                dialog.dismiss();
                importActivity.importFile(uri, i2);
                break;
            case 1:
                SpinnerSelectionListener listener = (SpinnerSelectionListener) obj2;
                String[] strArr = (String[]) obj;
                SettingsActivity settingsActivity = (SettingsActivity) listener.second;
                dialog.dismiss();
                try {
                    // The tag is saved to preferences, stored in AppConstants.appLanguage and
                    // applied as the app locale, in that order; any exception, including an
                    // out-of-range index into the array, is only printed.
                    PrefsHelper.putString2(settingsActivity, "appLanguage", strArr[i2]);
                    AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(AppConstants.appLanguage = strArr[i2]));
                    AppUtils.showWarningFromRes(settingsActivity, R.string.language_changed_info_message);
                } catch (Exception e2) {
                    try {
                        e2.printStackTrace();
                    } catch (Exception unused) {
                    }
                }
                break;
            default:
                StopFavoriteContext favoriteContext = (StopFavoriteContext) obj2;
                Stop stop = (Stop) obj;
                // The stop's id leaves the favorites collection and is appended to removedIds; the
                // whole removed list is saved before the list is told that position i2 was
                // removed.
                favoriteContext.favoriteIds.remove(stop.getSid());
                ArrayList<Long> arrayList = favoriteContext.removedIds;
                arrayList.add(Long.valueOf(stop.getSid()));
                favoriteContext.store.saveRemovedIds(arrayList);
                favoriteContext.notifyRemoved(i2);
                dialog.dismiss();
                break;
        }
    }
}
