/*
 * Groups child drawing contents under one optional animated transform, building the children from
 * model items and a shared animation host. Drawing, bounds and path queries walk the children from
 * last to first and combine the parent matrix with the group transform in the reused matrix field,
 * so these calls overwrite each other's scratch state. When the owning drawable asks for it and
 * two or more drawing children share a non-opaque alpha or a filter, draw renders them into an
 * offscreen layer so the group alpha is applied once. Key-path lookups descend through the group
 * name into its children.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public final class ContentGroup implements DrawingContent, Content, InvalidateListener, KeyPathElement {
    /**
     * Layer paint used only in draw; its alpha and render options are set just before the
     * offscreen layer starts.
     */
    public final AlertBuilder paint = new AlertBuilder('\0', 8);
    public final RectF bounds = new RectF();
    public final LayerHelper layerHelper = new LayerHelper();

    public final String name;
    public final Drawable2 drawable;
    public final boolean hidden;
    /**
     * Child content items in model order, built by createContents, which drops model items whose
     * toContent result is null.
     */
    public final ArrayList contents;
    public AnimatableTransform transform;
    /**
     * Scratch matrix shared by getBounds, getPath and draw; each of them resets or overwrites it
     * before use.
     */
    public final Matrix matrix = new Matrix();
    public final Path path = new Path();
    public final RectF tempBounds = new RectF();
    /**
     * Builds the children from the model items and takes the first TransformModel among them, if
     * any, as the group transform.
     */
    public ContentGroup(Drawable2 drawable, AnimationHost animationHost, ContentGroupModel document, AnimationComposition animationComposition) {
        this(drawable, animationHost, document.name, document.hidden, createContents(drawable, animationComposition, animationHost, document.items), findTransformModel(document.items));
    }

    public ContentGroup(Drawable2 drawable, AnimationHost animationHost, String group, boolean hidden, ArrayList contents, TransformModel TransformModel) {
        this.name = group;
        this.drawable = drawable;
        this.hidden = hidden;
        this.contents = contents;

        // The transform's animations are registered with the host and report back to this group,
        // whose invalidate asks the drawable to redraw.
        if (TransformModel != null) {
            transform = new AnimatableTransform(TransformModel);
            transform.addAnimationsTo(animationHost);
            transform.setListener(this);
        }

        // ContentsAware children are gathered from last to first, and the backward walk below then
        // notifies them in original order, index 0 first, each with a fresh iterator positioned
        // after the last child.
        ArrayList contentsAwareList = new ArrayList();
        for (int i = contents.size() - 1; i >= 0; i--) {
            Object content = contents.get(i);
            if (content instanceof ContentsAware) {
                contentsAwareList.add((ContentsAware) content);
            }
        }
        for (int i = contentsAwareList.size() - 1; i >= 0; i--) {
            ((ContentsAware) contentsAwareList.get(i)).onContentsChanged(contents.listIterator(contents.size()));
        }
    }

    /**
     * Produces one entry per model item whose toContent returns non-null, so the result can be
     * shorter than the item list.
     */
    private static ArrayList createContents(Drawable2 drawable, AnimationComposition composition, AnimationHost animationHost, List contentDocuments) {
        ArrayList contents = new ArrayList(contentDocuments.size());
        for (int i = 0; i < contentDocuments.size(); i++) {
            ContentItem content = ((ContentModel) contentDocuments.get(i)).toContent(drawable, composition, animationHost);
            if (content != null) {
                contents.add(content);
            }
        }
        return contents;
    }

    /**
     * Returns the first TransformModel in list order, or null when there is none; any later ones
     * are ignored.
     */
    private static TransformModel findTransformModel(List contentDocuments) {
        for (int i = 0; i < contentDocuments.size(); i++) {
            ContentModel content = (ContentModel) contentDocuments.get(i);
            if (content instanceof TransformModel) {
                return (TransformModel) content;
            }
        }
        return null;
    }

    @Override
    public final void invalidate() {
        this.drawable.invalidateSelf();
    }

    /**
     * Walks children from last to first; each child gets the accumulated before-list, which
     * includes the children already visited, and a subList view of the children below its index.
     * With contents [A,B,C] and contentsBefore [X]: C gets [X] and [A,B], B gets [X,C] and [A], A
     * gets [X,C,B] and []. The same growing list object is passed to every child.
     */
    @Override
    public final void setContents(List contentsBefore, List contentsAfter) {
        int count = contentsBefore.size();
        ArrayList myContentsBefore = new ArrayList(contents.size() + count);
        myContentsBefore.addAll(contentsBefore);
        for (int i = contents.size() - 1; i >= 0; i--) {
            ContentItem content = (ContentItem) contents.get(i);
            content.setContents(myContentsBefore, contents.subList(0, i));
            myContentsBefore.add(content);
        }
    }

    @Override
    public final void resolveKeyPath(KeyPath keyPath, int depth, ArrayList accumulator, KeyPath currentPartialKeyPath) {
        // The name __container skips the name match and is never added to the partial path, so its
        // children are matched at the same depth.
        if (!keyPath.matches(depth, this.name) && !"__container".equals(this.name)) {
            return;
        }

        if (!"__container".equals(this.name)) {
            // The partial path is copied before this name is added, so sibling branches keep their
            // own key lists.
            currentPartialKeyPath = new KeyPath(currentPartialKeyPath);
            currentPartialKeyPath.keys.add(this.name);
            // A full match records another copy whose resolvedElement points at this group.
            if (keyPath.fullyResolvesTo(depth, this.name)) {
                KeyPath newPartialKeyPath = new KeyPath(currentPartialKeyPath);
                newPartialKeyPath.resolvedElement = this;
                accumulator.add(newPartialKeyPath);
            }
        }

        if (!keyPath.hasNextKeys(depth, this.name)) {
            return;
        }

        // Children are resolved at the depth after the keys this name consumes, as reported by
        // skipKeys.
        int newDepth = depth + keyPath.skipKeys(depth, this.name);
        for (int i = 0; i < this.contents.size(); i++) {
            ContentItem content = (ContentItem) this.contents.get(i);
            if (content instanceof KeyPathElement) {
                ((KeyPathElement) content).resolveKeyPath(keyPath, newDepth, accumulator, currentPartialKeyPath);
            }
        }
    }

    /**
     * Combines parentMatrix with the group transform (preConcat applies the transform first) and
     * unions each drawing child's bounds into outBounds, which is not cleared here; callers reset
     * it, as draw does.
     */
    @Override
    public final void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParentTransformation) {
        this.matrix.set(parentMatrix);
        AnimatableTransform AnimatableTransform = this.transform;
        if (AnimatableTransform != null) {
            this.matrix.preConcat(AnimatableTransform.getMatrix());
        }

        this.tempBounds.set(0.0f, 0.0f, 0.0f, 0.0f);
        for (int i = this.contents.size() - 1; i >= 0; i--) {
            ContentItem content = (ContentItem) this.contents.get(i);
            if (content instanceof DrawingContent) {
                ((DrawingContent) content).getBounds(this.tempBounds, this.matrix, applyParentTransformation);
                outBounds.union(this.tempBounds);
            }
        }
    }

    @Override
    public final String getName() {
        throw null;
    }

    public ArrayList pathContents;

    /**
     * Built once, on the first call, from the children that implement Content; later calls return
     * the cached list.
     */
    public final List getPathContents() {
        if (pathContents == null) {
            pathContents = new ArrayList();
            for (int i = 0; i < contents.size(); i++) {
                ContentItem content = (ContentItem) contents.get(i);
                if (content instanceof Content) {
                    pathContents.add((Content) content);
                }
            }
        }

        return pathContents;
    }

    /**
     * Uses only the group's own transform, not a parent matrix, and a hidden group yields an empty
     * path. The same Path object is reset and returned on each call, so callers that keep it see
     * it rewritten.
     */
    @Override
    public final Path getPath() {
        matrix.reset();
        AnimatableTransform AnimatableTransform = this.transform;
        if (AnimatableTransform != null) {
            matrix.set(AnimatableTransform.getMatrix());
        }

        path.reset();
        if (hidden) {
            return path;
        }

        for (int i = contents.size() - 1; i >= 0; i--) {
            ContentItem content = (ContentItem) contents.get(i);
            if (content instanceof Content) {
                path.addPath(((Content) content).getPath(), matrix);
            }
        }

        return path;
    }

    /**
     * Only the transform receives value callbacks; without a transform the call has no effect.
     */
    @Override
    public final void setValueCallback(Object property, ResultNotifier callback) {
        AnimatableTransform AnimatableTransform = this.transform;
        if (AnimatableTransform != null) {
            AnimatableTransform.applyValueCallback(property, callback);
        }
    }

    @Override
    public final void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha, RenderOptions renderOptions) {
        if (this.hidden) {
            return;
        }

        this.matrix.set(parentMatrix);
        AnimatableTransform AnimatableTransform = this.transform;
        if (AnimatableTransform != null) {
            this.matrix.preConcat(AnimatableTransform.getMatrix());
            ValueAnimation opacity = this.transform.opacity;
            // Opacity is on a 0 to 100 scale with 100 as default; parentAlpha 200 with opacity 50
            // scales to about 100 after the int cast.
            int transformAlpha = opacity == null ? 100 : ((Integer) opacity.getValue()).intValue();
            parentAlpha = (int) ((parentAlpha * (transformAlpha / 100.0f) / 255.0f) * 255.0f);
        }

        // A layer is needed when the drawable requests one for alpha, the group has two or more
        // drawing children and alpha is not 255, or when render options are present and the
        // drawable requests a layer for filters with multiple children.
        boolean drawingWithNonOverlappingAlpha = (this.drawable.useLayerForAlpha && this.hasMultipleContents() && parentAlpha != 255) || (renderOptions != null && this.drawable.useLayerForFilter && this.hasMultipleContents());
        // With a layer, children draw fully opaque and the layer paint carries the group alpha, so
        // overlapping children do not show through each other.
        int newAlpha = drawingWithNonOverlappingAlpha ? 255 : parentAlpha;

        LayerHelper layerHelper = this.layerHelper;

        if (drawingWithNonOverlappingAlpha) {
            this.bounds.set(0.0f, 0.0f, 0.0f, 0.0f);
            // getBounds rewrites this.matrix with the same parent-times-transform product, so the
            // children below still get the right matrix.
            this.getBounds(this.bounds, parentMatrix, true);

            this.paint.alpha = parentAlpha;

            // The filter moves onto the layer paint only when its color has non-zero alpha, and
            // the children then draw without render options.
            if (renderOptions != null) {
                int filterColor = renderOptions.color;
                if (Color.alpha(filterColor) > 0) {
                    this.paint.renderOptions = renderOptions;
                } else {
                    this.paint.renderOptions = null;
                }

                renderOptions = null;
            } else {
                this.paint.renderOptions = null;
            }

            canvas = layerHelper.start(canvas, this.bounds, this.paint);
        } else if (renderOptions != null) {
            // Without a layer, the children get a new RenderOptions built from the caller's one
            // and carrying the group alpha.
            renderOptions = new RenderOptions(renderOptions);
            renderOptions.setAlpha(newAlpha);
        }

        // Children draw from last to first, so index 0 is painted on top.
        for (int i = this.contents.size() - 1; i >= 0; i--) {
            Object content = this.contents.get(i);
            if (content instanceof DrawingContent) {
                ((DrawingContent) content).draw(canvas, this.matrix, newAlpha, renderOptions);
            }
        }

        // The layer is finished only if one was started above, once all children have drawn.
        if (drawingWithNonOverlappingAlpha) {
            layerHelper.finish();
        }
    }

    /**
     * Counts DrawingContent children and returns as soon as a second one is found.
     */
    public final boolean hasMultipleContents() {
        int count = 0;
        for (int i = 0; i < this.contents.size(); i++) {
            if (contents.get(i) instanceof DrawingContent && ++count >= 2) {
                return true;
            }
        }
        return false;
    }
}
