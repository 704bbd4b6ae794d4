/*
 * Runnable that carries a kind code plus two objects and, in run, performs the UI or backup step
 * that kind selects, casting target and argument to the types that step needs. The steps shown
 * draw stops on a map or in an overlay service, report backup results, send one batch of stop
 * photos to cloud backup, show purchase progress, fill the product list and hand a URL to a
 * capture screen. A kind with no matching case does nothing. A target or argument of the wrong
 * type fails with ClassCastException, except the argument in case 10, whose cast sits inside the
 * try.
 */
package unnamed;

import android.view.View;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.camera2.CameraCaptureSession;
import android.os.Bundle;
import android.util.Base64;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.billingclient.api.Purchase;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.AddStopFromMapActivity;
import tr.com.brataro.android.activity.BuyActivity;
import tr.com.brataro.android.activity.CaptureIntentActivity;
import tr.com.brataro.android.activity.backup_v2.BackupV2Activity;
import tr.com.brataro.android.activity.backup_v2.manager.BackupSender;
import tr.com.brataro.android.database.Stop;
import tr.com.brataro.android.model.EventBundle;
import tr.com.brataro.android.service.AlertWindowService;

public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Stores the three values as given; nothing is checked until run casts them.
     */
    public SwitchRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kinds 1, 2, 4, 5, 11 to 17 and 19 to 28 and the default were library code that R8 merged
        // into this class (futures, camera sessions and pipeline, back callbacks, dagger providers,
        // crash reporting, credentials); nothing in the app passes them, so they stay out.
        switch (this.kind) {
            // Draws the stops on the map, reports their count in a toast, and swaps the progress
            // bar for the placeholder image.
            case 0: {
                AddStopFromMapActivity addStopFromMapActivity = (AddStopFromMapActivity) this.target;
                ArrayList mapStops = (ArrayList) this.argument;
                int flag = AddStopFromMapActivity.initialFlag;
                addStopFromMapActivity.showStopsOnMap(mapStops);
                AppUtils.showToastInfo(addStopFromMapActivity, addStopFromMapActivity.getString(R.string.length) + ":" + mapStops.size());
                addStopFromMapActivity.progressBar.setVisibility(View.INVISIBLE);
                addStopFromMapActivity.placeholderImage.setVisibility(View.VISIBLE);
                return;
            }
            // Hands the navigation event list to the overlay service together with an
            // AutoMarkConsumer callback; exceptions from showStopList are printed and dropped.
            case 3: {
                AlertWindowService alertWindowService = (AlertWindowService) this.target;
                ArrayList navigationEvents = (ArrayList) this.argument;
                boolean active = AlertWindowService.isRunning;
                try {
                    alertWindowService.showStopList(navigationEvents, new AutoMarkConsumer(2, alertWindowService));
                    return;
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                }
            }
            // Builds a non-cancelable alert titled with the backup_restore string, with the
            // argument as its message and a close button wired to DialogClickHandler2.
            case 6: {
                BackupV2Activity backupV2Activity = (BackupV2Activity) this.target;
                String finalMessage = (String) this.argument;
                int flag = BackupV2Activity.NO_FLAGS;
                AlertBuilder builder = new AlertBuilder(backupV2Activity);
                String title = backupV2Activity.getString(R.string.backup_restore);
                AlertParams alertParams = (AlertParams) builder.params;
                alertParams.title = title;
                alertParams.message = finalMessage;
                String closeText = backupV2Activity.getString(R.string.close);
                DialogClickHandler2 dialogClickHandler2 = new DialogClickHandler2(0, backupV2Activity);
                alertParams.positiveText = closeText;
                alertParams.positiveListener = dialogClickHandler2;
                alertParams.cancelable = false;
                builder.show();
                return;
            }
            // Returns the screen to step 1 and shows the exception message; a null message appears
            // as "Error: null".
            case 7: {
                BackupV2Activity backupV2Activity = (BackupV2Activity) this.target;
                Exception finalE = (Exception) this.argument;
                int flag = BackupV2Activity.NO_FLAGS;
                backupV2Activity.showStep(1);
                AppUtils.showErrorMessage(backupV2Activity, "Error: " + finalE.getMessage());
                return;
            }
            // Uploads the next batch of stop photos for backup. uploadCount is recounted on every
            // call from the name-sorted stops whose photo path is non-null and non-empty. The
            // index and stopIndex values in the event data give this batch's number and the stop
            // to resume from.
            case 8: {
                BackupV2Activity backupV2Activity = (BackupV2Activity) this.target;
                EventBundle eventBundle = (EventBundle) this.argument;
                List<Stop> sortByName = backupV2Activity.database.getStopDao().getAll("name");
                backupV2Activity.uploadCount = 0;
                for (Stop stop : sortByName) {
                    if (stop.getPhoto() != null && !stop.getPhoto().isEmpty()) {
                        backupV2Activity.uploadCount++;
                    }
                }
                int index = eventBundle.data.getInt("index");
                int startIndex = eventBundle.data.getInt("stopIndex");
                int photoCount = backupV2Activity.uploadCount;
                Bundle bundle;
                EventBus eventBus;
                if (photoCount > 0) {
                    // The first argument counts earlier batches in steps of 50, so index 3 gives
                    // 100.
                    backupV2Activity.setCounts((index - 1) * 50, photoCount);
                    BackupSender backupSender = backupV2Activity.backupManager;
                    // A cancelled sender stops here without posting any event.
                    if (backupSender.cancelled) {
                        return;
                    }
                    try {
                        // If stops are left to send, one batch is built; otherwise every stop has
                        // been handled and the success event is posted.
                        if (startIndex < sortByName.size()) {
                            AtomicReference<JSONArray> atomicInputMetricsJSONObject = new AtomicReference<>(new JSONArray());
                            int batchCount = 0;
                            // startIndex ends at the stop where this batch stopped
                            for (; startIndex < sortByName.size(); startIndex++) {
                                try {
                                    Stop stop = sortByName.get(startIndex);
                                    if (stop.getPhoto() != null && !stop.getPhoto().isEmpty()) {
                                        try {
                                            JSONObject photo = new JSONObject();
                                            photo.put("", stop.getSid());
                                            String[] parts = stop.getPhoto().split("/");
                                            // Keeps the last four path segments, so
                                            // "a/b/c/d/e.jpg" becomes "b/c/d/e.jpg". A path with
                                            // fewer segments throws, and the catch below skips
                                            // that photo.
                                            photo.put("path", parts[parts.length - 4] + "/" + parts[parts.length - 3] + "/" + parts[parts.length - 2] + "/" + parts[parts.length - 1]);
                                            // A file that fails to decode gives null, so compress
                                            // throws and the same catch skips the photo.
                                            Bitmap bitmap = BitmapFactory.decodeFile(stop.getPhoto());
                                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                                            // The image is re-encoded as JPEG at quality 100 and
                                            // stored Base64-encoded under "content".
                                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                                            photo.put("content", Base64.encodeToString(byteArrayOutputStream.toByteArray(), 0));
                                            atomicInputMetricsJSONObject.get().put(photo);
                                            batchCount++;
                                            backupSender.activity.setProgressOnUi(1);
                                            // The batch closes once it holds as many photos as the
                                            // activity's maxAttempts.
                                            if (batchCount >= backupSender.activity.maxAttempts) {
                                                break;
                                            }
                                        } catch (Exception e) {
                                            try {
                                                e.printStackTrace();
                                            } catch (Exception ignored) {
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    try {
                                        e.printStackTrace();
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                            try {
                                // Sends the batch with the selected path, the literal 6 and the
                                // batch index. PhotoUploadListener receives the stop list, the
                                // array, the index and the stop where the batch ended, and
                                // BackupRestoreCallback wraps the sender.
                                ApiClient2.getInstance().cloudBackup(backupSender.activity, atomicInputMetricsJSONObject.get(), backupSender.activity.selectedPath, 6, index, new PhotoUploadListener(sortByName, atomicInputMetricsJSONObject, index, startIndex), new BackupRestoreCallback(backupSender));
                            } catch (Exception e) {
                                try {
                                    e.printStackTrace();
                                } catch (Exception ignored) {
                                }
                            }
                            atomicInputMetricsJSONObject.set(new JSONArray());
                            sortByName.clear();
                            return;
                        }
                        // This is the success bundle every exit of this case uses: action
                        // "backup", ordinal 1, success true, posted here straight to the default
                        // EventBus.
                        Bundle finished = new Bundle();
                        finished.putString("action", "backup");
                        finished.putInt("ordinal", 1);
                        finished.putBoolean("success", true);
                        EventBus.getDefault().post(new EventBundle(finished));
                        return;
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception ignored) {
                        }
                        bundle = new Bundle();
                        bundle.putString("action", "backup");
                        bundle.putInt("ordinal", 1);
                        bundle.putBoolean("success", true);
                        eventBus = EventBus.getDefault();
                    }
                } else {
                    bundle = new Bundle();
                    bundle.putString("action", "backup");
                    bundle.putInt("ordinal", 1);
                    bundle.putBoolean("success", true);
                    eventBus = EventBus.getDefault();
                }
                // The outer catch and the no-photo branch only fill bundle and eventBus, and leave
                // the posting to DialogUtils.postEvent here.
                DialogUtils.postEvent(bundle, eventBus);
                return;
            }
            // Replaces any open progress dialog with one that thanks for the purchase and shows
            // its order id; a failed dismiss is ignored, so the new dialog still appears.
            case 9: {
                BuyActivity buyActivity = (BuyActivity) this.target;
                Purchase purchases = (Purchase) this.argument;
                int flag = BuyActivity.DEFAULT_FLAG;
                try {
                    Dialog dialog = buyActivity.progressDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                } catch (Exception ignored) {
                }
                try {
                    // The dialog is indeterminate and non-cancelable, so it stays until code
                    // dismisses it. It is kept in progressDialog so the next purchase can dismiss
                    // it first.
                    buyActivity.progressDialog = ProgressDialog.show(buyActivity, buyActivity.getString(R.string.txtPromo), buyActivity.getString(R.string.mob_thanks_for_purchase) + "\n" + purchases.getOrderId(), true, false);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
            // Fills the product list from the argument, or tells the user why it is empty.
            case 10: {
                BuyActivity buyActivity = (BuyActivity) this.target;
                int flag = BuyActivity.DEFAULT_FLAG;
                try {
                    List list = (List) this.argument;
                    if (!list.isEmpty()) {
                        Collections.sort(list, new RouteComparators(5));
                        // More than four products fix the list at full width and 400 dp height;
                        // fewer keep the existing layout params.
                        if (list.size() > 4) {
                            buyActivity.productList.setLayoutParams(new LinearLayout.LayoutParams(-1, AppUtils.dpToPx(400)));
                        }
                        LinearLayoutManager dataSetAdapter = new LinearLayoutManager(buyActivity);
                        buyActivity.productList.setLayoutManager(dataSetAdapter);
                        MultiTypeAdapter adapter = new MultiTypeAdapter(buyActivity, list, new BuyItemListener(buyActivity, 4), 1);
                        buyActivity.productList.setAdapter(adapter);
                        buyActivity.retryButton.setVisibility(View.GONE);
                        buyActivity.productList.setVisibility(View.VISIBLE);
                        buyActivity.balanceText.setVisibility(View.VISIBLE);
                        return;
                    }
                    // An empty result hides the balance, offers retry and shows a help dialog. The
                    // first empty result uses the products_not_loaded text with one link and later
                    // ones use the mob_info text with another, and retryCount counts every empty
                    // result.
                    buyActivity.balanceText.setVisibility(View.GONE);
                    buyActivity.retryButton.setVisibility(View.VISIBLE);
                    String message = buyActivity.getString(R.string.info_products_not_loaded);
                    String link = "https://play.google.com/store/apps/details?id=com.google.android.gms";
                    if (buyActivity.retryCount > 0) {
                        link = "https://payments.google.com/";
                        message = buyActivity.getString(R.string.mob_info);
                    }
                    AppUtils.showConfirmDialog(buyActivity, buyActivity.getString(R.string.backup_restore), message, new ClickAction(0, buyActivity, link));
                    buyActivity.retryCount++;
                    return;
                } catch (Exception ignored) {
                    AppUtils.showErrorToast(buyActivity, R.string.msg_error);
                    return;
                }
            }
            // Passes the argument string to the capture screen's resolveUrl.
            case 18: {
                CaptureIntentActivity captureIntentActivity = (CaptureIntentActivity) this.target;
                captureIntentActivity.resolveUrl((String) this.argument);
                return;
            }
        }
    }
}
