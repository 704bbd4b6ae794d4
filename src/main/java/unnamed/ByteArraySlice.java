package unnamed;

public final class ByteArraySlice
		extends ByteArrayBase {
	public final int length;
	public final int offset;

	public ByteArraySlice(final byte[] array, final int offset, int length) {
		super(array);
		// Passes the slice's start and end, together with the array size, to the range check
		// before any field is set.
		ByteArrayBase.checkRange(offset, offset + length, array.length);
		this.offset = offset;
		this.length = length;
	}

	@Override
	public final byte byteAt(final int n) {
		final int length = this.length;
		// Single check for n < 0 or n >= length
		if ((length - (n + 1) | n) < 0) {
			if (n < 0) {
				throw new ArrayIndexOutOfBoundsException(MathUtils.appendValue(n, "Index < 0: "));
			}
			throw new ArrayIndexOutOfBoundsException(DialogUtils.formatPair(n, length, "Index > length: ", ", "));
		} else {
			return this.bytes[this.offset + n];
		}
	}

	@Override
	public final int getLength() {
		return this.length;
	}

	@Override
	public final int getOffset() {
		return this.offset;
	}

	@Override
	public final void copyTo(final int n, final byte[] array) {
		// Copies the first n bytes of the slice to the start of the target; n is not checked
		// against length here.
		System.arraycopy(this.bytes, this.offset, array, 0, n);
	}

	@Override
	public final byte unsafeByteAt(final int n) {
		// No index check is made, so the caller must keep n in 0..length-1 or it may read bytes
		// outside the slice.
		return this.bytes[this.offset + n];
	}
}
