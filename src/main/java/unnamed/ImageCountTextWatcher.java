/*
 * Keeps two selection lists within a count the user types. After each edit the text is parsed,
 * rewritten into 1..99 if outside it, and stored in targetCount and visibleCount. Keys are then
 * removed from the front of pendingKeys, and after that from displayedKeys, until neither holds
 * more than the count. Each removed key's ImageView, if imageViews has one, gets zero padding, no
 * image and the bg_option_selected background.
 */
package unnamed;

import tr.com.brataro.android.R;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class ImageCountTextWatcher implements TextWatcher {

    public final AtomicInteger targetCount;
    public final AtomicInteger visibleCount;
    public final ArrayList pendingKeys;
    public final HashMap imageViews;
    public final ArrayList displayedKeys;

    public ImageCountTextWatcher(
            AtomicInteger targetCount,
            AtomicInteger visibleCount,
            ArrayList pendingKeys,
            HashMap imageViews,
            ArrayList displayedKeys) {
        this.targetCount = targetCount;
        this.visibleCount = visibleCount;
        this.pendingKeys = pendingKeys;
        this.imageViews = imageViews;
        this.displayedKeys = displayedKeys;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        AtomicInteger target = this.targetCount;
        ArrayList displayed = this.displayedKeys;
        ArrayList pending = this.pendingKeys;
        AtomicInteger visible = this.visibleCount;
        NumberFormatException ex;
        try {
            // Empty text leaves counters and lists unchanged, so clearing the field never trims.
            if (s.toString().isEmpty()) {
                return;
            }
            // Clamp the entered count to 1..99
            if (Integer.parseInt(s.toString()) < 1) {
                // Replacing the text inside afterTextChanged makes Android call this watcher again
                // for the new text, so the clamped value is also handled by that nested call.
                s.replace(0, s.length(), String.valueOf(1));
            } else if (Integer.parseInt(s.toString()) > 99) {
                s.replace(0, s.length(), String.valueOf(99));
            }
            // Worked cases: 150 becomes 99 and 0 or -3 becomes 1; text that is not an int, such as
            // "-" or a value past Integer.MAX_VALUE, throws NumberFormatException and returns
            // before any trimming.
            target.set(Integer.parseInt(s.toString()));
            visible.set(target.get());
        } catch (NumberFormatException error) {
            ex = error;
            return;
        }
        while (true) {
            int size;
            int shown;
            try {
                size = pending.size();
                shown = visible.get();
            } catch (NumberFormatException error) {
                ex = error;
                break;
            }
            HashMap views = this.imageViews;
            try {
                if (size > shown) {
                    // The oldest key sits at index 0; with five pending keys and a count of 3, the
                    // first two are removed and the last three stay.
                    String key = (String) pending.get(0);
                    ImageView view = (ImageView) views.get(key);
                    if (view != null) {
                        view.setPadding(
                                AppUtils.dpToPx(0),
                                AppUtils.dpToPx(0),
                                AppUtils.dpToPx(0),
                                AppUtils.dpToPx(0));
                        view.setImageResource(0);
                        view.setBackgroundResource(R.drawable.bg_option_selected);
                    }
                    // A key without a view is still removed, so the list shrinks and the loop ends.
                    pending.remove(key);
                    continue;
                }
                // Trimmed only once pendingKeys fits, against the same count and with the same
                // reset of each view.
                while (displayed.size() > visible.get()) {
                    String key = (String) displayed.get(0);
                    ImageView view = (ImageView) views.get(key);
                    if (view != null) {
                        view.setPadding(
                                AppUtils.dpToPx(0),
                                AppUtils.dpToPx(0),
                                AppUtils.dpToPx(0),
                                AppUtils.dpToPx(0));
                        view.setImageResource(0);
                        view.setBackgroundResource(R.drawable.bg_option_selected);
                    }
                    displayed.remove(key);
                }
                return;
            } catch (NumberFormatException error) {
                ex = error;
                break;
            }
        }
    }
}
