package unnamed;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import tr.com.brataro.android.service.AlertWindowService;

/**
 * Drags the floating button of the stop window. A tap goes on to the click listener. While
 * dragging, the bottom drop area (bubbleView) is shown; letting go with the button inside
 * bottomRect closes the window, anywhere else stores the position for the next start. The
 * button (buttonRect) is kept on screen.
 */
public final class FloatingButtonTouchListener implements View.OnTouchListener {
    public final AlertWindowService service;
    public final Rect buttonRect;
    public final Rect bottomRect;
    public int startX;
    public int startY;
    public float touchX;
    public float touchY;

    public FloatingButtonTouchListener(AlertWindowService service, Rect buttonRect, Rect bottomRect) {
        this.service = service;
        this.buttonRect = buttonRect;
        this.bottomRect = bottomRect;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        AlertWindowService service = this.service;
        if (service.gestureDetector != null && service.gestureDetector.onTouchEvent(event)) {
            // A tap: let the click listener handle it.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.startX = service.overlayParams.x;
                this.startY = service.overlayParams.y;
                this.touchX = event.getRawX();
                this.touchY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                service.overlayParams.x = Math.max(0, this.startX + (int) (event.getRawX() - this.touchX));
                service.overlayParams.y = Math.max(0, this.startY + (int) (event.getRawY() - this.touchY));
                try {
                    service.windowManager.updateViewLayout(service.overlayView, service.overlayParams);
                    if (service.bubbleView != null) {
                        service.bubbleView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ignored) {
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (service.bubbleView != null) {
                    service.bubbleView.setVisibility(View.GONE);
                }
                int centerX = service.overlayParams.x + this.buttonRect.width() / 2;
                int centerY = service.overlayParams.y + this.buttonRect.height() / 2;
                if (this.bottomRect.contains(centerX, centerY)) {
                    service.stopAlert();
                    return true;
                }
                PrefsHelper.putInt(service.overlayParams.x, service, "alert_window_button_x");
                PrefsHelper.putInt(service.overlayParams.y, service, "alert_window_button_y");
                return true;
            }
            default:
                return false;
        }
    }
}
