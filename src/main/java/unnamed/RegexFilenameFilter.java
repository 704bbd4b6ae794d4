package unnamed;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Objects;
import java.util.regex.Pattern;

/**
 * Filters every filename if it matches the REGEX pattern
 */
public final class RegexFilenameFilter implements FilenameFilter {

    public final Pattern pattern;

    /**
     * @param regexPattern the pattern to use for filtering
     */
    public RegexFilenameFilter(Pattern regexPattern) {
        pattern = Objects.requireNonNull(regexPattern);
    }

    @Override
    public boolean accept(File dir, String filename) {
        return pattern.matcher(filename).matches();
    }
}
