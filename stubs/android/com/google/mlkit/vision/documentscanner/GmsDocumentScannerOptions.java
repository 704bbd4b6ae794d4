// Stand-in for the ML Kit document scanner (com.google.android.gms:play-services-mlkit-document-scanner),
// which the registry does not serve: the scanner is not available.
package com.google.mlkit.vision.documentscanner;

/**
 * The scanner client that this stub's GmsDocumentScanning.getClient returns never reads these
 * options, because its start task always fails. The real client uses them to set up the scan.
 */
public final class GmsDocumentScannerOptions {
    public static final int SCANNER_MODE_FULL = 1;
    public static final int SCANNER_MODE_BASE_WITH_FILTER = 2;
    public static final int SCANNER_MODE_BASE = 3;
    public static final int RESULT_FORMAT_JPEG = 101;
    public static final int RESULT_FORMAT_PDF = 102;

    private final int pageLimit;
    private final int[] resultFormats;
    private final int scannerMode;
    private final boolean galleryImportAllowed;

    GmsDocumentScannerOptions(Builder builder) {
        this.pageLimit = builder.pageLimit;
        this.resultFormats = builder.resultFormats;
        this.scannerMode = builder.scannerMode;
        this.galleryImportAllowed = builder.galleryImportAllowed;
    }

    public int getPageLimit() {
        return pageLimit;
    }

    public int[] getResultFormats() {
        return resultFormats;
    }

    public int getScannerMode() {
        return scannerMode;
    }

    public boolean isGalleryImportAllowed() {
        return galleryImportAllowed;
    }

    public static class Builder {
        int pageLimit = Integer.MAX_VALUE;
        int[] resultFormats = {RESULT_FORMAT_JPEG, RESULT_FORMAT_PDF};
        int scannerMode = SCANNER_MODE_FULL;
        boolean galleryImportAllowed;

        public Builder() {
        }

        public Builder setPageLimit(int pageLimit) {
            this.pageLimit = pageLimit;
            return this;
        }

        public Builder setResultFormats(int resultFormat, int... more) {
            int[] formats = new int[more.length + 1];
            formats[0] = resultFormat;
            System.arraycopy(more, 0, formats, 1, more.length);
            this.resultFormats = formats;
            return this;
        }

        public Builder setScannerMode(int scannerMode) {
            this.scannerMode = scannerMode;
            return this;
        }

        public Builder setGalleryImportAllowed(boolean allowed) {
            this.galleryImportAllowed = allowed;
            return this;
        }

        public GmsDocumentScannerOptions build() {
            return new GmsDocumentScannerOptions(this);
        }
    }
}
