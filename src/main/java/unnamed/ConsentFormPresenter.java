package unnamed;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;

import java.util.Objects;
import java.util.Queue;

import tr.com.brataro.android.activity.MainActivity;

public final class ConsentFormPresenter implements ConsentFormCallback, FormLoadCallback {
    public final MainActivity activity;

    public ConsentFormPresenter(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void showConsentForm(PrivacyForm form) {
        MainActivity mainActivity = this.activity;
        DiscoveryConfigurator consentInfo = mainActivity.consentInfo;
        boolean initialized;
        // initialized is read under the lock because it is guarded by consentInfo.lock.
        synchronized (consentInfo.lock) {
            initialized = consentInfo.initialized;
        }
        // Before initialization the status counts as 0. The form is shown only when the stored
        // status is 2.
        if ((!initialized ? 0 : consentInfo.executor.preferences.getInt("consent_status", 0)) == 2) {
            FormDismissListener onConsentFormDismissedListener = new FormDismissListener(this.activity);
            form.getClass();
            Handler handler = MainHandler.handler;
            // Showing must happen on the main thread; any other thread only logs an illegal state.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                ((Queue) form.stats.showTimes.get()).add(System.currentTimeMillis());
                // compareAndSet makes showing single-use. A later call reports error code 3 and
                // asks the activity to load a form again.
                if (!form.shown.compareAndSet(false, true)) {
                    FormError formError = new FormError(3, true != form.isPrivacyOptions ? "ConsentForm#show can only be invoked once." : "Privacy options form is being loading. Please try again later.");
                    form.reportResult(formError);
                    formError.report();
                    mainActivity.loadForm();
                } else {
                    WebFormView webView = form.webView;
                    AsyncOperation lifecycleOwner = webView.operation;
                    Objects.requireNonNull(lifecycleOwner);
                    OperationRunnable operationRunnable = new OperationRunnable(lifecycleOwner, 0);
                    webView.handler.post(operationRunnable);
                    FormLifecycleCallbacks lifecycleCallbacks = new FormLifecycleCallbacks(form, mainActivity);
                    form.application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                    // Callbacks are registered and stored before the dialog exists, so the form
                    // can track the activity while it shows.
                    form.lifecycleCallbacks.set(lifecycleCallbacks);
                    form.activityHolder.activity = mainActivity;
                    Dialog dialog = new Dialog(mainActivity, android.R.style.Theme_Translucent_NoTitleBar);
                    dialog.setContentView(form.webView);
                    dialog.setCancelable(false);
                    Window window = dialog.getWindow();
                    // Without a window the dialog can't be laid out, so this reports code 3 and
                    // reloads, just as a repeated show does.
                    if (window == null) {
                        FormError formError2 = new FormError(3, "Activity with null windows is passed in.");
                        form.reportResult(formError2);
                        formError2.report();
                        mainActivity.loadForm();
                    } else {
                        // -1 fills both dimensions, and the transparent background lets the web
                        // view draw the whole screen.
                        window.setLayout(-1, -1);
                        window.setBackgroundDrawable(new ColorDrawable(0));
                        window.setFlags(16777216, 16777216);
                        WindowDecorHelper.setFitsSystemWindows(window, false);
                        // The dismiss listener is stored before show(), so a dismissal right after
                        // showing still reaches it.
                        form.dismissListener.set(onConsentFormDismissedListener);
                        dialog.show();
                        form.dialog = dialog;
                        form.webView.sendEvent("UMP_messagePresented", "");
                        // A null result reports success, and only after the dialog is showing and
                        // the event is sent.
                        form.reportResult(null);
                    }
                }
            } else {
                Logger3.illegalState("Method must be call on main thread.");
            }
        }
    }
}
