package unnamed;

import android.util.Base64;

import java.util.Locale;

import tr.com.brataro.android.activity.support.SupportDetailActivity;
import tr.com.brataro.android.model.ImportFile;
import tr.com.brataro.android.model.OcrResponse;
import tr.com.brataro.android.model.OptimizationResult;
import tr.com.brataro.android.model.ParseAddressListResponse;
import tr.com.brataro.android.model.SyncSupportFilesResponse;

/**
 * Callback object shared by several call sites: {@code kind} selects the action
 * and {@code target} is the object the action works on. The app's requests hand it the parsed
 * answer: 1 a refine optimisation, 2 an imported file, 3 a parsed address list, 4 a scanned
 * address, 6 the files of a support ticket.
 * Its other kinds (a rewarded ad, log-event storage and upload, task completion, window insets,
 * a material icon button, camera frames) were library code that R8 merged here; nothing in the
 * app passes them, so they stay out.
 */
public final class TaskCallbackAdapter implements com.android.volley.Response.Listener<Object> {

    public final Object target;
    public final int kind;

    public TaskCallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResponse(Object res) {
        switch (kind) {
            case 6 -> handleSyncResponse(res);
            default -> dispatchResultForKind(res);
        }
    }

    private void dispatchResultForKind(Object res) {
        switch (kind) {
            case 1 -> ((RefineResultCallback) target).onResult((OptimizationResult) res);
            case 2 -> ((ImportCreditCallback) target).onResult((ImportFile) res);
            case 3 -> ((ScanResultHandler) target).onImportResult((ParseAddressListResponse) res);
            default -> ((ScanAddressCallback) target).onResult((OcrResponse) res);
        }
    }

    private void handleSyncResponse(Object body) {
        SupportDetailActivity activity = (SupportDetailActivity) target;
        int state = SupportDetailActivity.DEFAULT_FLAG;
        SyncSupportFilesResponse response = (SyncSupportFilesResponse) body;
        if (response != null && response.isSuccess()) {
            if (response.getData() == null || response.getData().isEmpty()) { }
            else if (response.getData().size() == 1) {
                // A single attachment is opened directly
                SyncSupportFilesResponse.SyncSupportFileItem syncItem =
                        (SyncSupportFilesResponse.SyncSupportFileItem) response.getData().get(0);
                String ext = syncItem.getExtension() != null
                        ? syncItem.getExtension().toLowerCase(Locale.ROOT)
                        : "";
                String fileName = syncItem.getName() != null
                        ? syncItem.getName()
                        : DialogUtils.concat("file", ext);
                boolean isImage = ext.equals(".jpg") || ext.equals(".jpeg")
                        || ext.equals(".png") || ext.equals(".gif") || ext.equals("");
                byte[] bytes = Base64.decode(syncItem.getBase64Data(), Base64.DEFAULT);
                if (!isImage) {
                    AppUtils.shareFile(activity, bytes, fileName, syncItem.getMimeType());
                } else {
                    activity.showPhotoFromBytes(fileName, bytes);
                }
            } else {
                activity.runOnUiThread(new TaskRunnable3(6, activity, response));
            }
        } else if (response != null) {
            response.getMessage();
        }
    }
}
