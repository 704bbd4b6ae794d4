package unnamed;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import tr.com.brataro.android.activity.ScanAddressActivity;

/**
 * The OCR language spinner of ScanAddressActivity (attached by TaskDispatchRunnable kind 19 after
 * the first selection is set): the chosen code is saved as "ocrLanguage", which the screen reads
 * on its next start, and the recognizer switches to the language's name.
 */
public final class LanguageSelectionListener implements AdapterView.OnItemSelectedListener {
    public final ScanAddressActivity activity;
    public final List languageCodes;
    public final List languageNames;

    public LanguageSelectionListener(ScanAddressActivity activity, List languageCodes, List languageNames) {
        this.activity = activity;
        this.languageCodes = languageCodes;
        this.languageNames = languageNames;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        PrefsHelper.putString2(this.activity, "ocrLanguage", (String) this.languageCodes.get(position));
        this.activity.setRecognizerLanguage((String) this.languageNames.get(position));
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
