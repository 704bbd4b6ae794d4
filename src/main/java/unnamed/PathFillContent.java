/*
 * Builds the Path for one shape layer by copying the path animation's current value, forcing
 * even-odd fill and running the registered trim modifiers over it. The constructor registers the
 * animation with its parent and this object as its update listener, and b then wires sibling trim
 * and shape items in. g rebuilds the shared path unless pathDirty is set and the animation holds
 * no value. onValuesChanged clears pathDirty and asks the drawable callback to redraw.
 */
package unnamed;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public final class PathFillContent implements yf2, InvalidateListener, cs1 {
  public final Path path = new Path();
  public final TrimPathModifiers trimPaths = new TrimPathModifiers();
  public final String contentName;
  public final boolean hidden;
  public final Drawable2 drawableCallback;
  public final PathAnimation pathAnimation;
  /**
   * Set once g has built or emptied path; cleared by onValuesChanged so the next g rebuilds.
   */
  public boolean pathDirty;

  public PathFillContent(
      Drawable2 drawableCallback, AnimationHost parent, ShapeSpec spec) {
    contentName = spec.name;
    hidden = spec.hidden;
    this.drawableCallback = drawableCallback;
    pathAnimation = new PathAnimation((List) spec.shape.points);
    parent.addAnimation(pathAnimation);
    pathAnimation.addUpdateListener(this);
  }

  @Override
  public final void onValuesChanged() {
    pathDirty = false;
    drawableCallback.invalidateSelf();
  }

  @Override
  public final void b(List contentsBefore, List contentsAfter) {
    ArrayList<ShapeItem> pathContents = null;
    for (int i = 0; i < contentsBefore.size(); i++) {
      ContentItem content = (ContentItem) contentsBefore.get(i);
      // Only trim items of type 1 join trimPaths; other TrimPathItems are not added to it.
      if (content instanceof TrimPathItem
              && ((TrimPathItem) content).type == 1) {
        TrimPathItem trimPath = (TrimPathItem) content;
        trimPaths.modifiers.add(trimPath);
        trimPath.addListener(this);
      } else if (content instanceof ShapeItem) {
        if (pathContents == null) {
          pathContents = new ArrayList<>();
        }
        ShapeItem shapeItem = (ShapeItem) content;
        shapeItem.animation.addUpdateListener(this);
        pathContents.add(shapeItem);
      }
    }
    // Stays null when contentsBefore holds no ShapeItem.
    pathAnimation.shapeItems = pathContents;
  }

  @Override
  public final void c(
      as1 keyPath, int depth, ArrayList accumulator, as1 currentPartialKeyPath) {
    KeyPathResolver.resolve(keyPath, depth, accumulator, currentPartialKeyPath, this);
  }

  @Override
  public final void f(
      Object property, ResultNotifier callback) {
    if (property == PropertyKeys.PATH) {
      pathAnimation.setValueCallback(callback);
    }
  }

  @Override
  public final Path g() {
    // Reuses the last built path when nothing has changed and the animation holds no value.
    if (pathDirty && pathAnimation.value == null) {
      return path;
    }
    path.reset();
    if (hidden) {
      pathDirty = true;
      return path;
    }
    Path ownedPath = (Path) pathAnimation.getValue();
    // With no value yet, an empty path is returned and pathDirty stays false, so the next call
    // tries again.
    if (ownedPath == null) {
      return path;
    }
    path.set(ownedPath);
    path.setFillType(Path.FillType.EVEN_ODD);
    trimPaths.apply(path);
    pathDirty = true;
    return path;
  }

  @Override
  public final String getName() {
    return contentName;
  }
}
