/*
 * Holds the inputs for loading an image into a crop view: the source Uri, a weakly held view, and
 * a target size taken from the screen divided by density. It also supplies a scope context built
 * from a dispatcher and this loader's own job.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.canhub.cropper.CropImageView;

import java.lang.ref.WeakReference;

public final class CropImageLoader implements ScopeProvider {

    public final Context context;
    public final int targetHeight;
    public final int targetWidth;
    public final Uri uri;
    public final WeakReference viewReference;
    public qq1 job;

    public CropImageLoader(Context context, CropImageView view, Uri uri) {
        this.context = context;
        this.uri = uri;
        // Held weakly so this loader does not keep the view reachable.
        this.viewReference = new WeakReference(view);
        this.job = JobUtils.createCompletable();
        float density = view.getResources().getDisplayMetrics().density;
        // Example: 1080x2340 pixels at density 2.75 give 392x850 after truncation. At density 1 or
        // below the pixel size is kept.
        double factor = density > 1.0F ? 1.0D / density : 1.0D;
        this.targetWidth = (int) ((double) view.getResources().getDisplayMetrics().widthPixels * factor);
        this.targetHeight = (int) ((double) view.getResources().getDisplayMetrics().heightPixels * factor);
    }

    @Override
    public yc0 scopeContext() {
        TaskDispatcher primary = TaskDispatchers.primary;
        ContextDispatcher dispatcher = ContextDispatchers.instance;
        qq1 job = this.job;
        // Pairs the shared dispatcher with the current job field, so replacing job changes what
        // later calls return.
        return ContextCombiner.combine(dispatcher, job);
    }
}
