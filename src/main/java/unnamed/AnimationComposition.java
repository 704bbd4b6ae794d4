/*
 * Holds the parsed data of one animation: frame range and rate, bounds, layers, precompositions,
 * image, font and character tables, plus collected warnings and performance stats. No code here
 * sets the public fields except getImages, which updates scale and replaces image assets when the
 * screen density changes. addWarning both logs and records a message, findLayer searches layers,
 * and toString walks extraLayers.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public final class AnimationComposition {
    public final PerformanceStats performanceTracker = new PerformanceStats();
    /**
     * A set, so a repeated warning is stored once though it is logged on every call.
     */
    public final HashSet warnings = new HashSet();
    public SparseLoaderArray characters;
    public Rect bounds;
    public float startFrame;
    public float endFrame;
    public HashMap precomps;
    public HashMap images;
    public HashMap fonts;
    public ArrayList layers;
    public LongKeyArray fontMap;
    public float frameRate;
    public float scale;
    public boolean dirty;
    public ArrayList extraLayers;
    public int loadFlags = 0;

    public final void addWarning(String warning) {
        WarningLogger.warning(warning);
        this.warnings.add(warning);
    }

    /**
     * Frames divided by frames per second give seconds; frames 0 to 90 at 30 fps give 3 s,
     * returned as 3000 ms, with fractional milliseconds truncated by the long cast.
     */
    public final float getDurationMs() {
        return (long)((this.endFrame - this.startFrame) / this.frameRate * 1000.0F);
    }

    // Rescales the image assets when the display scale has changed since the last call.
    public final Map getImages() {
        float dpScale = ScreenUtils.dpScale();
        if (dpScale != this.scale) {
            Iterator iterator = this.images.entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry<String, ImageAsset> entry = (Map.Entry)iterator.next();
                ImageAsset lottieImageAsset = entry.getValue();
                // Ratio of old to new scale; assets sized at scale 2 shown at dpScale 3 shrink by
                // 2/3, so width 300 becomes 200, and both sides are truncated to int.
                float widthRatio = this.scale / dpScale;
                float newWidth = (float)lottieImageAsset.width * widthRatio;
                float newHeight = (float)lottieImageAsset.height * widthRatio;
                ImageAsset newLottieImageAsset = new ImageAsset((int)newWidth, (int)newHeight, lottieImageAsset.id, lottieImageAsset.fileName, lottieImageAsset.dirName);
                Bitmap srcBitmap = lottieImageAsset.bitmap;
                if (srcBitmap != null) {
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(srcBitmap, (int)newWidth, (int)newHeight, true);
                    newLottieImageAsset.bitmap = scaledBitmap;
                }

                // Replacing the value of an existing key while iterating does not change the map's
                // structure, so the iterator stays valid.
                this.images.put(entry.getKey(), newLottieImageAsset);
            }
        }

        this.scale = dpScale;
        return this.images;
    }

    public final FrameMarker findLayer(String name) {
        int i = 0;

        for(int size = this.layers.size(); i < size; ++i) {
            FrameMarker layer = (FrameMarker)this.layers.get(i);
            String layerName = layer.name;
            // A name ending in a carriage return also matches with that character dropped; case is
            // ignored and the first match in list order wins.
            if (layerName.equalsIgnoreCase(name) || layerName.endsWith("\r") && layerName.substring(0, layerName.length() - 1).equalsIgnoreCase(name)) {
                return layer;
            }
        }

        return null;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LottieComposition:\n");
        Iterator iterator = this.extraLayers.iterator();

        while(iterator.hasNext()) {
            LayerModel layer = (LayerModel)iterator.next();
            sb.append(layer.describe("\t"));
        }

        return sb.toString();
    }
}
