/*
 * Serves a fixed in-memory byte array as a readable data source. open positions a cursor from the
 * DataSpec, read copies bytes forward until the remaining count reaches zero, and close clears the
 * URI and array reference. BaseDataSource transfer callbacks bracket the session, and
 * transferEnded fires only when open had succeeded.
 */
package unnamed;

import android.net.Uri;

public final class ByteArrayDataSource extends BaseDataSource {
    public final ByteHolder bytesHolder;
    public Uri uri;
    public int readPosition;
    public int bytesRemaining;
    public byte[] data;
    public boolean opened;

    public ByteArrayDataSource(byte[] data) {
        super(false);
        this.bytesHolder = new ByteHolder(data);
        // An empty array is rejected here, after the holder has been built.
        Preconditions2.checkArgument(data.length > 0);
    }

    @Override
    public final Uri getUri() {
        return uri;
    }

    @Override
    public final long open(DataSpec dataSpec) throws OpenException {
        this.transferInitializing(dataSpec);
        this.uri = dataSpec.uri;
        this.data = this.bytesHolder.bytes;

        long offset = dataSpec.position;
        // A position equal to the array length is allowed and leaves zero bytes, so the first read
        // returns -1; any position past the end throws.
        if (offset > this.data.length) {
            throw new OpenException();
        } else {
            this.readPosition = (int)offset;
            this.bytesRemaining = this.data.length - this.readPosition;
            long length = dataSpec.length;
            // A length of -1 means read to the end; otherwise the readable span is capped, e.g. 10
            // bytes at position 4 gives 6, or 3 when length is 3.
            if (length != -1L) {
                this.bytesRemaining = (int)Math.min(this.bytesRemaining, length);
            }

            this.opened = true;
            this.transferStarted(dataSpec);
            // Returns the requested length as given, or the computed remaining count when the
            // request is unbounded.
            return (long)(length != -1L ? length : this.bytesRemaining);
        }
    }

    @Override
    public final void close() {
        if (this.opened) {
            this.opened = false;
            this.transferEnded();
        }

        this.uri = null;
        this.data = null;
    }

    @Override
    public final int read(byte[] dest, int offset, int len) {
        // A zero-length request returns 0 even at the end of data, because it is checked before
        // the -1 case.
        if (len == 0) {
            return 0;
        } else if (this.bytesRemaining == 0) {
            return -1;
        } else {
            len = Math.min(len, bytesRemaining);
            System.arraycopy(this.data, this.readPosition, dest, offset, len);
            this.readPosition += len;
            this.bytesRemaining -= len;
            this.bytesTransferred(len);
            return len;
        }
    }
}
