/*
 * Tracks storage state as a Boolean: TRUE when storage is OK, FALSE when it is low. readState
 * takes the starting value from the current sticky broadcast for the two storage actions. After
 * that, onBroadcast updates the state through setState as new broadcasts arrive.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class StorageLowTracker extends BroadcastTracker
{
    static
    {
        Logger5.tag("StorageNotLowTracker");
    }

    @Override
    public final Object readState()
    {

    	IntentFilter filter = getIntentFilter();

    	Context context = appContext;

    	// Registering a null receiver only returns the current sticky intent; no receiver is
    	// registered. When there is no sticky intent, the method falls through and reports storage
    	// as OK.
    	Intent stickyIntent = context.registerReceiver(null, filter);
    	if (stickyIntent != null)
    	{
            String action = stickyIntent.getAction();
            if (action != null)
            {
                switch (action)
                {
                    case "android.intent.action.DEVICE_STORAGE_LOW":
                        return Boolean.FALSE;
                    case "android.intent.action.DEVICE_STORAGE_OK":
                        return Boolean.TRUE;
                }
                // An action other than the two gives null instead of a Boolean.
                return null;
            }
    	}
    	return Boolean.TRUE;
    }

    @Override
    public final IntentFilter getIntentFilter()
    {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.DEVICE_STORAGE_OK");
        filter.addAction("android.intent.action.DEVICE_STORAGE_LOW");
        return filter;
    }

    @Override
    public final void onBroadcast(Intent intent)
    {
        String action = intent.getAction();
        if (action != null)
        {
            Logger5 logger = Logger5.get();
            intent.getAction();
            logger.debug();
            String aux = intent.getAction();
            // Actions other than the two leave the state unchanged.
            switch (aux)
            {
                case "android.intent.action.DEVICE_STORAGE_LOW":
                    setState(Boolean.FALSE);
                    return;
                case "android.intent.action.DEVICE_STORAGE_OK":
                    setState(Boolean.TRUE);
                    break;
            }
        }
    }

    public StorageLowTracker(Context context, WorkExecutor taskExecutor) {
        super(context, taskExecutor);
    }
}
