package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Accepts an edit only when the text it would produce is a whole number from min to max.
 */
public final class RangeInputFilter implements InputFilter {
    public final int min;
    public final int max;

    public RangeInputFilter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
            int value = Integer.parseInt(result);
            if (this.max > this.min ? (value >= this.min && value <= this.max) : (value >= this.max && value <= this.min)) {
                return null;
            }
        } catch (NumberFormatException e) {
        }
        return "";
    }
}
