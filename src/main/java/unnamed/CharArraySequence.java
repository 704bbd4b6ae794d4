/*
 * CharSequence over a char array that is assigned after construction; both kind values behave the
 * same in every method.
 */
package unnamed;

public final class CharArraySequence implements CharSequence {
    public final int kind;
    /**
     * Must be set before any method is called; while it is null every method throws
     * NullPointerException.
     */
    public char[] chars;
    /**
     * Cache for toString; once filled it is returned unchanged, so later edits to chars or a new
     * array are not reflected.
     */
    public String noRange;

    public CharArraySequence(int i) {
        this.kind = i;
    }

    @Override // java.lang.CharSequence
    public final char charAt(int i) {
        switch (this.kind) {
            case 0:
                return this.chars[i];
            default:
                return this.chars[i];
        }
    }

    @Override // java.lang.CharSequence
    public final int length() {
        switch (this.kind) {
            case 0:
                return this.chars.length;
            default:
                return this.chars.length;
        }
    }

    @Override // java.lang.CharSequence
    public final CharSequence subSequence(int i, int i2) {
        switch (this.kind) {
            case 0:
                // The arguments are start and end, so the copy length is end minus start;
                // subSequence(2, 5) copies the three chars at indices 2 to 4.
                return new String(this.chars, i, i2 - i);
            default:
                return new String(this.chars, i, i2 - i);
        }
    }

    @Override // java.lang.Object
    public final String toString() {
        switch (this.kind) {
            case 0:
                if (this.noRange == null) {
                    this.noRange = new String(this.chars);
                }
                return this.noRange;
            default:
                if (this.noRange == null) {
                    this.noRange = new String(this.chars);
                }
                return this.noRange;
        }
    }
}
