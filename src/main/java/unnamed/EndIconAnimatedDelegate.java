/*
 * Drives an animated end icon next to an EditText. Visibility depends on focus being on the field
 * or the icon, plus either non-empty text or a custom end icon. initAnimators must run before
 * animateToState, because animateToState uses animatorSet and fadeOutAnimator with no null checks.
 * Showing plays two value animators together, and hiding runs one 1-to-0 animator. Durations and
 * interpolators come from theme attributes, with built-in defaults as fallbacks.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.EditText;

public final class EndIconAnimatedDelegate extends EndIconDelegate {
    public EditText editText;
    public AnimatorSet animatorSet;
    public ValueAnimator fadeOutAnimator;
    public final int hideDuration;
    public final TimeInterpolator hideInterpolator;
    public final ClickHandler3 endIconClickListener = new ClickHandler3(3, this);
    public final FocusChangeHandler focusChangeListener = new FocusChangeHandler(0, this);
    public final int showDuration;
    public final TimeInterpolator showInterpolator;

    public EndIconAnimatedDelegate(EndIconHost endIconHost) {
        super(endIconHost);
        // Both durations come from the same theme attribute and differ only in their fallback: 100
        // ms here, 150 ms on the next line.
        this.showDuration = MotionUtils.resolveDuration(endIconHost.getContext(), 2130969678, 100);
        this.hideDuration = MotionUtils.resolveDuration(endIconHost.getContext(), 2130969678, 150);
        this.showInterpolator = MotionUtils.resolveInterpolator(endIconHost.getContext(), 2130969687, MotionInterpolators.STANDARD_INTERPOLATOR);
        this.hideInterpolator = MotionUtils.resolveInterpolator(endIconHost.getContext(), 2130969685, MotionInterpolators.DECELERATE_INTERPOLATOR);
    }

    @Override // unnamed.EndIconDelegate
    public final void onInit() {
        // When a custom end icon is set, initialization skips animating. Otherwise the icon starts
        // out animated toward the state that shouldShowEndIcon computes.
        if (this.endIconState.customEndIcon != null) {
            return;
        }
        animateToState(shouldShowEndIcon());
    }

    @Override // unnamed.EndIconDelegate
    public final int getContentDescriptionRes() {
        return 2131951810;
    }

    @Override // unnamed.EndIconDelegate
    public final int getIconRes() {
        return 2131231277;
    }

    @Override // unnamed.EndIconDelegate
    public final View.OnFocusChangeListener getOnFocusChangeListener() {
        return this.focusChangeListener;
    }

    @Override // unnamed.EndIconDelegate
    public final View.OnClickListener getOnClickListener() {
        return this.endIconClickListener;
    }

    @Override // unnamed.EndIconDelegate
    public final View.OnFocusChangeListener getEditTextFocusChangeListener() {
        return this.focusChangeListener;
    }

    @Override // unnamed.EndIconDelegate
    public final void setEditText(EditText editText) {
        this.editText = editText;
        // Visibility is set right away with no animation. Once editText is assigned,
        // shouldShowEndIcon no longer short-circuits to false.
        this.inputLayout.setEndIconVisible(shouldShowEndIcon());
    }

    @Override // unnamed.EndIconDelegate
    public final void onFocusChanged(boolean z) {
        // Focus changes animate only while a custom end icon is set.
        if (this.endIconState.customEndIcon == null) {
            return;
        }
        animateToState(z);
    }

    @Override // unnamed.EndIconDelegate
    public final void initAnimators() {
        // The show set pairs this 0.8-to-1.0 animator, which uses the second duration and
        // interpolator, with the 0-to-1 animator below, which uses the first pair. playTogether
        // makes the set last as long as the longer of the two.
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.8f, 1.0f);
        ofFloat.setInterpolator(this.hideInterpolator);
        ofFloat.setDuration(this.hideDuration);
        ofFloat.addUpdateListener(new AnimationUpdateListener(this, 1));
        ValueAnimator ofFloat2 = ValueAnimator.ofFloat(0.0f, 1.0f);
        ofFloat2.setInterpolator(this.showInterpolator);
        ofFloat2.setDuration(this.showDuration);
        ofFloat2.addUpdateListener(new AnimationUpdateListener(this, 0));
        AnimatorSet animatorSet = new AnimatorSet();
        this.animatorSet = animatorSet;
        animatorSet.playTogether(ofFloat, ofFloat2);
        this.animatorSet.addListener(new AnimationStateListener(this, 0));
        // The fade-out reuses the first duration and interpolator and the same update-listener
        // mode (0) as the 0-to-1 animator, so it moves that value back from 1 to 0.
        ValueAnimator ofFloat3 = ValueAnimator.ofFloat(1.0f, 0.0f);
        ofFloat3.setInterpolator(this.showInterpolator);
        ofFloat3.setDuration(this.showDuration);
        ofFloat3.addUpdateListener(new AnimationUpdateListener(this, 0));
        this.fadeOutAnimator = ofFloat3;
        ofFloat3.addListener(new AnimationStateListener(this, 1));
    }

    @Override // unnamed.EndIconDelegate
    public final void postInitialState() {
        EditText editText = this.editText;
        if (editText != null) {
            // Posting defers the work to the view's message queue. Nothing is posted until
            // setEditText has supplied a field.
            editText.post(new TaskRunnable6(10, this));
        }
    }

    public final void animateToState(boolean z) {
        // z2 is true when the requested state equals isPasswordToggled(). In that case the chosen
        // animation starts and ends at once, jumping to its final values. For example, z = true
        // with a toggled state starts the show set and ends it immediately.
        boolean z2 = this.endIconState.isPasswordToggled() == z;
        // A show request is ignored while the show set is already running, so repeated true calls
        // don't restart it. A hide request always cancels the show set and restarts the fade-out.
        if (z && !this.animatorSet.isRunning()) {
            this.fadeOutAnimator.cancel();
            this.animatorSet.start();
            if (z2) {
                this.animatorSet.end();
            }
        } else if (!z) {
            this.animatorSet.cancel();
            this.fadeOutAnimator.start();
            if (z2) {
                this.fadeOutAnimator.end();
            }
        }
    }

    public final boolean shouldShowEndIcon() {
        EditText editText = this.editText;
        if (editText == null) {
            return false;
        }
        // Example: if the field is focused but its text is empty and there is no custom icon, the
        // second condition fails and the result is false.
        return (this.editText.hasFocus() || this.endIconView.hasFocus()) && (this.editText.getText().length() > 0 || this.endIconState.customEndIcon != null);
    }
}
