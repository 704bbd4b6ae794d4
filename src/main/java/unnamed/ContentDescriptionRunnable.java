/*
 * When run, re-applies the current content description of one of an InputLayout's icons through
 * AccessibilityUtils, with caseIndex choosing the icon.
 */
package unnamed;

import com.google.android.material.internal.CheckableImageButton;

public final class ContentDescriptionRunnable implements RunnableTask {
    public final int caseIndex;
    public final InputLayout owner;

    public ContentDescriptionRunnable(InputLayout textInputLayout, int i) {
        this.caseIndex = i;
        this.owner = textInputLayout;
    }

    @Override
    public final void run() {
        // caseIndex 0 selects the start icon, and every other value, including negatives, falls
        // through to the end icon.
        switch (this.caseIndex) {
            case 0: {
                CheckableImageButton startIconView = this.owner.startIconView;
                AccessibilityUtils.applyContentDescription(startIconView, startIconView.getContentDescription());
                break;
            }
            default: {
                CheckableImageButton endIconView = this.owner.endIconView;
                AccessibilityUtils.applyContentDescription(endIconView, endIconView.getContentDescription());
            }
        }
    }
}
