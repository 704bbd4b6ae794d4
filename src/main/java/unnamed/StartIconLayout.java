/*
 * Horizontal row placed at the start of a text input layout, holding a checkable icon button
 * followed by a prefix text view. The constructor reads the icon's tint, tint mode, drawable, size
 * and scale type and the prefix text from the styled attributes, then adds both children.
 * setIconDrawable, setIconVisible and updateVisibility keep the row, icon and prefix shown or
 * hidden together. updateIconPadding runs again after every measure and aligns the prefix with the
 * edit text's padding.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.TintTypedArray;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

public final class StartIconLayout extends LinearLayout {
    public final CheckableImageButton iconView;
    public final TextInputLayout inputLayout;
    public final AppCompatTextView prefixTextView;

    public ColorStateList iconTint;
    public PorterDuff.Mode iconTintMode;

    public int iconSize;

    public ImageView.ScaleType iconScaleType;

    public View.OnLongClickListener longClickListener;

    public boolean textHidden;

    public CharSequence prefixText;

    public StartIconLayout(TextInputLayout textInputLayout, TintTypedArray tintTypedArray) {
        super(textInputLayout.getContext());
        this.inputLayout = textInputLayout;
        // The row starts gone (8) and horizontal (0); updateVisibility decides later whether it
        // shows.
        setVisibility(8);
        setOrientation(0);
        // Wraps its width, fills the parent's height and sits at the start edge of the frame.
        setLayoutParams(new FrameLayout.LayoutParams(-2, -1, 8388611));
        // The button is inflated with attachToRoot false, so it is not added yet; it is added
        // explicitly after the prefix view is built.
        CheckableImageButton iconButton = (CheckableImageButton) LayoutInflater.from(getContext()).inflate(2131558501, (ViewGroup) this, false);
        this.iconView = iconButton;
        final AppCompatTextView textView = new AppCompatTextView(getContext());
        this.prefixTextView = textView;
        if (ResourceUtils.shouldRemoveIconMargin(getContext())) {
            ((ViewGroup.MarginLayoutParams) iconButton.getLayoutParams()).setMarginEnd(0);
        }
        // longClickListener is still null at this point, so both clickability updates see null
        // while the click and long-click listeners are cleared.
        View.OnLongClickListener onLongClickListener = this.longClickListener;
        iconButton.setOnClickListener(null);
        IconHelper.updateClickability(iconButton, onLongClickListener);
        this.longClickListener = null;
        iconButton.setOnLongClickListener(null);
        IconHelper.updateClickability(iconButton, null);
        // Tint and tint mode are read before the drawable so that setIconDrawable can apply them
        // at once.
        if (tintTypedArray.hasValue(70)) {
            this.iconTint = ResourceUtils.getColorStateList(getContext(), tintTypedArray, 70);
        }
        if (tintTypedArray.hasValue(71)) {
            this.iconTintMode = TintModes.parseTintMode(tintTypedArray.getInt(71, -1), null);
        }
        // The content description and checkable flag are read only when a drawable is given, and
        // checkable defaults to true.
        if (tintTypedArray.hasValue(67)) {
            setIconDrawable(tintTypedArray.getDrawable(67));
            if (tintTypedArray.hasValue(66)) {
                setIconContentDescription(tintTypedArray.getText(66));
            }
            iconButton.setCheckable(tintTypedArray.getBoolean(65, true));
        }
        // The size falls back to a dimension resource when the attribute is absent, and it must
        // not be negative.
        final int dimensionPixelSize = tintTypedArray.getDimensionPixelSize(68, getResources().getDimensionPixelSize(2131166248));
        if (dimensionPixelSize < 0) {
            Log2.fail("startIconSize cannot be less than 0");
            throw null;
        }
        // iconSize starts at 0, so a size of 0 leaves the button's minimum width and height
        // untouched.
        if (dimensionPixelSize != this.iconSize) {
            this.iconSize = dimensionPixelSize;
            iconButton.setMinimumWidth(dimensionPixelSize);
            iconButton.setMinimumHeight(dimensionPixelSize);
        }
        if (tintTypedArray.hasValue(69)) {
            this.iconScaleType = IconHelper.toScaleType(tintTypedArray.getInt(69, -1));
            iconButton.setScaleType(this.iconScaleType);
        }
        // The prefix view starts gone; updateVisibility below sets its real state.
        textView.setVisibility(8);
        textView.setId(R.id.textinput_prefix_text);
        textView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        // Polite live region (1), so accessibility services announce changes to the prefix.
        textView.setAccessibilityLiveRegion(1);
        textView.setTextAppearance(tintTypedArray.getResourceId(61, 0));
        if (tintTypedArray.hasValue(62)) {
            textView.setTextColor(tintTypedArray.getColorStateList(62));
        }
        CharSequence text = tintTypedArray.getText(60);
        // An empty prefix is stored as null, which updateVisibility treats as no prefix, while the
        // view still receives the raw text.
        this.prefixText = TextUtils.isEmpty(text) ? null : text;
        textView.setText(text);
        // updateVisibility depends only on the icon's visibility and prefixText, both already set,
        // so it can run before the children are added.
        updateVisibility();
        addView(iconButton);
        addView(textView);
        iconButton.setOnFocusableChangedListener(new TaskCallbackAdapter(5, this));
    }

    /**
     * Adds the icon's width plus its end margin when it is visible, then this row's and the prefix
     * view's start padding. For example, a 48-pixel icon with an end margin of 4 and paddings of 0
     * and 16 gives 68.
     */
    public final int getTotalWidth() {
        View view = this.iconView;
        int measuredWidth = view.getVisibility() == 0 ? view.getMeasuredWidth() + ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).getMarginEnd() : 0;
        return this.prefixTextView.getPaddingStart() + getPaddingStart() + measuredWidth;
    }

    public final void setIconContentDescription(CharSequence charSequence) {
        CheckableImageButton checkableImageButton = this.iconView;
        // The comparison is by reference, so an equal but distinct CharSequence still triggers an
        // update.
        if (checkableImageButton.getContentDescription() != charSequence) {
            checkableImageButton.setContentDescription(charSequence);
            IconHelper.applyContentDescription(checkableImageButton, charSequence);
        }
    }

    public final void setIconDrawable(Drawable drawable) {
        TextInputLayout textInputLayout;
        CheckableImageButton checkableImageButton = this.iconView;
        checkableImageButton.setImageDrawable(drawable);
        // With a drawable, the icon is tinted, shown and has its drawable state refreshed. Without
        // one, the icon is hidden and its click listener, long-click listener and content
        // description are cleared.
        if (drawable != null) {
            ColorStateList colorStateList = this.iconTint;
            PorterDuff.Mode mode = this.iconTintMode;
            textInputLayout = this.inputLayout;
            IconHelper.applyIconTint(textInputLayout, checkableImageButton, colorStateList, mode);
            setIconVisible(true);
            IconHelper.refreshIconDrawableState(textInputLayout, checkableImageButton, this.iconTint);
            return;
        }
        setIconVisible(false);
        View.OnLongClickListener onLongClickListener = this.longClickListener;
        checkableImageButton.setOnClickListener(null);
        IconHelper.updateClickability(checkableImageButton, onLongClickListener);
        this.longClickListener = null;
        checkableImageButton.setOnLongClickListener(null);
        IconHelper.updateClickability(checkableImageButton, null);
        setIconContentDescription(null);
    }

    public final void setIconVisible(boolean z) {
        View view = this.iconView;
        if ((view.getVisibility() == 0) != z) {
            // Before a focused icon is hidden, focus moves to the edit text so it is not left on a
            // hidden view.
            if (!z && view.hasFocus()) {
                EditText editText = this.inputLayout.getEditText();
                if (editText != null) {
                    editText.requestFocus();
                }
            }
            // Padding and row visibility depend on the icon's visibility, so both are recomputed
            // after it changes.
            view.setVisibility(z ? 0 : 8);
            updateIconPadding();
            updateVisibility();
        }
    }

    public final void updateIconPadding() {
        // Reads an EditText field of the input layout; while it is null, nothing is done.
        EditText editText = this.inputLayout.p0;
        if (editText == null) {
            return;
        }
        // The prefix takes the edit text's start padding only when the icon is not visible, and 0
        // otherwise. Its top and bottom padding follow the edit text's compound padding.
        this.prefixTextView.setPaddingRelative(this.iconView.getVisibility() == 0 ? 0 : editText.getPaddingStart(), editText.getCompoundPaddingTop(), getContext().getResources().getDimensionPixelSize(2131166115), editText.getCompoundPaddingBottom());
    }

    public final void updateVisibility() {
        int i = 0;
        // The row is gone only when both the icon and the prefix are gone. A hidden icon with a
        // prefix set keeps the row visible, showing just the prefix.
        int i2 = (this.prefixText == null || this.textHidden) ? 8 : 0;
        if (this.iconView.getVisibility() != 0 && i2 != 0) {
            i = 8;
        }
        setVisibility(i);
        this.prefixTextView.setVisibility(i2);
        this.inputLayout.s();
    }

    @Override
    public final void onMeasure(int i, int i2) {
        // Padding is recomputed after each measure, so it tracks changes in the edit text's
        // padding.
        super.onMeasure(i, i2);
        updateIconPadding();
    }
}
