/*
 * Builds a bottom sheet in code, not from a layout, with two tappable text rows in a vertical
 * list: camera first, then gallery. Tapping a row dismisses the sheet first and then passes that
 * row's string resource id to the listener, if one was given.
 */
package tr.com.brataro.android.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import tr.com.brataro.android.R;

/**
 * Bottom sheet that offers the camera or the gallery as the source of a photo and reports the
 * chosen option's string id (R.string.camera or R.string.gallery) to the listener.
 */
public class BottomCameraDialogFragment extends BottomSheetDialogFragment {
    public interface OnItemSelectedListener {
        void pictureSelected(int actionRes);
    }

    public final OnItemSelectedListener listener;

    public BottomCameraDialogFragment() {
        // The no-argument constructor leaves the listener null, so a tap only dismisses the sheet.
        this(null);
    }

    public BottomCameraDialogFragment(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels, and the cast truncates: density 2.0 gives 32 px and density
        // 1.5 gives 24 px.
        int padding = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        for (int actionRes : new int[]{R.string.camera, R.string.gallery}) {
            TextView option = new TextView(inflater.getContext());
            option.setText(actionRes);
            option.setTextSize(18);
            option.setPadding(padding, padding, padding, padding);
            // The lambda captures this row's actionRes, so each row reports its own string id.
            option.setOnClickListener(v -> {
                dismiss();
                if (listener != null) listener.pictureSelected(actionRes);
            });
            layout.addView(option);
        }
        return layout;
    }
}
