package unnamed;

import java.util.ArrayList;

public final class LaunchDispatcher extends ActivityLauncher {
    public final int kind;
    public final String key;
    public final PickerRequestContract contract;
    public final ResultRegistry registry;

    public LaunchDispatcher(ResultRegistry registry, String key, PickerRequestContract contract, int kind) {
        this.kind = kind;
        this.registry = registry;
        this.key = key;
        this.contract = contract;
    }

    @Override
    public void launch2(Object input) {
        PickerRequestContract contract;
        switch (this.kind) {
            case 0:
                contract = this.contract;
                ResultRegistry registry = this.registry;
                String key = this.key;
                ArrayList launchedKeys = registry.launchedKeys;
                Object requestCode = registry.keyToRequestCode.get(key);
                if (requestCode != null) {
                    int code = ((Number) requestCode).intValue();
                    launchedKeys.add(key);
                    try {
                        registry.onLaunch(code, contract, input);
                        return;
                    } catch (Exception e) {
                        launchedKeys.remove(key);
                        throw e;
                    }
                }
                MultiRoleHandler2.throwIllegalStateWithParts("Attempting to launch an unregistered ActivityResultLauncher with contract ", contract, " and input ", input, ". You must ensure the ActivityResultLauncher is registered before calling launch().");
                return;

            default:
                contract = this.contract;
                ResultRegistry registry2 = this.registry;
                String key2 = this.key;
                ArrayList launchedKeys2 = registry2.launchedKeys;
                Object requestCode2 = registry2.keyToRequestCode.get(key2);
                if (requestCode2 != null) {
                    int code2 = ((Number) requestCode2).intValue();
                    launchedKeys2.add(key2);
                    try {
                        registry2.onLaunch(code2, contract, input);
                        return;
                    } catch (Exception e) {
                        launchedKeys2.remove(key2);
                        throw e;
                    }
                }
                MultiRoleHandler2.throwIllegalStateWithParts("Attempting to launch an unregistered ActivityResultLauncher with contract ", contract, " and input ", input, ". You must ensure the ActivityResultLauncher is registered before calling launch().");
                return;
        }
    }

    public void unregister() {
        ResultRegistry registry = this.registry;
        String key = this.key;
        registry.unregister(key);
    }
}
