package unnamed;

import android.os.Handler;

/** The camera position kept while navigating (lock: the target, progress: the zoom). */
public final class HandlerController {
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
}
