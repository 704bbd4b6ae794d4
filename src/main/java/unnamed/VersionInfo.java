/*
 * Builds a dotted version string from its parts. The base is name.code.timestamp. .tag is added
 * when tag is non-empty. .subCode is added when the suffix flag is on, a subCode exists and tag is
 * non-empty.
 */
package unnamed;

import android.text.TextUtils;

public final class VersionInfo {
    public final String name;
    public final String tag;
    public int code;
    public long timestamp;
    public final Integer subCode;

    public VersionInfo(String name, String tag, int code, long timestamp, Integer subCode) {
        this.name = name;
        this.tag = tag;
        this.code = code;
        this.timestamp = timestamp;
        this.subCode = subCode;
    }

    @Override
    public final String toString() {
        int code = this.code;
        long timestamp = this.timestamp;
        String name = this.name;
        // The lengths only size the builder; String.valueOf turns a null name into the text null,
        // so no null reaches length().
        int nameLength = String.valueOf(name).length();
        int codeLength = String.valueOf(code).length();
        int timestampLength = String.valueOf(timestamp).length();
        StringBuilder builder = new StringBuilder(Registry.sumOf(nameLength, 1, codeLength, 1, timestampLength));
        builder.append(name);
        builder.append(".");
        builder.append(code);
        builder.append(".");
        builder.append(timestamp);
        String result = builder.toString();
        String tag = this.tag;
        // E.g. name app, code 3, timestamp 100 and tag beta give app.3.100.beta; with an empty tag
        // the result stays app.3.100.
        if (!TextUtils.isEmpty(tag)) {
            int prefixLength = result.length() + 1;
            int tagLength = String.valueOf(tag).length();
            result = StringFormatter.concat(new StringBuilder(prefixLength + tagLength), result, ".", tag);
        }
        FlagKey flagKey = FlagKeys.versionSuffixFlag;
        // The flag is read on every call, so a change to it affects later output.
        if (((Boolean) SdkSettings.instance.flags.get(flagKey)).booleanValue()) {
            Integer subCode = this.subCode;
            // subCode also needs a tag: tag beta with subCode 7 gives app.3.100.beta.7, but
            // without a tag the subCode is dropped.
            if (subCode != null && !TextUtils.isEmpty(tag)) {
                StringBuilder suffixed = new StringBuilder(result.length() + 1 + subCode.toString().length());
                suffixed.append(result);
                suffixed.append(".");
                suffixed.append(subCode);
                return suffixed.toString();
            }
        }
        return result;
    }
}
