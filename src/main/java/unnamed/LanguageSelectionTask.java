package unnamed;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import tr.com.brataro.android.activity.CameraPreviewActivity;

/**
 * Posted once the text-scan screen has set its first language: from then on a choice in the
 * language spinner is saved as "ocrLanguage" (the code) and switches the entity extractor to that
 * language (the name). It is attached late so the spinner's initial selection does not count as a
 * choice.
 */
public final class LanguageSelectionTask implements Runnable, AdapterView.OnItemSelectedListener {
    public final CameraPreviewActivity activity;
    public final List<String> languageCodes;
    public final List<String> languages;

    public LanguageSelectionTask(CameraPreviewActivity activity, List<String> languageCodes, List<String> languages) {
        this.activity = activity;
        this.languageCodes = languageCodes;
        this.languages = languages;
    }

    @Override
    public final void run() {
        activity.languageSpinner.setOnItemSelectedListener(this);
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The two lists are parallel, so one position gives both the code and the name.
        Prefs.putString(activity, "ocrLanguage", languageCodes.get(position));
        activity.setLanguage(languages.get(position));
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
