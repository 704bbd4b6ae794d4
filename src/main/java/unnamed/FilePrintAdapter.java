/*
 * Print adapter that sends a file from disk to the print framework unchanged. onLayout reports a
 * document whose page count is unknown, and onWrite copies the bytes at filePath into the
 * destination descriptor. filePath must be set before the framework calls onWrite.
 */
package unnamed;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FilePrintAdapter extends PrintDocumentAdapter {
    public String filePath;

    @Override
    public final void onLayout(PrintAttributes sourceAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, PrintDocumentAdapter.LayoutResultCallback callback, Bundle metadata) {
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }
        // Page count -1 tells the framework the count is unknown. Content type 0 is the document
        // content type.
        PrintDocumentInfo info = new PrintDocumentInfo.Builder(" file name").setContentType(0).setPageCount(-1).build();
        // The layout is reported as changed whenever the new attributes are not equal to the old
        // ones.
        callback.onLayoutFinished(info, (Boolean.valueOf(newAttributes.equals(sourceAttributes)) ^ true));
    }

    @Override
    public final void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, PrintDocumentAdapter.WriteResultCallback callback) {
        InputStream sourceStream = null;
        OutputStream out = null;
        try {
            File file = new File(this.filePath);
            sourceStream = new FileInputStream(file);
            out = new FileOutputStream(destination.getFileDescriptor());
            byte[] buf = new byte[16384];
            int size;
            // Copies in 16 KiB chunks until read returns -1 at end of file or the job is
            // cancelled. A read of 0 bytes writes nothing.
            while ((size = sourceStream.read(buf)) >= 0 && !cancellationSignal.isCanceled()) {
                out.write(buf, 0, size);
            }
            if (cancellationSignal.isCanceled()) {
                callback.onWriteCancelled();
                return;
            }
            // The whole file is reported as written, whatever page ranges were asked for.
            callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});

        } catch (Exception e) {
            callback.onWriteFailed(e.getMessage());
            e.printStackTrace();
        } finally {
            // The finally block also runs on the early return after a cancel, so both streams get
            // closed there too. An IOException while closing the input skips closing the output.
            try {
                if (sourceStream != null) {
                    sourceStream.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
