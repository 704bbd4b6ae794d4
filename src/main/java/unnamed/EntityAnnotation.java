/*
 * An immutable entity span: a type label, a confidence score, start and end offsets and optional
 * extras. It can be serialized into an Android Bundle or printed.
 */
package unnamed;

import android.os.Bundle;

import java.util.Locale;

public final class EntityAnnotation {
    public final int end;
    public final Bundle extras;
    public final float score;
    public final int start;
    public final String type;

    public EntityAnnotation(String str, Float f, int i, int i2, Bundle bundle) {
        // type and score are null-checked here through getClass(); extras is stored as given and
        // may be null.
        str.getClass();
        this.type = str;
        f.getClass();
        this.score = f;
        this.extras = bundle;
        this.start = i;
        this.end = i2;
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("type", this.type);
        // The score is stored under the key "conf", not "score", so readers of the Bundle must use
        // that key.
        bundle.putFloat("conf", this.score);
        bundle.putInt("start", this.start);
        bundle.putInt("end", this.end);
        bundle.putBundle("extras", this.extras);
        return bundle;
    }

    @Override
    public final String toString() {
        Locale locale = Locale.US;
        return "Entity {type=" + this.type + ", score=" + this.score + ", start=" + this.start + ", end=" + this.end + ", extras=" + this.extras + "}";
    }
}
