/*
 * Inflates the stop search list layout on creation and adds no logic of its own beyond what
 * EdgeToEdgeActivity provides.
 */
package tr.com.brataro.android.activity;

import android.os.Bundle;

import tr.com.brataro.android.R;

import unnamed.EdgeToEdgeActivity;

public class SearchStopActivity extends EdgeToEdgeActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list);
    }

}
