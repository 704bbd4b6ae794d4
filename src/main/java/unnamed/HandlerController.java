package unnamed;

import android.os.Handler;

public final class HandlerController implements ToggleListener {
    public Object lock;
    public float progress;
    public Object tag;
    public static HandlerController INSTANCE;

    public static HandlerController getInstance() {
        if(HandlerController.INSTANCE == null) {
            HandlerController controller = new HandlerController();
            controller.progress = 0.0f;
            HandlerController.INSTANCE = controller;
        }

        return HandlerController.INSTANCE;
    }

    @Override
    public void onToggle(boolean shouldStart) {
        if(shouldStart) {
            HandlerRegistry.start();
            return;
        }

        Handler handler = HandlerRegistry.handler;
        if(handler != null) {
            handler.removeCallbacks(HandlerRegistry.task);
            HandlerRegistry.handler = null;
        }
    }
}
