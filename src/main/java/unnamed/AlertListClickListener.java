package unnamed;

import android.view.View;

import java.util.List;

import tr.com.brataro.android.service.AlertWindowService;

/**
 * Buttons of the floating window's list of reached stops. Both stop the countdown and bring the
 * stop details back. Kind 0 ("show") opens the route map; kind 1 ("cancel") ends the countdown at
 * once and hands the list to the consumer, which marks its stops.
 */
public final class AlertListClickListener implements View.OnClickListener {
    public final AlertWindowService service;
    public final ItemListConsumer consumer;
    public final List items;
    public final int kind;

    public AlertListClickListener(AlertWindowService service, ItemListConsumer consumer, List items, int kind) {
        this.service = service;
        this.consumer = consumer;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        AlertWindowService service = this.service;
        try {
            if (service.countDownTimer != null) {
                service.countDownTimer.cancel();
            }
        } catch (Exception ignored) {
        }
        service.isListShown = false;
        service.listLayout.setVisibility(View.GONE);
        service.detailsLayout.setVisibility(View.VISIBLE);
        if (this.kind == 0) {
            service.openRouteMap();
        } else {
            this.consumer.consume(this.items);
        }
    }
}
