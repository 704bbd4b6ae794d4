/*
 * Adds or removes an input filter and a wrapping transformation on a TextView, following the
 * enabled flag. setEnabled stores the flag and then reapplies both through getTransformation and
 * applyFilters, which read it; the flag starts true.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

public final class TextViewHelper extends TextViewHelperBase {

    public final TextView textView;
    public final TextViewInputFilter filter;
    public boolean enabled;

    public TextViewHelper(final TextView textView) {
        this.textView = textView;
        this.enabled = true;
        this.filter = new TextViewInputFilter(textView);
    }

    @Override
    public final InputFilter[] applyFilters(final InputFilter[] filters) {
        // Disabled: removes every TextViewInputFilter, not only this helper's own; [A, T, B]
        // becomes [A, B], and an array with none is returned unchanged.
        if (!this.enabled) {
            // Holds the indices of the filters to drop; the copy below skips them.
            final SparseArray sparseArray = new SparseArray(1);
            for (int i = 0; i < filters.length; i++) {
                final InputFilter inputFilter = filters[i];
                if (inputFilter instanceof TextViewInputFilter) {
                    sparseArray.put(i, inputFilter);
                }
            }
            if (sparseArray.size() == 0) {
                return filters;
            }
            final int length = filters.length;
            final InputFilter[] array =
                new InputFilter[filters.length - sparseArray.size()];
            int index = 0;
            for (int j = 0; j < length; j++) {
                if (sparseArray.indexOfKey(j) < 0) {
                    array[index] = filters[j];
                    index++;
                }
            }
            return array;
        }

        // Enabled: the helper's own filter is found by identity, so it is appended at the end only
        // once.
        for (int i = 0; i < filters.length; i++) {
            if (filters[i] == this.filter) {
                return filters;
            }
        }

        final InputFilter[] array2 = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, array2, 0, filters.length);
        array2[filters.length] = this.filter;
        return array2;
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public final void setEnabled(final boolean enabled) {
        // Flag is set first because both helpers below branch on it.
        this.enabled = enabled;
        final TransformationMethod transformation =
            getTransformation(this.textView.getTransformationMethod());
        this.textView.setTransformationMethod(transformation);
        this.textView.setFilters(applyFilters(this.textView.getFilters()));
    }

    @Override
    public final TransformationMethod getTransformation(
            final TransformationMethod transformationMethod) {
        // A password method is left alone and an already wrapped one is kept, so repeated calls
        // never nest wrappers; anything else, including null, is wrapped.
        if (this.enabled) {
            if (transformationMethod instanceof WrappingTransformationMethod) {
                return transformationMethod;
            }
            return ((transformationMethod instanceof PasswordTransformationMethod)
                ? transformationMethod
                : new WrappingTransformationMethod(transformationMethod));
        }

        // Disabled: removes one layer of wrapping.
        if (transformationMethod instanceof WrappingTransformationMethod) {
            return ((WrappingTransformationMethod) transformationMethod).wrapped;
        }

        return transformationMethod;
    }

    @Override
    public final void updateTransformation(final boolean b) {
        // Does nothing when b is false.
        if (b) {
            this.textView.setTransformationMethod(
                getTransformation(this.textView.getTransformationMethod()));
        }
    }
}
