package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of the duplicate-stop list: the group's check box and the container of its stop rows.
 */
public final class StopViewHolder2 extends RecyclerView.ViewHolder {
    public CheckBox checkBox;
    public LinearLayout container;

    public StopViewHolder2(View itemView) {
        super(itemView);
    }
}
