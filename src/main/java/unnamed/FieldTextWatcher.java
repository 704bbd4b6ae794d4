package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Timer;
import java.util.TimerTask;

import tr.com.brataro.android.activity.StopFormActivity;

/**
 * Text watchers of the stop form. Kind 0 watches the address search field and starts an
 * autocomplete search once typing pauses for 800 ms; kind 1 adds the note to the stop fields
 * listed as changed in changedFields.
 */
public final class FieldTextWatcher implements TextWatcher {
    public final int kind;
    public final StopFormActivity activity;

    public FieldTextWatcher(StopFormActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        final StopFormActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                final String text = s.toString();
                // Each keystroke cancels the pending search, so only the last pause searches.
                if (activity.timer != null) {
                    activity.timer.cancel();
                }
                activity.timer = new Timer();
                // Text set by the form itself (a pick, a reverse geocode) does not search: the
                // field has no focus then, or the text is the one already searched.
                if (text.length() > 1 && activity.searchInput.hasFocus() && !text.equals(activity.lastSearchText)) {
                    activity.timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            activity.runOnUiThread(new StopFormTask(activity, 6));
                        }
                    }, 800L);
                }
                return;
            }
            default: {
                // Marks the note as changed in the list of changed stop fields.
                String changed = activity.changedFields == null ? "" : activity.changedFields;
                if (!changed.contains("stopNote,")) {
                    activity.changedFields = changed + "stopNote,";
                }
            }
        }
    }
}
