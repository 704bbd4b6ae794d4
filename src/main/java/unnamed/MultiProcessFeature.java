/*
 * Reports whether WebView multi-process mode is on. It requires the base provider check and the
 * MULTI_PROCESS feature to pass, throws if the required WebView support is unavailable, and then
 * asks the loaded provider's statics.
 */
package unnamed;

public final class MultiProcessFeature extends WebFeature
{
    @Override
    public final boolean isSupportedByProvider() {
        if (!super.isSupportedByProvider()) {
            return false;
        }
        if (FeatureChecker.isFeatureSupported("MULTI_PROCESS")) {
            int code = WebViewState.CODE;
            if (!WebViewSupport.REQUIRED_FEATURE.isAvailable()) {
                throw WebViewSupport.unsupportedOperation();
            }
            return WebViewProviderLoader2.PROVIDER.getStatics().isMultiProcessEnabled();
        }
        return false;
    }
    
    public MultiProcessFeature(final int value, final String name, final String internalName) {
        super(value, name, internalName);
    }
}
