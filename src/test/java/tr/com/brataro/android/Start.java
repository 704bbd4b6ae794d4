/*
 * Finds the activity the app's own package declares for MAIN/LAUNCHER and builds it with
 * Robolectric, then keeps building whatever activity each screen starts until one starts nothing
 * more, so the output describes the last screen reached. Once StandIn.await returns, it prints the
 * decor view's texts, lays the view tree out at a fixed phone size, draws it into a bitmap and
 * saves that as PNG.
 */
package tr.com.brataro.android;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): launches the manifest's MAIN/LAUNCHER activity the way Android starts the
 * app, with the backend stand-in running and the app pointed at it, prints the visible texts of the
 * screen it reaches and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // Started before any activity is built, so requests made while the first screen sets up
        // already have a server to reach.
        StandIn.server();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        // found.get(0) throws if the manifest declares no launcher activity; if several match, the
        // first is used.
        Class<? extends Activity> type = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        // Naming the class makes the intent explicit, as the system's own launch intent is.
        launcher.setClassName(RuntimeEnvironment.getApplication(), type.getName());
        Activity activity = Robolectric.buildActivity(type, launcher).setup().get();
        // The launcher hands over to the screen it picks: follow it.
        Intent next;
        // getNextStartedActivity consumes each intent, so the loop moves forward; it also stops on
        // an implicit intent, which has no component to build.
        while ((next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity()) != null && next.getComponent() != null) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        StandIn.await(() -> true);
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        for (String text : StandIn.texts(root)) {
            System.out.println("  " + text);
        }
        // EXACTLY forces 1080×1920 whatever the window reports; draw needs both measure and layout
        // to have run first.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory; if target/ does not exist,
        // opening the stream throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/start.png");
    }
}
