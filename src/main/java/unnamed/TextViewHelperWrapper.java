/*
 * Wraps a vv0 helper for a TextView. While hv0.k is non-null, each call is forwarded to the
 * helper; while it is null, the input is returned unchanged or the call does nothing. The helper's
 * field c is the enabled flag: d sets it directly when hv0.k is null, and b always reads it.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.widget.TextView;

// Forwards to the wrapped helper only while hv0.k is set; otherwise passes the input through.
public final class TextViewHelperWrapper extends lba {

    public final vv0 helper;

    public TextViewHelperWrapper(TextView view) {
        vv0 helper1 = new vv0(view);
        this.helper = helper1;
    }

    @Override
    public final boolean b(){
        vv0 helper = this.helper;
        boolean enabled = helper.c;
        return enabled;
    }

    @Override
    public final void c(boolean value){
        boolean tmp = hv0.k != null;
        // While hv0.k is null, this call has no effect.
        if(!tmp)
            return;

        vv0 helper = this.helper;
        helper.c(value);
    }

    @Override
    public final void d(boolean value){
        boolean tmp = hv0.k != null;
        vv0 helper = this.helper;

        if (tmp) {
            helper.d(value);
        } else {
            // Without hv0.k, only the flag is recorded, so b still reports the latest value.
            helper.c = value;
        }
    }

    @Override
    public final TransformationMethod e(TransformationMethod method){
        boolean tmp = hv0.k != null;
        if(!tmp)
            return method;

        vv0 helper = this.helper;
        method = helper.e(method);

        return method;
    }

    @Override
    public final InputFilter[] a(InputFilter[] inputFilters) {
        boolean tmp = hv0.k != null;
        if(!tmp)
            return (InputFilter[]) inputFilters;

        vv0 helper = this.helper;
        Object[] objs = helper.a(inputFilters);

        // The cast throws ClassCastException if the helper returns a plain Object[] instead of an
        // InputFilter array.
        return (InputFilter[]) objs;
    }
}
