/*
 * Applies one keyed operation to a tr7, chosen by kind. Kind 0 looks the key up in x(), kind 1
 * looks it up in w(), and any other kind removes the key through the wp7 from g() and returns its
 * i() result.
 */
package unnamed;

public final class KeyedMapOperator implements q25 {
    public final int kind;
    public final String key;

    public KeyedMapOperator(String str, int i) {
        this.kind = i;
        this.key = str;
    }

    @Override
    public final Object j(Object obj) {
        switch (this.kind) {
            case 0:
                return (uu7) ((tr7) obj).x().get(this.key);
            case 1:
                return (vf7) ((tr7) obj).w().get(this.key);
            default:
                wp7 g = (wp7) ((tr7) obj).g();
                String str = this.key;
                // A null key throws NullPointerException before g.b() runs.
                str.getClass();
                g.b();
                tr7.v((tr7) g.Y).remove(str);
                return g.i();
        }
    }
}
