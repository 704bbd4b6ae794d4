package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class StopViewHolder extends BaseViewHolder {
    public final ImageView imageView;
    public final TextView moduleView;
    public final LinearLayout linearLayoutSmsPlugin;
    public final ImageView lockView;
    public final View view2;

    /**
     * Each view is looked up once per holder. An id missing from the item layout leaves its field
     * null, and a view of another type throws here.
     */
    public StopViewHolder(View itemView) {
        super(itemView);

        this.linearLayoutSmsPlugin =  itemView.findViewById(2131362544);
        this.moduleView =  itemView.findViewById(2131363251);
        this.imageView = itemView.findViewById(2131362472);
        this.lockView =  itemView.findViewById(2131362502);
        this.view2 =  itemView.findViewById(2131363456);
    }
}
