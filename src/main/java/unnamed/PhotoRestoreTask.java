package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;

import tr.com.brataro.android.model.CloudRestoreModel;

/**
 * One batch of photos of a cloud restore (cloud-restore/ type 6): each {path, content} is written
 * to the app's images folder under its file name, then ordinal 6 is posted with the next batch
 * index and the number of photos done, which asks for the next batch. Kind 0 restores for the new
 * restore screen (its RequestState), kind 1 for the old one.
 */
public final class PhotoRestoreTask implements Runnable {
    public final Object target;
    public final CloudRestoreModel model;
    public final AtomicInteger photoIndex;
    public final int index;
    public final int kind;

    public PhotoRestoreTask(Object target, CloudRestoreModel model, AtomicInteger photoIndex, int index, int kind) {
        this.target = target;
        this.model = model;
        this.photoIndex = photoIndex;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Context context = this.kind == 0 ? (Context) ((RequestState) this.target).owner : (Context) this.target;
        File photosDir = new File(context.getFilesDir(), "images");
        if (!photosDir.exists()) {
            photosDir.mkdirs();
        }
        List list = (List) this.model.getData();
        for (Object item : list) {
            try {
                Map photo = (Map) item;
                File target = new File(photosDir, new File(String.valueOf(photo.get("path"))).getName());
                try (FileOutputStream out = new FileOutputStream(target)) {
                    out.write(Base64.decode(String.valueOf(photo.get("content")), Base64.DEFAULT));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.photoIndex.incrementAndGet();
        }
        Bundle bundle = new Bundle();
        bundle.putString("action", "restore");
        bundle.putInt("ordinal", 6);
        bundle.putBoolean("success", true);
        bundle.putInt("index", this.index + 1);
        bundle.putInt("photoIndex", this.photoIndex.get());
        DialogUtils.postEvent(bundle, EventBus.getDefault());
    }
}
