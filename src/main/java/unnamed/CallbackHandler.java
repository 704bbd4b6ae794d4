/*
 * Handles messages on a Looper in one of two modes chosen by kind. One mode relays dialog button
 * clicks and dismissals. The other feeds a MediaCodec from queued messages, where buffer messages
 * carry pooled InputBufferParams. In the codec mode, codec failures are stored in the queue's
 * pendingException instead of being thrown on the handler thread.
 */
package unnamed;

import android.content.DialogInterface;
import android.media.MediaCodec;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

public final class CallbackHandler extends Handler {
    public final int kind;
    public Object target;

    /**
     * Dialog mode; no constructor sets target, so it must be given a WeakReference to the dialog
     * before messages arrive.
     */
    public CallbackHandler() {
        super();
        this.kind = 0;
    }

    /**
     * Codec mode, bound to the given looper and acting on the queue's codec.
     */
    public CallbackHandler(CodecBufferQueue queue, Looper looper) {
        super(looper);
        this.kind = 1;
        this.target = queue;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (this.kind) {
            case 0:
                int what = message.what;
                // -3, -2 and -1 are DialogInterface's neutral, negative and positive button codes;
                // the listener in obj receives the dialog, or null if the reference was cleared.
                if (what == -3 || what == -2 || what == -1) {
                    ((DialogInterface.OnClickListener) message.obj).onClick((DialogInterface) ((WeakReference) this.target).get(), message.what);
                    return;
                } else if (what == 1) {
                    ((DialogInterface) message.obj).dismiss();
                    return;
                } else {
                    return;
                }
            default:
                CodecBufferQueue videoSampleRenderer = (CodecBufferQueue) this.target;
                videoSampleRenderer.getClass();
                int messageCode = message.what;
                InputBufferParams params = null;
                if (messageCode == 1) {
                    params = (InputBufferParams) message.obj;
                    int index = params.index;
                    int size = params.size;
                    long timeUs = params.presentationTimeUs;
                    int flags = params.flags;
                    try {
                        videoSampleRenderer.codec.queueInputBuffer(index, 0, size, timeUs, flags);
                    } catch (RuntimeException e) {
                        AtomicReference pendingException = videoSampleRenderer.pendingException;
                        // Keeps only the first error: the loop ends once this exception is stored,
                        // or once another exception is already there.
                        while (!pendingException.compareAndSet(null, e) && pendingException.get() == null) {}
                    }
                } else if (messageCode == 2) {
                    params = (InputBufferParams) message.obj;
                    int index = params.index;
                    MediaCodec.CryptoInfo cryptoInfo = params.cryptoInfo;
                    long timeUs = params.presentationTimeUs;
                    int flags = params.flags;
                    try {
                        // From API 31 secure queuing runs without the lock; on older versions it
                        // is serialized through the static QUEUE_LOCK shared by every queue.
                        if (Build.VERSION.SDK_INT >= 31) {
                            videoSampleRenderer.codec.queueSecureInputBuffer(index, 0, cryptoInfo, timeUs, flags);
                        } else {
                            Object lock;
                            lock = CodecBufferQueue.QUEUE_LOCK;
                            synchronized (lock) {
                                videoSampleRenderer.codec.queueSecureInputBuffer(index, 0, cryptoInfo, timeUs, flags);
                            }
                        }
                    } catch (RuntimeException e) {
                        AtomicReference pendingException = videoSampleRenderer.pendingException;
                        while (!pendingException.compareAndSet(null, e) && pendingException.get() == null) {}
                    }
                } else if (messageCode == 3) {
                    // Code 3 opens blockingCondition and carries no params.
                    videoSampleRenderer.blockingCondition.open();
                } else if (messageCode != 4) {
                    AtomicReference pendingException = videoSampleRenderer.pendingException;
                    IllegalStateException e = new IllegalStateException(String.valueOf(messageCode));
                    while (!pendingException.compareAndSet(null, e) && pendingException.get() == null) {}
                } else {
                    // Code 4 applies the Bundle in obj as codec parameters.
                    Bundle bundle = (Bundle) message.obj;
                    try {
                        videoSampleRenderer.codec.setParameters(bundle);
                    } catch (RuntimeException e) {
                        AtomicReference pendingException = videoSampleRenderer.pendingException;
                        while (!pendingException.compareAndSet(null, e) && pendingException.get() == null) {}
                    }
                }
                // Only codes 1 and 2 take params; those objects go back to the static shared pool
                // afterwards, under the pool's lock.
                if (params != null) {
                    ArrayDeque pool = CodecBufferQueue.PARAMS_POOL;
                    synchronized (pool) {
                        pool.add(params);
                    }
                    return;
                }
                return;
        }
    }
}
