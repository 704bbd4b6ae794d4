package unnamed;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Rect;
import android.media.Image;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.util.Rational;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.camera.camera2.compat.quirk.SmallDisplaySizeQuirk;
import androidx.camera.view.PreviewView;

import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.ads.zzcct;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.DeflaterOutputStream;

import org.json.JSONObject;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.ImportActivity;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.RouteStop;
import tr.com.brataro.android.database.RouteStopView;
import tr.com.brataro.android.database.Stop;

/**
 * Adapts one target object to whichever of the implemented interfaces it is created for. Each
 * interface method casts target to its own type, so calling a method that does not match the
 * target type throws ClassCastException. kind decides the behaviour only in release and toString.
 */
public final class ActivityHolder implements
        ThumbnailQuery, TouchHandler, ConnectionReportCallback, ByteReader, StreamOpener, SurfaceRequestHandler,
        SqlQuery, PlaneData, RemoteCall, StateMixer, AsyncCall, ValueProvider, ListenerSink, ResultSink,
        ReleaseCallback, JsonPayload, SourceSupplier, BannerRequest {
    public final int kind;
    public Object target;

    public ActivityHolder(ServiceClient activity) {
        this.kind = 2;
        Objects.requireNonNull(activity);
        this.target = activity;
    }

    public ActivityHolder(HeldComponent dialog) {
        this.kind = 16;
        // Held through a WeakReference so this holder does not keep the component from being
        // garbage collected.
        this.target = new WeakReference<>(dialog);
    }

    public ActivityHolder(EngineHolder engine) {
        this.kind = 24;
        Objects.requireNonNull(engine);
        this.target = engine;
    }

    public ActivityHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The middle argument is not stored.
     */
    public ActivityHolder(int kind, Object ignored, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public static final String[] THUMBNAIL_PROJECTION = new String[]{"_data"};

    @Override
    public AdSource getSource() {
        return ((SourceFactory) this.target).create();
    }

    @Override
    public ResultFuture callForResult() throws Exception {
        // Runs the callable on the calling thread. An exception propagates to the caller instead
        // of producing a failed future.
        return ResultFutures.immediate(((TaskCallable) this.target).call());
    }

    @Override
    public void clearVideoView() {
        VideoSession session = ((VideoController) this.target).session;
        // Nothing to clear when no session exists. The views map is changed while holding the
        // session's lock.
        if (session != null) {
            synchronized (session) {
                session.views.remove("_videoMediaView");
            }
        }
    }

    @Override
    public void writeValues(ArgumentBinder output) {
        BoundQuery query = (BoundQuery) this.target;
        for (int i = 1; i < query.argTypes.length; i++) {
            switch (query.argTypes[i]) {
                case 1:
                    output.bindLong(i, query.longArgs[i]);
                    break;
                case 2:
                    output.bindDouble(i, query.doubleArgs[i]);
                    break;
                case 3:
                    Object value = query.stringArgs[i];
                    // Forces a NullPointerException for a null string. A SQL NULL has to be
                    // recorded with type 5 instead.
                    value.getClass();
                    output.bindString(i, (String) value);
                    break;
                case 4:
                    Object blob = query.blobArgs[i];
                    // Same null check for blobs; a null blob must use type 5.
                    blob.getClass();
                    output.bindBlob(i, (byte[]) blob);
                    break;
                case 5:
                    output.bindNull(i);
                    break;
            }
        }
    }

    /**
     * Kind 13 starts with an empty insertion-ordered set, and kind 18 leaves target null. Every
     * other kind holds the SmallDisplaySizeQuirk looked up from the quirk registry.
     */
    public ActivityHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 13:
                this.target = new LinkedHashSet();
                break;
            case 18:
                break;
            default:
                this.target = (SmallDisplaySizeQuirk) QuirkRegistry.getQuirks().get(SmallDisplaySizeQuirk.class);
                break;
        }
    }

    @Override
    public void onConnectionResult(ConnectionResult it) {
        // When Y is 0, requests the service with the client's own scopes. Otherwise the result
        // goes to the failure listener, and is dropped when no listener is set.
        if (it.Y == 0) {
            ServiceClient adapter = (ServiceClient) this.target;
            adapter.requestService(null, adapter.getScopes());
        } else {
            ServiceClient client = (ServiceClient) this.target;
            ConnectionFailedListener listener = client.connectionFailedListener;
            if (listener != null) {
                listener.onConnectionFailed(it);
            }
        }
    }

    @Override
    public void accept(Object library, Object callback) {
        ServiceClient client = (IdentityClient) library;
        TaskCompletion completion = (TaskCompletion) callback;
        SignInResultCallback binder = new SignInResultCallback(0, completion);
        IdentityService service = (IdentityService) client.getService();
        Parcel data = service.obtainData();
        int flags = ParcelUtils.flags;
        // The binder is written before the request; the receiving side reads the parcel in the
        // same order, so the two writes must not be swapped.
        data.writeStrongBinder(binder);
        ParcelUtils.writeTyped(data, (BeginSignInRequest) this.target);
        service.send(data, 1);
    }

    @Override
    public int getRowStride2() {
        return ((Image.Plane) this.target).getRowStride();
    }

    @Override
    public int getPixelStride2() {
        return ((Image.Plane) this.target).getPixelStride();
    }

    @Override
    public JSONObject getJsonNull() {
        // Always returns null.
        return null;
    }

    @Override
    public int readInt() throws EndOfStreamException {
        // Reads two bytes, high byte first; Java evaluates the left call first. Each byte is 0 to
        // 255, so the result is 0 to 65535. For example, bytes 0x12 then 0x34 give 0x1234 = 4660.
        // An end of stream on either byte throws EndOfStreamException.
        return (readShort() << 8) | readShort();
    }

    @Override
    public ByteBuffer getBuffer2() {
        return ((Image.Plane) this.target).getBuffer();
    }

    @Override
    public void onTouchEvent(MotionEvent ev) {
    }

    @Override
    public Object get() {
        Context context = (Context) ((ContextRef) this.target).context;
        // Builds a new component on every call; nothing is cached.
        return new ContextComponent(context);
    }

    @Override
    public void attachListener(StateListener listener) {
        ((ListenerHost) this.target).addListener(listener);
    }

    @Override
    public void bindPreview(PreviewSurfaceRequest result) {
        // Everything below touches views and must run on the main thread. From any other thread
        // the call is reposted there and this invocation returns without doing anything.
        if (!ThreadChecks.isMainThread()) {
            ContextExecutors.mainExecutor(((PreviewView) this.target).getContext())
                    .execute(new RetryTask(3, this, result));
            return;
        }
        CameraHandle camera = result.camera;
        ((PreviewView) this.target).t0 = camera.getInfo();

        DisplayInfo peekDisplayInfoManager = ((PreviewView) this.target).s0;
        Rect targetRect = camera.getInfo().getSensorRect();

        peekDisplayInfoManager.getClass();
        // Aspect ratio of the sensor rectangle; for example, 4000 x 3000 gives 4:3.
        peekDisplayInfoManager.aspectRatio = new Rational(targetRect.width(), targetRect.height());
        synchronized (peekDisplayInfoManager) {
            peekDisplayInfoManager.cropRect = targetRect;
        }
        result.setListener(ContextExecutors.mainExecutor(((PreviewView) this.target).getContext()),
                new CallbackTask(5, this, camera, result));
        PreviewView view = (PreviewView) this.target;
        // An existing SurfacePreviewImpl is kept unless b asks for the texture path. Any other
        // implementation is replaced, with a texture or surface implementation chosen by the same
        // test.
        if (!(view.m0 instanceof SurfacePreviewImpl) || PreviewView.b(result, view.l0)) {
            PreviewImpl implementation;
            if (PreviewView.b(result, view.l0)) {
                TexturePreviewImpl textureImpl = new TexturePreviewImpl(view, view.o0);
                implementation = textureImpl;
                textureImpl.released = false;
                textureImpl.pendingResult = new AtomicReference<>();
            } else {
                implementation = new SurfacePreviewImpl(view, view.o0);
            }
            view.m0 = implementation;
        }
        // Must follow the implementation choice above, because the factory captures the current
        // m0.
        MeteringFactory previewViewMeteringPointFactory = new MeteringFactory(camera.getInfo(),
                ((PreviewView) this.target).q0, ((PreviewView) this.target).m0);
        ((PreviewView) this.target).r0.set(previewViewMeteringPointFactory);
        // The factory observes camera state, and it is also handed to the start callback, so it
        // has to exist before start is called.
        camera.getStateSource().observe(ContextExecutors.mainExecutor(((PreviewView) this.target).getContext()),
                previewViewMeteringPointFactory);
        ((PreviewView) this.target).m0.start(result,
                new CallbackTask(6, this, previewViewMeteringPointFactory, camera));

        // n0 is added only when it is not already a child; adding a view that already has a parent
        // throws IllegalStateException.
        if (((PreviewView) this.target).indexOfChild(((PreviewView) this.target).n0) == -1) {
            ((PreviewView) this.target).addView(((PreviewView) this.target).n0);
        }
    }

    @Override
    public void release(Object output) {
        // Kind 24 releases the held engine. Every other kind passes the held ad object to the
        // given output.
        switch (this.kind) {
            case 24:
                Logger3.log("Releasing engine reference.");
                ((EngineHolder) this.target).engine.release();
                break;
            default:
                ((AdEventTarget) output).onAdEvent((zzcct) this.target);
                break;
        }
    }

    @Override
    public short readShort() throws EndOfStreamException {
        try {
            int ch = ((InputStream) this.target).read();
            if (ch == -1) {
                throw new EndOfStreamException();
            }
            return (short) ch;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public JSONObject getJsonData() {
        // Always returns null.
        return null;
    }

    @Override
    public Object openOutputStream(OpenRequest params) throws IOException {
        final OutputStream outputStream = ((StorageBackend) params.backend).openForWrite((Uri) params.targetUri);
        final ArrayList<OutputStream> byteTransformStreams = new ArrayList<>();
        byteTransformStreams.add(outputStream);
        if (!((ArrayList<?>) params.transformSets).isEmpty()) {
            final Uri uri = (Uri) params.transformKey;
            final ArrayList<ByteTransform> availableTransforms = new ArrayList<>();
            for (final TransformRegistry contextBook : ((ArrayList<TransformRegistry>) params.transformSets)) {
                final ByteTransform bytesTransform;
                // Each registry is read under its own lock. Registries with no transform for the
                // key are skipped, and the transforms found across all registries are combined
                // into a single stream.
                synchronized (contextBook.lock) {
                    bytesTransform = (ByteTransform) contextBook.transforms.get(uri);
                }
                if (bytesTransform == null) {
                    continue;
                }
                availableTransforms.add(bytesTransform);
            }
            TransformingOutputStream byteTransformStream = null;
            // With no matching transform, no transforming layer is added and the compressors wrap
            // the backend stream directly.
            if (!availableTransforms.isEmpty()) {
                byteTransformStream = new TransformingOutputStream(outputStream, availableTransforms);
            }
            if (byteTransformStream != null) {
                byteTransformStreams.add(byteTransformStream);
            }
        }
        final SeqIterator compressorIter = ((ImmutableSeq) params.compressors).listIterator(0);
        while (compressorIter.hasNext()) {
            final Compressor compressor = (Compressor) compressorIter.next();
            final OutputStream lastStream = (OutputStream) ListUtil.last(byteTransformStreams);
            byteTransformStreams.add(new DeflaterOutputStream(lastStream));
        }
        // The list is reversed so that index 0 is the outermost wrapper and the last element is
        // the backend stream itself.
        Collections.reverse(byteTransformStreams);
        // Records the counting stream and the outermost stream only when a slot array was given
        // and the backend stream counts bytes; otherwise the slot is left untouched.
        if (((StreamSlot[]) this.target) != null) {
            StreamSlot state = ((StreamSlot[]) this.target)[0];
            state.getClass();
            final OutputStream topmostStream = (OutputStream) ListUtil.last(byteTransformStreams);
            if (topmostStream instanceof CountingStream) {
                state.countingStream = (CountingStream) topmostStream;
                state.outerStream = byteTransformStreams.get(0);
            }
        }
        return byteTransformStreams.get(0);
    }

    @Override
    public Cursor queryThumbnail(Uri videoUri) {
        // The video id is the last path segment of the URI, which is null for a URI without a
        // path. Only MediaStore MINI_KIND thumbnails (kind 1) are matched, and only their _data
        // column is returned.
        String videoId = videoUri.getLastPathSegment();
        String[] selectionArgs = new String[]{videoId};
        return ((ContentResolver) this.target).query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                THUMBNAIL_PROJECTION, "kind = 1 AND video_id = ?", selectionArgs, null);
    }

    // Mixes the state words through a fixed boolean circuit.
    @Override
    public void permuteState(byte[] out, byte[] s) {
        // State words are updated in place. Some words are read before they are overwritten later
        // in the method (word6 feeds word5 before word6 itself is replaced), and word41, word42
        // and word43 fold in their own old values. Reordering these statements changes the result.
        CipherState state = (CipherState) this.target;
        int t0 = state.word0;
        int word1 = state.word1;
        int t1 = ~word1;
        int t2 = state.word2;
        state.word0 = t0 & t1 ^ t2;
        int t3 = ~t2;
        int word3 = state.word3;
        int t4 = word3 & t3 ^ t2;
        int t5 = state.word4;
        int t6 = state.word5 = ~state.word6 & t5 ^ state.word7 ^ state.word5;
        int t7 = ~t5;
        int t8 = state.word8 & t7;
        int word9 = state.word9;
        int t9 = t8 ^ word9 ^ state.word10;
        int t10 = state.word11;
        int t11 = t9 | t10;
        int word12 = state.word12;
        int t12 = word12 ^ t11;
        int t13 = state.word13;
        int t14 = t13 ^ (t9 | t13);
        int t15 = state.word14;
        int t16 = ~t14 & t15;
        int t17 = state.word15;
        int t18 = ~(t17 ^ t9) & t15;
        int word16 = state.word16;
        int t19 = ~t9;
        int t20 = word16 & t19;
        int t21 = t15 & t20;
        int t22 = word12 ^ t9;
        int t23 = state.word17;
        int t24 = t23 & t19;
        int t25 = t15 & (t23 ^ t24);
        int t26 = t17 ^ t24;
        int t27 = state.word18 & t19;
        int t28 = state.word19 ^ t27;
        int t29 = t13 & t19 ^ t16 ^ state.word20;
        int t30 = t17 ^ t11;
        int t31 = state.word21 | t9;
        int t32 = state.word22 ^ t31;
        int word23 = state.word23;
        int t33 = t9 | word23;
        int t34 = state.word24 | t9;
        int t35 = state.word25 ^ t34;
        int word26 = state.word26;
        int t36 = word26 & t19;
        int word27 = state.word27;
        int t37 = word27 ^ t36;
        int t38 = word23 ^ ~t33 & t15;
        int t39 = word23 & t19;
        int t40 = word12 & t19;
        int t41 = t23 ^ t11;
        int t42 = state.word28 & t19;
        int t43 = state.word29 ^ t42;
        int t44 = state.word30 & t19;
        int t45 = state.word31 ^ t44;
        int t46 = ~t37 & t15;
        int word32 = state.word32;
        int t47 = ~word32;
        int word33 = state.word33;
        int t48 = t37 ^ (t10 ^ t40 | t15);
        int t49 = t22 ^ t15 & (word16 ^ t39);
        int t50 = word26 ^ (t9 | word26);
        int word34 = state.word34;
        int t51 = t29 ^ word33 & ~((word32 | t33 ^ ~t50 & t15) ^ (t12 ^ t18)) ^ word34;
        state.word6 = t51;
        int t52 = t50 & t15;
        int t53 = state.word35 | t9;
        int t54 = state.word36 ^ t53;
        int t55 = state.word37 & t19;
        int t56 = state.word38 ^ t55;
        int t57 = state.word39 | t9;
        int t58 = state.word40 ^ t57;
        int t59 = state.word41 = t30 ^ t15 & (word27 ^ t9) ^ (word32 | (t23 ^ t17 & t19) & ~t15 ^ t10)
                ^ word33 & (t38 ^ (t26 ^ t15 & (word26 ^ t36)) & t47) ^ state.word41;
        int t60 = state.word42 ^= t49 ^ (word32 | t40 ^ t46) ^ word33 & ~(t14 ^ t25 ^ (t20 ^ t52) & t47);
        int t61 = state.word43 = t48 ^ (word32 | word12 ^ t36 ^ t15 & (word12 ^ t39))
                ^ word33 & (t26 ^ t21 ^ (word32 | t41 ^ t52)) ^ state.word43;
        int t62 = word9 ^ state.word44 & t5 ^ state.word45;
        int t63 = t2 & t62;
        state.word9 = word1 & t63 ^ t63;
        int t64 = t4 ^ word1 & (word3 & t63);
        int t65 = ~t63 & t62;
        int t66 = state.word46;
        int t67 = t2 ^ word3 & ~t65;
        int t68 = word3 & (t62 & t3);
        state.word47 = t67 ^ (word1 | t68);
        int t69 = t68 & t1;
        int t70 = t62 | t2;
        int t71 = ~t66;
        state.word31 = t70 ^ (t63 ^ word3 & t62) & t1;
        int t72 = t4 & t1;
        int t73 = word1 & ~(word3 & t70);
        int t74 = ~t62;
        int t75 = t70 & t74;
        int t76 = t2 ^ word3 & ~t70;
        int t77 = t70 ^ word3 & ~t75;
        state.word15 = t67 ^ word1 & ~t77;
        int t78 = t62 ^ t68;
        state.word40 = t78 ^ word1 & t77;
        int t79 = t2 ^ t62;
        int t80 = t79 ^ word3;
        int t81 = t2 & t74;
        int t82 = t81 & t1;
        int t83 = t62 & t71;
        state.word38 = t65 ^ t82;
        int t84 = (t81 ^ word3 & t79) & t1;
        int t85 = t4 ^ t82;
        int t86 = t63 ^ word3 & t81;
        state.word44 = t86 ^ t86 & t1;
        int t87 = ~state.word48 & t5;
        int t88 = (word1 | t75 ^ word3) ^ t63;
        int t89 = state.word49 ^ t87 ^ state.word50;
        int t90 = ~(t7 & state.word51 ^ state.word52) & state.word53 ^ state.word54;
        int t91 = state.word55;
        int t92 = state.word56 ^ (t90 | t91) ^ state.word57;
        state.word57 = t92;
        int t93 = state.word58;
        int t94 = t92 | t93;
        int t95 = ~t92;
        int t96 = t93 & t95;
        int word59 = state.word59;
        int t97 = t93 ^ t94;
        int t98 = state.word60 ^ state.word61 ^ state.word62;
        int t99 = ~word59;
        int t100 = state.word63 | t98;
        int t101 = state.word64 ^ t100;
        int t102 = state.word65;
        int t103 = ~t98;
        int t104 = t101 ^ (state.word66 ^ t102 & t103 | word34) ^ state.word67;
        state.word67 = t104;
        int t105 = t62 ^ t104;
        int t106 = t66 | t105;
        int t107 = t105 & t3;
        int t108 = t105 ^ t83 | t2;
        int t109 = t104 & t71;
        int word68 = state.word68;
        int t110 = t104 & word68;
        int t111 = state.word69;
        int t112 = t111 & t110;
        int t113 = ~(t104 ^ t112);
        int t114 = ~t104;
        int t115 = word68 & t114;
        int t116 = t111 & ~(~t115 & word68);
        int t117 = t62 & t114;
        int t118 = t117 & t71;
        int t119 = (t117 ^ t105 & t71) & t3;
        int t120 = t66 | t104;
        int t121 = t62 | t104;
        int t122 = (t121 ^ t66) & t3;
        int t123 = t66 | t121;
        int t124 = t2 & (t62 ^ t123);
        int t125 = t121 & t114;
        int t126 = (t125 ^ t106) & t3;
        int t127 = state.word70;
        int t128 = t105 ^ t120;
        int t129 = t110 ^ t89 & (t115 ^ t116);
        int t130 = t89 & t113;
        int t131 = t121 & t71;
        int t132 = t62 ^ t131;
        int t133 = t121 ^ t118;
        int t134 = ~((t104 ^ (t66 | t125)) & t3) & t127;
        int t135 = t133 ^ state.word71;
        int t136 = state.word72;
        int t137 = (t133 ^ t119 ^ ~(t105 ^ t131) & t127) & t136;
        int t138 = ~(t104 ^ t109 ^ t107) & t127;
        int t139 = t104 & ~word68;
        int t140 = word68 | t139;
        int t141 = t111 & t140;
        int t142 = word68 | t104;
        int t143 = t111 & ~t142;
        int t144 = t104 ^ word68;
        int t145 = t111 & t144;
        int word73 = state.word73;
        int t146 = ~word73;
        int t147 = t89 & ~t144;
        int t148 = t139 ^ t141;
        int t149 = t148 ^ t89 & (word68 ^ t141) ^ (t140 ^ t112 ^ t147) & t146;
        int t150 = t129 ^ (word73 | t143 ^ t147);
        int t151 = t148 ^ t89 & ~(t115 ^ t143) ^ (word68 ^ t143 ^ t89 & ~(word68 ^ t145)) & t146;
        int t152 = t151 ^ (t150 | t127) ^ t5;
        state.word4 = t152;
        int t153 = t151 ^ t127 & t150 ^ t98;
        state.word74 = t153;
        int t154 = state.word75;
        int t155 = t144 ^ t111 ^ t130 ^ (word73 | t142 ^ t141 ^ t89 & (t104 ^ t145));
        int t156 = t155 ^ ~t149 & t127 ^ t154;
        state.word75 = t156;
        int t157 = state.word76 = t155 ^ t149 & ~t127 ^ state.word76;
        int word77 = state.word77;
        int t158 = ~word77;
        int t159 = t157 & t158;
        state.word64 = word77 ^ t159;
        int t160 = t157 & word77;
        state.word78 = word77 ^ t160;
        int t161 = t104 ^ t120;
        int t162 = t128 ^ (t2 | t109) ^ t127 ^ t137 ^ state.word79;
        state.word79 = t162;
        int t163 = word77 | t162;
        int t164 = ~t162;
        int t165 = word77 & t162;
        int t166 = word77 ^ t162;
        int t167 = word77 & t164;
        int t168 = t104 & t74;
        int t169 = t105 ^ t168 & t71;
        int t170 = t104 & t62;
        int t171 = t104 & ~t170;
        int t172 = t66 | t171;
        int word80 = state.word80;
        int t173 = t97 & t99;
        int t174 = t92 & t99;
        int t175 = state.word80 = t169 ^ t122 ^ t127 & ~(t161 ^ (t104 ^ t172 | t2))
                ^ t136 & ~(t66 ^ (t168 ^ t123 | t2) ^ t138) ^ word80;
        int t176 = state.word81 ^ (t132 ^ (t2 | t105 ^ t172) ^ t127 & (t169 ^ t108)
                ^ t136 & ~(t170 ^ t126 ^ t127 & ~(t105 ^ t109 ^ (t2 | t171))));
        state.word81 = t176;
        int t177 = t51 | t176;
        int word82 = state.word82;
        int t178 = ~word82;
        int t179 = t135 ^ t134 ^ t136 & ~(t124 ^ t127 & (t123 ^ (t2 | t170))) ^ state.word83;
        state.word83 = t179;
        int t180 = ~t179 & t156;
        int t181 = t98 | state.word84;
        int t182 = state.word85 ^ t181;
        int t183 = t98 | state.word86;
        int t184 = state.word87 ^ t183 | word34;
        int t185 = t98 | state.word88;
        int t186 = state.word89 ^ t185;
        int t187 = state.word90 & t103;
        int t188 = state.word91 ^ t187 ^ t182 & ~word34 ^ state.word92;
        state.word92 = t188;
        int t189 = t93 | t188;
        int t190 = t189 ^ t92;
        int t191 = ~t93;
        int t192 = t188 & t191;
        int t193 = ~t192 & t188;
        int t194 = word26 & (t97 ^ (word59 | t193 ^ t96));
        int t195 = word26 & (t192 ^ t92 ^ t173);
        int t196 = word59 | (t92 | t192);
        int t197 = t93 ^ t188;
        int t198 = t197 & t95;
        int t199 = t192 ^ t198;
        int t200 = t93 & t188;
        int t201 = t200 ^ t94;
        int t202 = t93 & ~t188;
        int t203 = t188 | t202;
        int t204 = t202 & t95;
        int t205 = t92 ^ word59 & ~(t189 ^ t204);
        int t206 = state.word93 ^ (t190 ^ t203 & t99 ^ word26 & ~(t197 ^ t173)
                ^ (word32 | t202 ^ t204 ^ t200 & t95 & t99 ^ word26 & t202));
        state.word93 = t206;
        int t207 = t202 ^ t92;
        int t208 = state.word94 = t207 ^ (word59 | t197 ^ t198) ^ t195
                ^ (t93 ^ t199 & t99 ^ word26 & (t207 ^ t201 & word59)) & t47 ^ state.word94;
        int t209 = t197 ^ t174 ^ word26 & ~(t207 ^ (word59 | t201));
        int t210 = t209 ^ (t203 & t95 ^ t193 ^ t196 ^ t194) & t47 ^ t91;
        state.word55 = t210;
        int t211 = t179 & ~t206;
        int t212 = t176 & t210;
        int t213 = t179 & t206;
        int t214 = ~t51;
        int t215 = t176 ^ t210;
        int t216 = t215 ^ t51;
        int t217 = t51 | t215;
        int t218 = word82 | t210 ^ t217;
        int t219 = ~t212;
        int t220 = t175 | t210;
        state.word61 = t220;
        state.word90 = t220;
        int t221 = t176 | t210;
        int t222 = t51 | t221;
        int t223 = ~t210;
        int t224 = t51 | t221 & t223;
        state.word95 = t220;
        int t225 = t210 & ~t176;
        int t226 = t225 & t214;
        int t227 = t225 ^ t226;
        int t228 = t227 & t178;
        state.word96 = t220;
        int t229 = t176 & t223;
        int t230 = t229 & t214;
        int t231 = t209 ^ word32 & ~(t205 ^ word26 & (t199 ^ (word59 | t202))) ^ state.word97;
        state.word97 = t231;
        int t232 = word82 | t225 ^ t217;
        int t233 = t231 | t157;
        int t234 = (t176 ^ t230) & t178;
        int word98 = state.word98;
        state.word22 = t59 & ~(t157 ^ t233 | word98);
        int t235 = t157 & ~t231;
        state.word29 = t59 & ~(~word98 & t235);
        state.word52 = t233;
        state.word87 = t233;
        state.word56 = (t157 ^ t231) & word98;
        state.word99 = t235;
        int t236 = state.word100 & t103 ^ state.word101 ^ t184 ^ state.word102;
        state.word102 = t236;
        int t237 = t43 ^ ~t28 & t236 ^ state.word103;
        state.word103 = t237;
        state.word18 = t153 | t237;
        int t238 = state.word104 ^ (t35 ^ t236 & t56);
        state.word104 = t238;
        int t239 = ~t238;
        int t240 = t238 | t206;
        int t241 = t206 & t239 & t156;
        int t242 = ~(t179 & t239) & t156;
        int word105 = state.word105;
        int t243 = word105 | t238;
        int t244 = ~t166;
        int t245 = t238 ^ t206;
        int t246 = ~word105;
        int t247 = t245 ^ t213 ^ t156;
        int t248 = t238 & t206;
        int t249 = ~t248;
        int t250 = t206 & t249;
        int t251 = (t238 ^ ~(t250 ^ t179 & t245) & t156) & word98;
        int t252 = t250 ^ t213;
        int t253 = t179 & ~t250;
        int t254 = ~t156;
        int t255 = t156 | t252;
        int t256 = t156 & ~(t250 ^ t179);
        int t257 = t248 ^ t179;
        int t258 = t240 ^ t179 & ~t245 ^ t156 & ~t257;
        int t259 = word98 & t258;
        int t260 = ~t258 & word98;
        int t261 = t179 & t248;
        int t262 = t248 ^ t261;
        int t263 = ~(t262 ^ t156 & ~t252) & word98;
        int t264 = t248 ^ t211;
        int t265 = t156 & t264;
        int t266 = word98 & (t240 ^ t265);
        int t267 = t156 | t264;
        int t268 = t179 & t249;
        int t269 = word98 & (t268 ^ t242);
        int t270 = ~(t262 ^ t180) & word98;
        state.word106 = t58 ^ t236 & ~t45 ^ state.word106;
        int t271 = state.word107;
        int t272 = t78 ^ t73;
        int t273 = t76 ^ t84;
        int t274 = t80 ^ t72;
        int t275 = t78 ^ t69;
        int t276 = t67 ^ t69;
        int t277 = t32 ^ t236 & ~t54 ^ t271;
        state.word107 = t277;
        int t278 = ~(t250 ^ t268 ^ t265) & word98;
        int t279 = ~t277;
        int t280 = state.word35 = t157 & t279;
        int t281 = word77 | t277;
        state.word108 = t281 ^ t157;
        state.word109 = word77 ^ t157 & t277;
        int t282 = t277 ^ word77;
        state.word110 = t282;
        int t283 = t157 & t282;
        state.word84 = t277 ^ t283;
        state.word100 = t277 ^ t157 & ~t282;
        int t284 = t277 & t158;
        state.word111 = t284 ^ t160;
        state.word112 = t284 ^ t283;
        state.word24 = t157 & t284 ^ t284;
        state.word39 = t284 ^ t157 & ~t281;
        int t285 = word77 & t279;
        int t286 = ~t285;
        int t287 = t157 & t286;
        state.word48 = word77 ^ t287;
        state.word113 = t285 ^ t159;
        state.word114 = t287;
        int t288 = word77 & t286;
        state.word115 = t288;
        int t289 = t157 & ~t288;
        state.word116 = t285 ^ t289;
        state.word117 = t289;
        state.word118 = t277 ^ t289;
        state.word119 = t281 ^ t289;
        state.word21 = t288 ^ t280;
        state.word30 = word77 ^ t157 & t285;
        state.word120 = t285 ^ t287;
        int t290 = t186 ^ ((t98 | state.word121) ^ state.word122 | word34) ^ state.word123;
        state.word123 = t290;
        int t291 = state.word124;
        int t292 = ~t291;
        state.word17 = (t275 ^ t88 & t290) & t292;
        state.word125 = t274 ^ ~t276 & t290;
        int t293 = t93 | t290;
        int t294 = t290 & t99;
        int t295 = t294 & t191;
        int t296 = t6 & (t294 ^ t295 ^ t294 & t1);
        int t297 = word1 & (~t294 & t290 ^ t293);
        int t298 = t293 & t1;
        int t299 = t290 | word1;
        int t300 = word59 ^ t290;
        int t301 = t6 & ~(t300 ^ (t93 | t300) ^ t299);
        int t302 = t300 & t1;
        state.word62 = t300 ^ t295 ^ word1 ^ t6 & (t293 ^ word1 & ~(word59 ^ t300 & t191));
        int t303 = t240 ^ t261;
        int t304 = t210 & t219;
        int t305 = t212 & t214;
        int t306 = t303 ^ t255 ^ t251;
        int t307 = t264 ^ t252 & t254 ^ t263;
        int t308 = t238 ^ t243;
        int t309 = t229 ^ t226;
        int t310 = t212 ^ t230;
        int t311 = t212 ^ t224;
        int t312 = t273 & t290 ^ t272;
        int t313 = t210 ^ t222;
        int t314 = t212 ^ t221 & t214;
        int t315 = t221 ^ t222;
        int t316 = t215 ^ t305;
        int t317 = t177 & t178;
        int t318 = state.word126;
        int t319 = t318 | t300 ^ t297 ^ t296;
        int t320 = word59 & ~t290;
        int t321 = (state.word127 ^ t320) & t1;
        int t322 = t93 | t320;
        int t323 = t320 & t191;
        int t324 = ~t318;
        int t325 = t300 ^ t93 ^ (word1 | t320 ^ t323) ^ t6 & (t322 ^ t321)
                ^ (t320 ^ word1 & ~t320 ^ t6 & ~t322) & t324 ^ state.word128;
        state.word128 = t325;
        int t326 = t304 ^ t305;
        state.word89 = t310 ^ (t325 | t326) ^ t232;
        int t327 = ~t325;
        state.word129 = t314 ^ (t217 | t325) ^ t234;
        state.word91 = t224 ^ t315 & t327 ^ t218;
        state.word7 = t216 ^ t325 & ~t313 ^ t317;
        state.word49 = (word82 | t309 ^ (t216 | t325)) ^ (t315 ^ t325 & ~t316);
        state.word130 = t216 ^ t311 & t327 ^ (t314 ^ t325 & ~t177) & t178;
        state.word85 = t311 ^ t325 & t215 ^ (word82 | t325 & t210 ^ t326);
        state.word131 = t227 ^ t325 & t227 ^ t228;
        int t328 = word59 | t290;
        int t329 = t6 & ~(t328 ^ t323 ^ t298);
        int t330 = word1 & ~(t93 | t328);
        int t331 = t312 ^ (t64 ^ t290 & ~t85) & t292 ^ state.word132;
        state.word132 = t331;
        int t332 = t307 ^ ~t306 & t331 ^ t291;
        state.word133 = t332;
        int t333 = t308 & t331;
        int t334 = t290 ^ (word1 | t320) ^ t301;
        int t335 = t328 ^ t93 ^ t302;
        int t336 = t238 & t246;
        int t337 = t247 ^ t269 ^ ~(t264 ^ t267 ^ t266) & t331 ^ word26;
        state.word26 = t337;
        int t338 = ~t331;
        int t339 = t60 & ~(t238 ^ t308 & t338);
        state.word134 ^= t331 & ~(t262 ^ t260) ^ (t303 ^ t257 & t254 ^ t259);
        int t340 = state.word69 = t331 & ~(t250 ^ t253 ^ t241 ^ t270) ^ (t303 ^ t256 ^ t278) ^ t111;
        int t341 = t331 & ~t336;
        int t342 = t300 ^ (t290 | t320) & t191 ^ t299 ^ t329 ^ t319 ^ state.word135;
        state.word135 = t342;
        int t343 = t342 & t238;
        int t344 = word105 | t343;
        int t345 = t343 ^ word105;
        int t346 = (t331 & ~t345 ^ t342) & t60;
        int t347 = t238 & ~t343;
        int t348 = t331 | t345;
        int t349 = t342 & t239;
        int t350 = t238 | t342;
        int t351 = word105 | t350;
        int t352 = t342 ^ t238;
        state.word101 = t60 & ~(t347 ^ t347 & t338) ^ (t350 ^ (word105 | t352) ^ t341)
                ^ t152 & (t351 ^ t333 ^ t339) ^ t6;
        int t353 = t352 ^ word105;
        int t354 = (t342 ^ t351) & t338 ^ t353 ^ t60 & ~(t331 & ~t347 ^ t342);
        int t355 = ((t331 | t342 ^ t350 & t246) ^ t60 & ~(t352 & t246 ^ t347 ^ t331 & ~t243)) & ~t152
                ^ t354 ^ t62;
        state.word45 = t355;
        int t356 = t332 & t355;
        int t357 = ~(t60 & ~(t336 ^ t347 ^ (t349 ^ t336) & t331)
                ^ (t331 & ~(t352 ^ (word105 | t350 & t239)) ^ t353)) & t152 ^ t354 ^ t9;
        state.word10 = t357;
        int t358 = t237 & t244;
        int t359 = t162 & t158;
        int t360 = t337 | t357;
        state.word136 = t360;
        int t361 = t337 ^ t357;
        int t362 = ~t337;
        int t363 = t357 & t362;
        state.word11 = t363;
        int t364 = t337 & ~t357;
        state.word137 = t364;
        int t365 = state.word37 = t337 & t357;
        state.word50 = t238 & ~t342 ^ t344 ^ t331 ^ t346
                ^ ~(t238 ^ t349 & t246 & t331 ^ t60 & ~(t353 ^ t348)) & t152 ^ t89;
        int t366 = word59 & t290;
        int t367 = t366 & t191;
        int t368 = t335 ^ t6 & ~(t290 ^ (word59 ^ t367 | word1)) ^ t334 & t324 ^ state.word138;
        state.word138 = t368;
        int t369 = ~t363;
        int t370 = t368 | t237;
        state.word34 = ~t153 & t370;
        int t371 = ~t368;
        state.word51 = t237 & t371;
        int t372 = t368 | t165;
        state.word139 = t237 ^ t370;
        int t373 = t166 & t371;
        state.word140 = t370;
        int t374 = t167 ^ t163 & t371;
        int t375 = t162 ^ t373;
        int t376 = t237 & t375;
        int t377 = t165 & t371;
        int t378 = ~(t162 ^ t377) & t237;
        int t379 = ~t61;
        int t380 = t163 ^ ~t377 & t237 ^ t208 & (t358 ^ t374);
        int t381 = t61 & ~t380;
        int t382 = t375 ^ (t165 ^ (t368 | t163)) & ~t237 ^ t208 & (t162 ^ t372 ^ t358);
        int word141 = state.word141;
        int t383 = t374 ^ (t237 | t373) ^ t208 & ~(t166 ^ t373 ^ t376);
        state.word8 = (state.word141 = t383 ^ (t382 | t61) ^ word141) & t340;
        int t384 = state.word32 = t61 & t382 ^ t383 ^ word32;
        int t385 = t357 & t369;
        int t386 = t357 | t364;
        int t387 = t384 & t364;
        state.word28 = t361 ^ t387;
        int t388 = state.word142 = t384 & ~t360;
        state.word121 = t384 & ~t364 ^ t360;
        int t389 = t380 & t379;
        int t390 = t359 ^ t372 ^ t378;
        int t391 = t163 & t164;
        state.word71 = t386 ^ t388;
        int t392 = t384 & t386;
        state.word143 = t337 ^ t392;
        state.word36 = t386 ^ t384 & ~t361;
        state.word20 = t361 ^ t392;
        int t393 = t384 & ~t385;
        state.word27 = t357 ^ t393;
        state.word122 = t384 & t337;
        state.word144 = t357 ^ t384 & t362;
        state.word145 = t361 ^ t384 & t369;
        state.word146 = t384 & t357;
        int t394 = t384 & t365;
        state.word147 = t386 ^ t394;
        state.word148 = t392;
        state.word149 = t364 ^ t393;
        state.word65 = t363 ^ t384 & t363;
        state.word54 = t387;
        state.word16 = t357 ^ t384;
        state.word150 = t357 ^ t394;
        int t395 = t208 & ~(t391 ^ t377 ^ t376) ^ t390;
        state.word86 = t395 ^ t381 ^ t318;
        int t396 = t395 ^ t389 ^ t2;
        state.word2 = t396;
        int t397 = ~t396;
        state.word151 = (state.word88 = t355 & t397) & t332;
        int t398 = state.word12 = t332 & t396;
        int t399 = t397 & t332;
        int t400 = t396 & t355 & t332;
        int t401 = t355 ^ t396;
        state.word66 = t401;
        state.word60 = t398 ^ t401;
        state.word152 = ~t401 & t332 ^ t396;
        state.word153 = t401 ^ t356;
        state.word154 = t401 ^ t400;
        state.word127 = t396 ^ t399;
        int t402 = ~t355 & t396;
        state.word155 = t402;
        int t403 = ~t402;
        state.word19 = t332 & t403 ^ t396;
        state.word63 = t400 ^ t402;
        state.word23 = t402 ^ t399;
        state.word156 = (state.word157 = ~(t396 & t403) & t332) ^ t402;
        int t404 = t332 & t402;
        state.word158 = t355 ^ t404;
        state.word159 = t404;
        state.word160 = t402 ^ t332;
        state.word161 = (t396 | t355) ^ t399;
        state.word162 = t367;
        state.word163 = t366 ^ t330;
        state.word25 = t366 & t1;
    }

    @Override
    public int readBytes(int length, byte[] buffer) throws EndOfStreamException {
        try {
            int offset = 0;
            int result = 0;
            for (; offset < length; offset += result) {
                result = ((InputStream) this.target).read(buffer, offset, length - offset);
                if (result == -1) {
                    break;
                }
            }
            // Throws only when the stream ended before a single byte was read. A length of 0 skips
            // the loop and returns 0 without throwing.
            if (offset == 0 && result == -1) {
                throw new EndOfStreamException();
            }
            return offset;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void flushPending() {
        ((WorkHolder) this.target).worker.flush();
    }

    public void showStopNumber(int index) {
        Context context = (ImportActivity) this.target;
        // index is zero-based; the toast shows it one-based, so index 0 reads "1".
        AppUtils.showToastInfo(context, context.getString(R.string.stop_number) + ": " + (index + 1));
    }

    public void applyRouteStop(int index, RouteStopView view) {
        RouteStopMapActivity activity = (RouteStopMapActivity) this.target;

        // Positions left over from a previous edit are cleared before the dialog opens.
        activity.pendingPositions.clear();

        IndexedAction onConfirm = new IndexedAction(index, this, 11);

        // The dialog is kept in activeDialog. Time-window fields are shown as active only for
        // subscribed users on a route whose time window is 1.
        activity.activeDialog = AppUtils.showEditDialog(activity,
                activity.isSubscribed && activity.route.getTimeWindow() == 1,
                view.getRouteStop().getEarliestArrival(),
                view.getRouteStop().getLatestArrival(),
                view.getRouteStop().getServiceDuration(),
                view.getRouteStop().getPriority(),
                true, new DialogCallback(1, this), onConfirm, new CancelCallback(this, 0),
                activity.route.getRouteTime(), new TimeChangeCallback(index, this));
    }

    @Override
    public long skip(long count) {
        try {
            InputStream inputStream = (InputStream) this.target;
            long remaining = count;
            if (count < 0) {
                return 0L;
            }
            while (remaining > 0) {
                long skipped = inputStream.skip(remaining);
                // InputStream.skip may return 0 without being at the end. Reading one byte tells a
                // stalled skip apart from end of stream and guarantees progress, so the loop
                // cannot spin.
                if (skipped <= 0) {
                    if (inputStream.read() == -1) {
                        break;
                    }
                    skipped = 1;
                }
                remaining -= skipped;
            }
            return count - remaining;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void showEditDialog(int column, Dialog dialog) {
        RouteStopMapActivity activity = (RouteStopMapActivity) this.target;
        Dialog2 d = new Dialog2(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.alert_import_location_lat_long);
        // Existing window attributes are copied first, so the width and height set next are not
        // overwritten by the copy.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        DialogUtils.copyWindowAttributes(d, params);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        TextView title = (TextView) DialogUtils.applyAndFindView(d, params, R.id.txtTitle);
        Button btnAssign = d.findViewById(R.id.btnAssign);
        Button btnCancel = d.findViewById(R.id.btnCancel);
        // The title and assign listeners receive the two dialogs in opposite argument order;
        // cancel only dismisses the new dialog.
        title.setOnClickListener(new StopChoiceListener(this, d, dialog, column));
        btnCancel.setOnClickListener(new DismissListener(d, 15));
        btnAssign.setOnClickListener(new StopChoiceListener(this, dialog, d, column));
        d.show();
    }

    @Override
    public String toString() {
        // Only kind 21 delegates to the held callable; other kinds use the default identity
        // string.
        switch (this.kind) {
            case 21:
                return ((TaskCallable) this.target).toString();
            default:
                return super.toString();
        }
    }

    public void handleStopAction() {
        RouteStopMapActivity activity = (RouteStopMapActivity) this.target;
        // An empty route only shows an error. A collapsed sheet in sequence mode shows a dialog
        // and returns without toggling the panel.
        if (activity.stopList.isEmpty()) {
            AppUtils.showErrorToast(activity, R.string.route_empty);
        } else {
            if (!activity.sheetExpanded && activity.sequenceMode) {
                AppUtils.showSimpleDialog(activity, activity.getString(R.string.media_permission_error), activity.getString(R.string.camera_permission_error), true, null);
                return;
            }
            // Toggles the panel. Collapsing shows a message, and expanding refreshes the stop
            // actions.
            if (activity.sheetExpanded) {
                activity.collapseMapPanel();
                AppUtils.showMessageToast(activity, activity.getString(R.string.original_route));
            } else {
                activity.expandMapPanel();
                activity.stopActions.refresh();
            }

        }
    }

    public void copyStopFields(RouteStop stop, Stop stopObj, String selectedOptions) {
        try {
            // Colour is copied only when the options mention stopColor; null options copy no
            // colour.
            if (selectedOptions != null && selectedOptions.contains("stopColor")) {
                stop.setColor(stopObj.getStopColor());
            }
            if (AppConstants.copyNotes) {
                // An existing non-empty note is kept; the stop's note fills it only when it is
                // missing or empty.
                if (stop.getNote() == null || stop.getNote().isEmpty()) {
                    stop.setNote(stopObj.getStopNote());
                }

            }
            // Service duration is always copied. Arrival window and priority are copied only when
            // the route's time window is 1.
            stop.setServiceDuration(stopObj.getStopServiceDuration());
            if (((RouteStopMapActivity) this.target).route.getTimeWindow() == 1) {
                stop.setEarliestArrival(stopObj.getStopEarliestArrival());
                stop.setLatestArrival(stopObj.getStopLatestArrival());
                stop.setPriority(stopObj.getStopPriority());
            }
            // Saving runs on the database thread, after every field has been set.
            DB.runOnDbThread(new SaveStopTask(29, this, stop));
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void sendResult(AdResult item) {
        // A RemoteException while delivering is dropped, and the caller continues.
        try {
            ((AdCallback) this.target).deliver(item.getError());
        } catch (RemoteException e) {
            // ignored
        }
    }

    @Override
    public String getDescription() {
        return ((BoundQuery) this.target).sql;
    }

    @Override
    public ListenableFuture loadBanner() {
        AdRequestService adManager = (AdRequestService) this.target;
        // Only a NullPointerException is turned into a failed future, so for that case callers
        // still get a future instead of an exception.
        try {
            return (ListenableFuture) adManager.buildRequest(adManager.config, null, "BANNER", null, null, new Bundle()).task.zzb();
        } catch (NullPointerException e) {
            return FutureUtils.immediateFailedFuture(e);
        }
    }

    // Rethrows checked stream exceptions that the implemented methods do not declare.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so any Throwable leaves unchanged without being wrapped.
        // The return type lets callers write throw sneakyThrow(...) so the compiler treats the
        // call as ending the method.
        throw (T) thrown;
    }

}
