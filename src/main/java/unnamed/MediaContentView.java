/*
 * FrameLayout built from a Context alone, with setters for media content and image scale type.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class MediaContentView extends FrameLayout {
  public MediaContentView(Context context) {
    super(context);
  }

  public void setMediaContent(FlagProvider content) {

  }

  public void setImageScaleType(ImageView.ScaleType scaleType) {

  }
}
