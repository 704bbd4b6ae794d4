package unnamed;

import tr.com.brataro.android.activity.SubAndCreditsActivity;

public final class SubAndCreditsHolder {
    public final SubAndCreditsActivity activity;

    public SubAndCreditsHolder(SubAndCreditsActivity activity) {
        this.activity = activity;
    }
}
