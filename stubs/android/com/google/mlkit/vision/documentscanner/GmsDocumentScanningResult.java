// Stand-in for the ML Kit document scanner (com.google.android.gms:play-services-mlkit-document-scanner),
// which the registry does not serve: the scanner is not available.
// No scan ever completes, so no result is ever made; the class lets a result intent be read.
package com.google.mlkit.vision.documentscanner;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

/**
 * In this stub no scan ever completes, so no result is made by the scanner itself.
 * fromActivityResultIntent yields one only if other code has put a result under the intent's
 * extra, and it gives null for a null intent.
 */
public class GmsDocumentScanningResult implements Parcelable {
    public static final class Page {
        private final Uri imageUri;

        Page(Uri imageUri) {
            this.imageUri = imageUri;
        }

        public Uri getImageUri() {
            return imageUri;
        }
    }

    public static final class Pdf {
        private final Uri uri;
        private final int pageCount;

        Pdf(Uri uri, int pageCount) {
            this.uri = uri;
            this.pageCount = pageCount;
        }

        public Uri getUri() {
            return uri;
        }

        public int getPageCount() {
            return pageCount;
        }
    }

    public static final Creator<GmsDocumentScanningResult> CREATOR = new Creator<GmsDocumentScanningResult>() {
        @Override
        public GmsDocumentScanningResult createFromParcel(Parcel in) {
            List<Page> pages = new ArrayList<>();
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                pages.add(new Page(in.readParcelable(Uri.class.getClassLoader())));
            }
            Pdf pdf = null;
            if (in.readInt() == 1) {
                pdf = new Pdf(in.readParcelable(Uri.class.getClassLoader()), in.readInt());
            }
            return new GmsDocumentScanningResult(pages, pdf);
        }

        @Override
        public GmsDocumentScanningResult[] newArray(int size) {
            return new GmsDocumentScanningResult[size];
        }
    };

    private final List<Page> pages;
    private final Pdf pdf;

    GmsDocumentScanningResult(List<Page> pages, Pdf pdf) {
        this.pages = pages;
        this.pdf = pdf;
    }

    public static GmsDocumentScanningResult fromActivityResultIntent(Intent intent) {
        return intent == null ? null : intent.getParcelableExtra("extra_scanning_result");
    }

    public List<Page> getPages() {
        return pages;
    }

    public Pdf getPdf() {
        return pdf;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pages == null ? 0 : pages.size());
        if (pages != null) {
            for (Page page : pages) {
                dest.writeParcelable(page.getImageUri(), flags);
            }
        }
        dest.writeInt(pdf == null ? 0 : 1);
        if (pdf != null) {
            dest.writeParcelable(pdf.getUri(), flags);
            dest.writeInt(pdf.getPageCount());
        }
    }
}
