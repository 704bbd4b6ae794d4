/*
 * Runs the end icon of a text input whose field is an AutoCompleteTextView, letting clicks,
 * touches and accessibility actions open or close its dropdown. setEditText attaches touch and
 * dismiss listeners to the field, setUpAnimators builds the fade animators and fetches the
 * AccessibilityManager, and toggleDropdown flips dropdownActive and shows or dismisses the popup
 * to match. After an accessibility click toggles, touchPending and lastTouchTime make any further
 * toggle request within 300 ms only clear the pending flag. setUpAnimators has to run before
 * setEditText, onEditTextChanged, the accessibility callbacks and setDropdownActive, because all
 * of them read fields it sets.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.os.SystemClock;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.android.material.textfield.TextInputLayout;

public final class ExposedDropdownEndIconDelegate extends EndIconDelegate {
    /**
     * Stays null unless setEditText received an AutoCompleteTextView; toggleDropdown and
     * releaseListeners check for that.
     */
    public AutoCompleteTextView autoCompleteTextView;
    public boolean editTextFocused;
    public boolean touchPending;
    public boolean dropdownActive;
    public AccessibilityManager accessibilityManager;
    public ValueAnimator fadeOutAnimator;
    public ValueAnimator fadeInAnimator;
    public final ClickHandler3 clickListener = new ClickHandler3(4, this);
    public final FocusChangeHandler focusListener = new FocusChangeHandler(2, this);
    public final TouchExplorationHandler touchListener = new TouchExplorationHandler(this);
    /**
     * Long.MAX_VALUE makes the elapsed time in toggleDropdown negative until an accessibility
     * click records a time, so no stale touch can count as pending.
     */
    public long lastTouchTime = Long.MAX_VALUE;
    public final int fadeInDuration;
    public final int fadeOutDuration;
    public final TimeInterpolator motionInterpolator;

    public ExposedDropdownEndIconDelegate(EndIconHost endIconHost) {
        super(endIconHost);
        // The fade durations and the interpolator are resolved from theme motion attributes, with
        // 67 ms in, 50 ms out and linear motion as the fallbacks.
        this.fadeInDuration = MotionUtils.resolveInt(endIconHost.getContext(), 2130969678, 67);
        this.fadeOutDuration = MotionUtils.resolveInt(endIconHost.getContext(), 2130969678, 50);
        this.motionInterpolator = MotionUtils.resolveInterpolator(endIconHost.getContext(), 2130969687, Interpolators.LINEAR);
    }

    @Override // unnamed.EndIconDelegate
    public final void onEditTextChanged() {
        // With touch exploration on, an editable field whose end icon lacks focus has its popup
        // closed; the posted task then runs later on the field's UI thread.
        if (this.accessibilityManager.isTouchExplorationEnabled() && EditTextUtils.isEditable(this.autoCompleteTextView) && !this.endIconView.hasFocus()) {
            this.autoCompleteTextView.dismissDropDown();
        }
        this.autoCompleteTextView.post(new TaskRunnable6(21, this));
    }

    @Override // unnamed.EndIconDelegate
    public final int getContentDescriptionRes() {
        return 2131952006;
    }

    @Override // unnamed.EndIconDelegate
    public final int getIconDrawableRes() {
        return 2131231274;
    }

    @Override // unnamed.EndIconDelegate
    public final View.OnFocusChangeListener getOnFocusChangeListener() {
        return this.focusListener;
    }

    @Override // unnamed.EndIconDelegate
    public final View.OnClickListener getOnClickListener() {
        return this.clickListener;
    }

    @Override // unnamed.EndIconDelegate
    public final AccessibilityManager.TouchExplorationStateChangeListener getTouchExplorationStateChangeListener() {
        return this.touchListener;
    }

    @Override // unnamed.EndIconDelegate
    public final boolean isIconVisible(int i) {
        // Visible for every nonzero argument and hidden only for 0.
        if (i != 0) {
            return true;
        }
        return false;
    }

    @Override // unnamed.EndIconDelegate
    public final boolean isDropdownActive() {
        return this.dropdownActive;
    }

    @Override // unnamed.EndIconDelegate
    public final void setEditText(EditText editText) {
        // Any other EditText only logs a warning and leaves autoCompleteTextView unset.
        if (editText instanceof AutoCompleteTextView) {
            this.autoCompleteTextView = (AutoCompleteTextView) editText;
            editText.setOnTouchListener(new DropdownTouchListener(0, this));
            this.autoCompleteTextView.setOnDismissListener(new DropdownDismissListener(this));
            this.autoCompleteTextView.setThreshold(0);
            TextInputLayout textInputLayout = this.textInputLayout;
            textInputLayout.setErrorIconDrawable(null);
            // Input type 0 is TYPE_NULL; for such a field under touch exploration, importance 2
            // (IMPORTANT_FOR_ACCESSIBILITY_NO) hides the icon from screen readers.
            if (editText.getInputType() == 0 && this.accessibilityManager.isTouchExplorationEnabled()) {
                this.endIconView.setImportantForAccessibility(2);
            }
            textInputLayout.setEndIconVisible(true);
            return;
        }
        ConfigurationUtils.warn("EditText needs to be an AutoCompleteTextView if an Exposed Dropdown Menu is being used.");
    }

    @Override // unnamed.EndIconDelegate
    public final void onInitializeAccessibilityNodeInfo(NodeInfoCompat nodeInfoCompat) {
        AccessibilityNodeInfo accessibilityNodeInfo = nodeInfoCompat.nodeInfo;
        // Non-editable fields are reported to accessibility services as a Spinner.
        if (!EditTextUtils.isEditable(this.autoCompleteTextView)) {
            nodeInfoCompat.setClassName(Spinner.class.getName());
        }
        if (accessibilityNodeInfo.isShowingHintText()) {
            accessibilityNodeInfo.setHintText(null);
        }
    }

    @Override // unnamed.EndIconDelegate
    public final void onAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        boolean z;
        if (this.accessibilityManager.isEnabled() && !EditTextUtils.isEditable(this.autoCompleteTextView)) {
            // Types 32768 and 8 are TYPE_VIEW_ACCESSIBILITY_FOCUSED and TYPE_VIEW_FOCUSED; they
            // toggle only while dropdownActive is set and no popup is showing, whereas type 1,
            // TYPE_VIEW_CLICKED, always toggles.
            if (accessibilityEvent.getEventType() == 32768 || accessibilityEvent.getEventType() == 8) {
                z = true;
            } else {
                z = false;
            }
            if (z && this.dropdownActive && !this.autoCompleteTextView.isPopupShowing()) {
                z = true;
            } else {
                z = false;
            }
            if (accessibilityEvent.getEventType() == 1 || z) {
                toggleDropdown();
                // Recording the toggle causes a second request within 300 ms to be swallowed
                // instead of undoing it.
                this.touchPending = true;
                this.lastTouchTime = SystemClock.uptimeMillis();
            }
        }
    }

    @Override // unnamed.EndIconDelegate
    public final void setUpAnimators() {
        // Both animators share one update handler, one fading 0 to 1 and the other 1 to 0; only
        // the fade-out gets the end listener.
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        TimeInterpolator timeInterpolator = this.motionInterpolator;
        ofFloat.setInterpolator(timeInterpolator);
        ofFloat.setDuration(this.fadeInDuration);
        ofFloat.addUpdateListener(new AnimatorUpdateHandler(1, this));
        this.fadeInAnimator = ofFloat;
        ValueAnimator ofFloat2 = ValueAnimator.ofFloat(1.0f, 0.0f);
        ofFloat2.setInterpolator(timeInterpolator);
        ofFloat2.setDuration(this.fadeOutDuration);
        ofFloat2.addUpdateListener(new AnimatorUpdateHandler(1, this));
        this.fadeOutAnimator = ofFloat2;
        ofFloat2.addListener(new DropdownAnimatorListener(3, this));
        this.accessibilityManager = (AccessibilityManager) this.context.getSystemService("accessibility");
    }

    @Override // unnamed.EndIconDelegate
    public final void releaseListeners() {
        AutoCompleteTextView autoCompleteTextView = this.autoCompleteTextView;
        if (autoCompleteTextView != null) {
            autoCompleteTextView.setOnTouchListener(null);
            this.autoCompleteTextView.setOnDismissListener(null);
        }
    }

    public final void setDropdownActive(boolean z) {
        // Repeated calls with the same value do nothing; a real change cancels the fade-in and
        // starts the fade-out.
        if (this.dropdownActive != z) {
            this.dropdownActive = z;
            this.fadeInAnimator.cancel();
            this.fadeOutAnimator.start();
        }
    }

    public final void toggleDropdown() {
        if (this.autoCompleteTextView == null) {
            return;
        }
        long uptimeMillis = SystemClock.uptimeMillis();
        // Example: a request 120 ms after lastTouchTime keeps touchPending and is swallowed; at
        // 400 ms, or with a negative gap, the flag is cleared and the dropdown toggles.
        long j = uptimeMillis - this.lastTouchTime;
        if (j < 0 || j > 300) {
            this.touchPending = false;
        }
        if (!this.touchPending) {
            setDropdownActive(!this.dropdownActive);
            if (this.dropdownActive) {
                this.autoCompleteTextView.requestFocus();
                this.autoCompleteTextView.showDropDown();
            } else {
                this.autoCompleteTextView.dismissDropDown();
            }
        } else {
            this.touchPending = false;
        }
    }
}
