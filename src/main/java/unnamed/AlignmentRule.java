/*
 * Positions a guide widget along one axis through one anchor. applyConstraints ties the anchor to
 * the parent's start anchor with margin beginOffset, to the parent's end anchor with margin minus
 * endOffset, or, when both offsets are -1, to the parent's end anchor with delegated set, and
 * makes both ends of the guide's own run depend on it. apply then resolves the anchor from its
 * first target and the guide's percent, and updateDimension copies the result into x for
 * orientation 1, otherwise into y.
 */
package unnamed;

public final class AlignmentRule extends DimensionRule {
    public AlignmentRule(WidgetBase widget) {
        super(widget);
    }

    @Override
    public final void apply(Pass pass) {
        Anchor anchor = this.anchor;
        // Acts only once the anchor's dependencies are ready, and never resolves an already
        // resolved anchor a second time.
        if (!anchor.ready || anchor.resolved) {
            return;
        }
        Anchor anchor2 = (Anchor) anchor.targets.get(0);
        GuideWidget guideWidget = (GuideWidget) this.widget;
        // Adding 0.5f before the int cast rounds a non-negative product to the nearest integer,
        // e.g. target 301 and percent 0.5f give 150.5 + 0.5 = 151.
        anchor.resolve((int) ((anchor2.value * guideWidget.percent) + 0.5f));
    }

    @Override
    public final void applyConstraints() {
        WidgetBase widget = this.widget;
        GuideWidget guideWidget = (GuideWidget) widget;
        int beginOffset = guideWidget.beginOffset;
        int endOffset = guideWidget.endOffset;
        int orientation = guideWidget.orientation;
        Anchor anchor = this.anchor;
        if (orientation == 1) {
            // -1 means the offset is unset, so beginOffset wins when both offsets are set.
            if (beginOffset != -1) {
                anchor.targets.add(widget.parent.horizontalRun.anchor);
                this.widget.parent.horizontalRun.anchor.dependents.add(anchor);
                anchor.margin = beginOffset;
            } else if (endOffset != -1) {
                anchor.targets.add(widget.parent.horizontalRun.endAnchor);
                this.widget.parent.horizontalRun.endAnchor.dependents.add(anchor);
                anchor.margin = -endOffset;
            } else {
                anchor.delegated = true;
                anchor.targets.add(widget.parent.horizontalRun.endAnchor);
                this.widget.parent.horizontalRun.endAnchor.dependents.add(anchor);
            }
            linkTarget(this.widget.horizontalRun.anchor);
            linkTarget(this.widget.horizontalRun.endAnchor);
            return;
        }
        if (beginOffset != -1) {
            anchor.targets.add(widget.parent.verticalRun.anchor);
            this.widget.parent.verticalRun.anchor.dependents.add(anchor);
            anchor.margin = beginOffset;
        } else if (endOffset != -1) {
            anchor.targets.add(widget.parent.verticalRun.endAnchor);
            this.widget.parent.verticalRun.endAnchor.dependents.add(anchor);
            anchor.margin = -endOffset;
        } else {
            anchor.delegated = true;
            anchor.targets.add(widget.parent.verticalRun.endAnchor);
            this.widget.parent.verticalRun.endAnchor.dependents.add(anchor);
        }
        linkTarget(this.widget.verticalRun.anchor);
        linkTarget(this.widget.verticalRun.endAnchor);
    }

    @Override
    public final boolean isSupported() {
        return false;
    }

    @Override
    public final void reset() {
        anchor.clear();
    }

    @Override
    public final void updateDimension() {
        WidgetBase widget = this.widget;
        int orientation = ((GuideWidget) widget).orientation;
        Anchor anchor = this.anchor;
        if (orientation == 1) {
            widget.x = anchor.value;
            return;
        }
        widget.y = anchor.value;
    }

    /**
     * Records the link in both directions: the given anchor lists this anchor as a target, and
     * this anchor lists it as a dependent.
     */
    public final void linkTarget(Anchor anchor) {
        Anchor anchor2 = this.anchor;
        anchor2.dependents.add(anchor);
        anchor.targets.add(anchor2);
    }
}
