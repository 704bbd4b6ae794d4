package unnamed;

import android.widget.Toast;

import tr.com.brataro.android.service.AlertWindowService;

/**
 * Kind 1: the floating window could not start navigation to a stop; the reason is shown.
 */
public final class ServiceRunnable implements Runnable {
    public final AlertWindowService service;
    public final Exception error;
    public final int kind;

    public ServiceRunnable(AlertWindowService service, Exception error, int kind) {
        this.service = service;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Toast.makeText(this.service, String.valueOf(this.error.getMessage()), Toast.LENGTH_LONG).show();
    }
}
