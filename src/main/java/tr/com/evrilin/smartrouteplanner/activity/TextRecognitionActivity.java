/*
 * Shows the activity_text_recognition layout and adds no logic beyond what BaseActivity provides.
 */
package tr.com.evrilin.smartrouteplanner.activity;

import android.os.Bundle;

import tr.com.evrilin.smartrouteplanner.R;

public class TextRecognitionActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_text_recognition);

    }
}
