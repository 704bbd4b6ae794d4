package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/** A row of MultiTypeAdapter mode 0: a check box and the container its group's stop rows go in. */
public final class CheckableGroupViewHolder extends RecyclerView.ViewHolder {
    public CheckBox checkBox;
    public LinearLayout container;

    public CheckableGroupViewHolder(View itemView) {
        super(itemView);
    }
}
