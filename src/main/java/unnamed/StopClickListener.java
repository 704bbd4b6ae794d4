package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.Stop;

public final class StopClickListener implements View.OnClickListener {
    public final int mode;
    public final StopFavoriteContext owner;
    public final StopViewHolder viewHolder;
    public final Stop stop;

    public StopClickListener(StopFavoriteContext owner, Stop stop, StopViewHolder fragment) {
        this.mode = 1;
        this.owner = owner;
        this.stop = stop;
        this.viewHolder = fragment;
    }

    public StopClickListener(StopFavoriteContext owner, StopViewHolder fragmentRef, Stop stop) {
        this.mode = 0;
        this.owner = owner;
        this.viewHolder = fragmentRef;
        this.stop = stop;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                StopViewHolder holder = viewHolder;
                Stop model = stop;
                StopFavoriteContext context = owner;
                PopupMenu menu = new PopupMenu(context.hostContext, holder.menuButton);
                menu.inflate(2131689483);
                menu.setOnMenuItemClickListener(new StopMenuItemListener(context, model, holder));
                menu.show();
                break;
            }
            default: {
                StopViewHolder holder = viewHolder;
                Stop model = stop;
                StopFavoriteContext context = owner;

                boolean updatedValue = !model.isFavorite();
                DB.runOnDbThread(new StopUpdateTask2(context, updatedValue, model));
                model.setFavorite(updatedValue);
                ImageView imgStar = holder.favoriteIcon;
                imgStar.setImageResource(model.isFavorite() ? 2131231008 : 2131231006);

                int resId = model.isFavorite() ? 2131951658 : 2131952498;
                AppUtils.showWarningFromRes(context.hostContext, resId);
            }
        }
    }
}
