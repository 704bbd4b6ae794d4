/*
 * Binder stub registered under the upload-batches callback interface descriptor. Transaction code
 * 2 runs the stored BatchUploadTask through onBatchesUploaded and returns true, and every other
 * code returns false as unhandled. The service argument is not kept.
 */
package unnamed;

import android.os.Parcel;

public final class UploadBatchesCallbackStub  extends BinderStub implements UploadBatchesCallback {
   public final BatchUploadTask callback;

   public UploadBatchesCallbackStub(AnalyticsTask service, BatchUploadTask callback) {
      super("com.google.android.gms.measurement.api.internal.IDynamiteUploadBatchesCallback");
      this.callback = callback;
   }

   @Override
   public final boolean onTransact(int code, Parcel data, Parcel reply) {
      if (code != 2) {
         return false;
      } else {
         this.onBatchesUploaded();
         return true;
      }
   }

   @Override
   public final void onBatchesUploaded() {
      this.callback.run();
   }
}
