/*
 * Holds the default channel buffer size, read from a system property that defaults to 64 and must
 * lie between 1 and 2147483646.
 */
package unnamed;

import kotlinx.coroutines.internal.SystemPropsKt;

public final class ChannelDefaults {

    public static final ChannelDefaults INSTANCE = new ChannelDefaults();

    public static final int defaultBufferSize = ((int) SystemPropsKt.systemProp("kotlinx.coroutines.channels.defaultBuffer", 64L, 1L, 2147483646L));
}
