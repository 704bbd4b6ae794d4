/*
 * Static helpers that wrap Android platform calls for encoder profiles, camera results and
 * extensions, display corners, font weight, notification builders, package checksums and audio
 * descriptors, converting results into the program's own value types. Several methods check
 * Build.VERSION.SDK_INT first and return null or an empty list on older releases rather than call
 * APIs those releases lack. The methods keep no shared state, and the only call between them is
 * isLegacyHardware using matchesManufacturerOrBrand.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.hardware.camera2.CameraExtensionCharacteristics;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.InputConfiguration;
import android.location.Location;
import android.media.AudioDescriptor;
import android.media.CamcorderProfile;
import android.media.EncoderProfiles;
import android.os.Build;
import android.view.Display;
import android.view.RoundedCorner;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ExecutionException;

public abstract class DeviceUtils {

    /**
     * Copies each audio and video profile into AudioProfileInfo and VideoProfileInfo entries in
     * the platform's list order, then packs both lists with the default duration and recommended
     * file format. An empty platform list gives an empty list, not null.
     */
    public static MediaProfiles buildMediaProfiles(EncoderProfiles encoderProfiles) {
        int defaultDurationSeconds = encoderProfiles.getDefaultDurationSeconds();
        int recommendedFileFormat = encoderProfiles.getRecommendedFileFormat();
        List<EncoderProfiles.AudioProfile> audioProfiles = encoderProfiles.getAudioProfiles();
        ArrayList audioProfileList = new ArrayList<>();
        for(EncoderProfiles.AudioProfile audioProfile : audioProfiles) {
            audioProfileList.add(new AudioProfileInfo(audioProfile.getCodec(), audioProfile.getMediaType(), audioProfile.getBitrate(), audioProfile.getSampleRate(), audioProfile.getChannels(), audioProfile.getProfile()));
        }

        List<EncoderProfiles.VideoProfile> videoProfiles = encoderProfiles.getVideoProfiles();
        ArrayList videoProfileList = new ArrayList<>();
        for(EncoderProfiles.VideoProfile videoProfile : videoProfiles) {
            // The last three constructor values are fixed at 8, 0 and 0 for every video profile
            // instead of being read from the platform profile.
            videoProfileList.add(new VideoProfileInfo(videoProfile.getCodec(), videoProfile.getMediaType(), videoProfile.getBitrate(), videoProfile.getFrameRate(), videoProfile.getWidth(), videoProfile.getHeight(), videoProfile.getProfile(), 8, 0, 0));
        }

        return MediaProfiles.of(defaultDurationSeconds, recommendedFileFormat, audioProfileList, videoProfileList);
    }

    /**
     * Returns the platform's profiles unchanged; note that the argument order here is the reverse
     * of CamcorderProfile.getAll.
     */
    public static EncoderProfiles getCamcorderProfiles(int camcorderQuality, String cameraId) {
        return CamcorderProfile.getAll(cameraId, camcorderQuality);
    }

    public static final Map getPhysicalCameraResults(TotalCaptureResult totalCaptureResult) {
        return totalCaptureResult.getPhysicalCameraTotalResults();
    }

    /**
     * Returns null below SDK 31, when the display reports no corner for the requested position, or
     * when the reported position is outside 0 to 3. Otherwise positions map one-to-one, so a
     * corner at position 2 with radius 40 gives RoundedCornerInfo(2, 40, center).
     */
    public static RoundedCornerInfo getRoundedCornerInfo(Display display, int position) {
        int cornerPosition;
        if(Build.VERSION.SDK_INT >= 31) {
            RoundedCorner roundedCorner = display.getRoundedCorner(position);
            if(roundedCorner != null) {
                // The parameter variable is reused, first for the corner's reported position and
                // below for its radius.
                position = roundedCorner.getPosition();
                if(position == 0) {
                    cornerPosition = 0;
                }
                else if(position == 1) {
                    cornerPosition = 1;
                }
                else if(position == 2) {
                    cornerPosition = 2;
                }
                else {
                    // A reported position other than 0, 1, 2 or 3 is logged as a warning and no
                    // info is returned.
                    if(position != 3) {
                        Log2.logWarning(MathUtils.prefix(position, "Invalid position: "));
                        return null;
                    }

                    cornerPosition = 3;
                }

                position = roundedCorner.getRadius();
                return new RoundedCornerInfo(cornerPosition, position, roundedCorner.getCenter());
            }

            return null;
        }

        return null;
    }

    public static final List getSupportedExtensions(CameraExtensionCharacteristics cameraExtensionCharacteristics) {
        List supportedExtensions = cameraExtensionCharacteristics.getSupportedExtensions();
        return supportedExtensions;
    }

    /**
     * Case-insensitive comparison against the manufacturer first, then the brand; true if either
     * matches. A null argument makes both equalsIgnoreCase calls false, so the result is false.
     */
    public static boolean matchesManufacturerOrBrand(String str) {
        String manufacturer = Build.MANUFACTURER;
        if(!manufacturer.equalsIgnoreCase(str)) {
            String brand = Build.BRAND;
            if(!brand.equalsIgnoreCase(str)) {
                return false;
            }
        }

        return true;
    }

    public static boolean isMockLocation(Location location) {
        return location.isMock();
    }

    /**
     * On SDK 31 or later with a Spreadtrum SoC manufacturer it returns true at once. Otherwise the
     * answer comes from a prefix test on the lower-cased Build.HARDWARE, with a further test of
     * the same value for devices whose manufacturer or brand is Itel.
     */
    public static boolean isLegacyHardware() {
        if(Build.VERSION.SDK_INT < 31 || !"Spreadtrum".equalsIgnoreCase(Build.SOC_MANUFACTURER)) {
            String hardware = Build.HARDWARE;
            Locale locale = Locale.ROOT;
            String lowerHardware = hardware.toLowerCase(locale);
            if(!StringUtils3.startsWith(lowerHardware, "", false)) {
                if(matchesManufacturerOrBrand("Itel")) {
                    String itelHardware = hardware.toLowerCase(locale);
                    if(StringUtils3.startsWith(itelHardware, "", false)) {
                        return true;
                    }
                }

                return false;
            }
        }

        return true;
    }

    /**
     * Returns a new typeface only on SDK 31 or later, when the configuration adjustment is neither
     * 0 nor Integer.MAX_VALUE and a base typeface is given; otherwise null. The new weight is the
     * base weight plus the adjustment, clamped to 1..1000, so weight 700 with adjustment 400 gives
     * 1000, not 1100, and the italic flag of the base is kept.
     */
    public static Typeface createAdjustedTypeface(Configuration configuration, Typeface baseTypeface) {
        Typeface result;
        if(Build.VERSION.SDK_INT >= 31) {
            int fontWeightAdjustment = ConfigurationUtils.getFontWeightAdjustment(configuration);
            if(fontWeightAdjustment != Integer.MAX_VALUE && fontWeightAdjustment != 0 && baseTypeface != null) {
                result = Typeface.create(baseTypeface, NumberUtils.clamp(baseTypeface.getWeight() + ConfigurationUtils.getFontWeightAdjustment(configuration), 1, 1000), baseTypeface.isItalic());
            }
            else {
                result = null;
            }
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * An empty list logs an error and returns null. A single entry becomes an InputConfiguration
     * directly from its width, height and format. With several entries, each contributes a stream
     * description built from its width, height and the string argument.
     */
    public static final InputConfiguration createInputConfiguration(String inputConfiguration, List inputConfigurationData) {
        InputConfiguration result;
        if(inputConfigurationData.isEmpty()) {
            Log2.logError("Call to create InputConfiguration but list of InputConfigData is empty.");
            result = null;
        }
        else if(inputConfigurationData.size() != 1) {
            List inputConfigs = new ArrayList(CollectionCapacity.sizeOrDefault(inputConfigurationData, 10));
            for(Object item : inputConfigurationData) {
                InputConfigData inputConfigData = (InputConfigData)item;
                // prepare runs before each createStreamInfo call, once per entry.
                InputConfigBuilder.prepare();
                inputConfigs.add(InputConfigBuilder.createStreamInfo(inputConfigData.width, inputConfigData.height, inputConfiguration));
            }

            InputConfigData firstConfigData = (InputConfigData)CollectionUtils.first(inputConfigurationData);
            // Only the first entry's format is used for the combined configuration; formats of
            // later entries are not consulted.
            result = InputConfigBuilder.build(firstConfigData.format, inputConfigs);
        }
        else {
            InputConfigData singleConfigData = (InputConfigData)CollectionUtils.first(inputConfigurationData);
            result = new InputConfiguration(singleConfigData.width, singleConfigData.height, singleConfigData.format);
        }

        return result;
    }

    public static void setAuthenticationNotRequired(Notification.Action.Builder builder) {
        builder.setAuthenticationRequired(false);
    }

    /**
     * The behavior value is passed through unchanged; the platform defines which values it
     * accepts.
     */
    public static void setForegroundBehavior(Notification.Builder builder, int behavior) {
        builder.setForegroundServiceBehavior(behavior);
    }

    /**
     * Returns null without asking when the SDK is 30 or below and the codename is not empty.
     * Otherwise it requests checksums for the named package without split APKs, passing the list
     * as the trusted-installer certificate list, and blocks the calling thread on future.get()
     * until the callback completes the future, then casts the result to String.
     */
    public static String requestPackageChecksums(Context context, String packageName, ArrayList checksumList) throws PackageManager.NameNotFoundException, InterruptedException, CertificateEncodingException, ExecutionException {
        if(Build.VERSION.SDK_INT <= 30 && !Build.VERSION.CODENAME.equals("")) {
            return null;
        }
        PendingResult future = new SettableResult();
        PackageManager packageManager = context.getPackageManager();
        // The callback receives the future so that it can complete it; the get call below waits
        // for exactly that.
        ChecksumCallback callback = new ChecksumCallback(1, future);
        packageManager.requestChecksums(packageName, false, 8, checksumList, callback);
        return (String)future.get();
    }

    /**
     * Returns an empty list below SDK 31 or for a null argument. Otherwise only descriptors with
     * standard value 1 and exactly three bytes are read, and an entry for the channel count is
     * added only when the format code is 1. The TreeSet is ordered by SORT_KEY descending, so
     * entries equal by that key collapse into one and the copied list runs from high to low.
     */
    public static ImmutableListUtils getAudioFormats(List audioDescriptors) {
        IndexedListWrapper emptyWrapper;
        if(Build.VERSION.SDK_INT < 31) {
            emptyWrapper = ImmutableListUtils.EMPTY_WRAPPER;
            return EmptyListHolder.EMPTY;
        }
        if(audioDescriptors == null) {
            emptyWrapper = ImmutableListUtils.EMPTY_WRAPPER;
            return EmptyListHolder.EMPTY;
        }

        TreeSet formats = new TreeSet(Comparator.comparing(ComparatorHolder.SORT_KEY).reversed());
        for(Object item : audioDescriptors) {
            AudioDescriptor descriptor = (AudioDescriptor)item;
            if(descriptor.getStandard() == 1) {
                byte[] descriptorBytes = descriptor.getDescriptor();
                int length = descriptorBytes.length;
                // Descriptors whose length is not 3 are skipped and the loop moves on to the next
                // descriptor.
                if(length != 3) {
                    int digits = String.valueOf(length).length();
                    StringBuilder message = new StringBuilder(digits + 20);
                    BitMixer.appendMessage(message, length, "Invalid SAD length: ");
                    continue;
                }

                // Short audio descriptor: format code in bits 3-6, channel count minus one in bits 0-2.
                byte header = descriptorBytes[0];
                // Example: header 0x0D is binary 0000 1101, so the channel bits 101 give 5 + 1 = 6
                // channels and bits 3-6 are 0001, format code 1, so the entry is added.
                int channelCount = (header & 7) + 1;
                if(((header >> 3) & 15) == 1) {
                    formats.add(SadEntries.fromChannelCount(channelCount));
                }
            }
        }

        return ImmutableListUtils.copyOf(formats);
    }
}
