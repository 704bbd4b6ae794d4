/*
 * Implements several unrelated callback interfaces in one class; the kind field, fixed at
 * construction, affects only newCollection. readBuildInfo parses a JSON object into a
 * BuildIdMapping. closeQuietly takes one image from a reader and closes it. createSurface answers
 * a surface request with a detached SurfaceTexture, and two helpers finish a StringBuilder message
 * and throw it.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.util.JsonReader;
import android.view.Surface;

import com.google.firebase.components.ComponentRegistrar;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

import tr.com.brataro.android.activity.BuyActivity;
import tr.com.brataro.android.model.GeneralResponse;

public final class MultiTypeHandler implements e2, ResultListener3, ul1, n33, Serializer, ServiceLocator, Cancellable, f91, if0 {
    /**
     * Chooses the container newCollection builds; values outside 17 to 24 fall back to a TreeMap.
     */
    public final int kind;

    public MultiTypeHandler(int kind) {
        this.kind = kind;
    }

    /**
     * The owner is ignored and kind becomes 9, which newCollection treats as the TreeMap default.
     */
    public MultiTypeHandler(HandlerOwner owner) {
        this.kind = 9;
    }

    /**
     * Appends value to the caller's partial message and throws, so it never returns normally and
     * leaves the builder modified.
     */
    public static void throwWithValue(StringBuilder builder, Object value) {
        builder.append(value);
        String message = builder.toString();
        throw new IllegalArgumentException(message);
    }

    /**
     * Same pattern with two appended values, but it throws IllegalStateException.
     */
    public static void throwWithValues(StringBuilder builder, Object first, Object second) {
        builder.append(first);
        builder.append(second);
        String message = builder.toString();
        throw new IllegalStateException(message);
    }

    @Override
    public void onResult(ResultData result) {
        int flag = BuyActivity.DEFAULT_FLAG;
    }

    @Override
    public Object apply(Object input) {
        return null;
    }

    @Override
    public List wrapComponents(ComponentRegistrar components) {
        return components.getComponents();
    }

    /**
     * Reads one JSON object and skips unknown keys. A null string for a known key calls av2.fail
     * and returns null. If any of the three keys is absent, the missing names are logged and null
     * is returned rather than a partial BuildIdMapping.
     */
    @Override
    public Object readBuildInfo(JsonReader reader) throws IOException {
        reader.beginObject();
        String arch = null;
        String libraryName = null;
        String buildId = null;
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            switch (nextName) {
                case "arch":
                    arch = reader.nextString();
                    if (arch == null) {
                        av2.fail("Null arch");
                        return null;
                    }
                    break;
                case "libraryName":
                    libraryName = reader.nextString();
                    if (libraryName == null) {
                        av2.fail("Null libraryName");
                        return null;
                    }
                    break;
                case "buildId":
                    buildId = reader.nextString();
                    if (buildId == null) {
                        av2.fail("Null buildId");
                        return null;
                    }
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        if (arch == null || libraryName == null || buildId == null) {
            // Collects the absent keys in fixed order, such as " arch buildId" when two are
            // missing.
            StringBuilder sb = new StringBuilder();
            if (arch == null) {
                sb.append(" arch");
            }
            if (libraryName == null) {
                sb.append(" libraryName");
            }
            if (buildId == null) {
                sb.append(" buildId");
            }

            Log2.log(DialogUtils.concat("Missing required properties:", sb));
            return null;
        }
        return new BuildIdMapping(arch, libraryName, buildId);
    }

    @Override
    public Object newCollection() {
        // Each call returns a new empty container; kind 23 yields a BooleanValue holding true
        // instead of a collection.
        switch (kind) {
            default:
                return new TreeMap<>();
            case 17:
                return new ArrayList<>();
            case 18:
                return new ConcurrentHashMap<>();
            case 19:
                return new ConcurrentSkipListMap<>();
            case 20:
                return new LinkedHashSet<>();
            case 21:
                return new TreeSet<>();
            case 22:
                return new ArrayDeque<>();
            case 23:
                return new BooleanValue(true);
            case 24:
                return new LinkedHashMap<>();
        }
    }

    @Override
    public void closeQuietly(vl1 imageReader) {
        // Takes at most one image and closes it. An IllegalStateException from acquiring or
        // closing is ignored, while any other Throwable escapes unchecked through sneakyThrow.
        try {
            try {
                AutoCloseable image = imageReader.acquireNext();
                if (image != null) {
                    DebugTracing.enable();
                    Objects.toString(image);
                    image.close();
                }
            } catch (IllegalStateException e) {
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void createSurface(ValueEvent request) {
        // The texture is created with name 0 and then detached, so it is bound to no GL context;
        // its buffer size matches the requested size.
        SurfaceTexture surfaceTexture = new SurfaceTexture(0);
        surfaceTexture.setDefaultBufferSize(request.size.getWidth(), request.size.getHeight());
        surfaceTexture.detachFromGLContext();
        Surface surface = new Surface(surfaceTexture);

        // The release callback holds both the surface and the texture, keeping them tied to the
        // request until it runs.
        request.provideSurface(surface, SurfaceExecutors.get(), new SurfaceReleaseCallback(0, surface, surfaceTexture));
    }

    @Override
    public void onCancelled(Cancellation error) {
        // The cancellation is wrapped only to print a stack trace with it as the cause; nothing is
        // rethrown.
        Exception e = new Exception("notifyBackendCancelled failed", error);
        try {
            e.printStackTrace();
        } catch (Exception ignored) {
        }
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
