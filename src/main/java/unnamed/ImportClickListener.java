package unnamed;

import android.content.Intent;
import android.view.View;

import tr.com.brataro.android.activity.ImportActivity;
import tr.com.brataro.android.activity.SettingsActivity;

/**
 * The import screen's click listeners, merged into one class; the kind picks the view: 0 back,
 * 1 zip file, 2 next, 3 settings, 4 help, 5 any file, 6 Excel, 7 KML, 8 GPX, 9 CSV. A file button
 * stores the import type that importFile checks the extension against (2 Excel, 4 CSV, 5 KML,
 * 6 GPX, 7 zip, any other value accepts every supported type) and opens the document picker; the
 * picked file comes back to ImportCreditCallback kind 0. Next opens the picker for the type last
 * chosen.
 */
public final class ImportClickListener implements View.OnClickListener {
    public final ImportActivity activity;
    public final int kind;

    public ImportClickListener(ImportActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ImportActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.finish();
                return;
            case 1:
                pickFile(7);
                return;
            case 2:
                pickFile(activity.defaultPick);
                return;
            case 3:
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                return;
            case 4:
                activity.showInfoDialog();
                return;
            case 5:
                pickFile(1);
                return;
            case 6:
                pickFile(2);
                return;
            case 7:
                pickFile(5);
                return;
            case 8:
                pickFile(6);
                return;
            default:
                pickFile(4);
        }
    }

    public final void pickFile(int type) {
        activity.defaultPick = type;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        try {
            activity.filePickerLauncher.launch(intent);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }
}
