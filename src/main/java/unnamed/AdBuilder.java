/*
 * Chooses and configures an AdBuilder for one ad request. create takes the implementation from
 * select and, only when it is a RecordingAdBuilder, prepares it and sets the count, a type code
 * from the request's u0 and, when allowed, the tag from x0. A NoOpAdBuilder is returned untouched.
 * select yields a RecordingAdBuilder only when AdSettings is enabled and the flag tied to the
 * client type is true.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.client.zzm;

import java.util.regex.Pattern;

public interface AdBuilder {

    /**
     * prepare runs before any setter, and size becomes the count unchanged.
     */
    static AdBuilder create(Context c, int clientType, int size, zzm adRequest) {
        AdBuilder b = select(c, clientType);
        if (b instanceof RecordingAdBuilder) {
            ((RecordingAdBuilder) b).prepare();
            ((RecordingAdBuilder) b).setCount(size); // set count
            ((RecordingAdBuilder) b).setType(TypeCodes.of(adRequest.u0));
            // the tag is only set when it matches the configured pattern
            String adUnit = adRequest.x0;
            // TextUtils.isEmpty skips null and empty units before matching, and Pattern.matches
            // needs the whole unit, not just a substring, to fit the pattern read from
            // TAG_PATTERN.
            if (!TextUtils.isEmpty(adUnit) && Pattern.matches((String) SdkSettings.instance.flags.get(FlagKeys.TAG_PATTERN), adUnit)) {
                ((RecordingAdBuilder) b).setTag(adUnit);
            }
        }

        return b;
    }

    // picks the recording implementation when the flag for the given type is on, else the no-op one
    static AdBuilder select(Context c, int clientType) {
        if(AdSettings.isEnabled()) {
            boolean selfNonNull = false;
            // The switch keys on clientType minus 2. For example, clientType 112 lands on case 110
            // and reads ENABLE_TYPE_112, and clientType 4 lands on case 2 and reads primaryTypes.
            // Unlisted types leave the flag false and end in NoOpAdBuilder.
            switch (clientType - 2) {
                case 110:
                    selfNonNull = (Boolean) SdkSettings.instance.flags.get(FlagKeys.ENABLE_TYPE_112);
                    break;
                case 2:
                case 3:
                case 6:
                case 7:
                case 8:
                    selfNonNull = (Boolean) FormatFlags.primaryTypes.get();
                    break;
                case 4:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                    selfNonNull = (Boolean) FormatFlags.secondaryTypes.get();
                    break;
                case 5:
                    selfNonNull = (Boolean) FormatFlags.singleType.get();
                    break;
                case 20:
                case 21:
                    selfNonNull = (Boolean) FormatFlags.extraTypes.get();
                    break;
            }

            AdBuilder b = null;
            if (selfNonNull) {
                b = new RecordingAdBuilder(c, clientType);
            }

            if (b != null) {
                return b;
            }
        }

        return new NoOpAdBuilder();
    }

    boolean isReady();
    boolean isValid();
    AdBuilder setEnabled(boolean enabled);
    AdBuilder setCount(int count);
    AdBuilder setType(int type);
    AdBuilder setTag(String tag);
    AdBuilder setError(Throwable throwable);
    AdBuilder setSpec(RequestSpec spec);
    AdBuilder setTitle(String title);
    AdBuilder setLabel(String label);
    AdBuilder reset();
    AdBuilder build();
    AdBuilder setListener(zze listener);

    SnapshotInfo getResult();
}
