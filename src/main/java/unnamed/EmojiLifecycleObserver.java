package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.emoji2.text.EmojiCompatInitializer;

public final class EmojiLifecycleObserver implements zm0 {

	public final ru1 registry;

	public EmojiLifecycleObserver(final EmojiCompatInitializer emojiCompatInitializer, final ru1 registry) {
		this.registry = registry;
	}

	@Override
	public final void onResume(final LifecycleSource lifecycleSource) {
		Handler handler = null;
		// From API 28 on, the handler comes from AsyncHandlers.create; older versions use a plain
		// Handler on the same main looper.
		if (Build.VERSION.SDK_INT >= 28) {
			handler = AsyncHandlers.create(Looper.getMainLooper());
		} else {
			handler = new Handler(Looper.getMainLooper());
		}
		handler.postDelayed(new DeferredInitTask(0), 500L);
		this.registry.f(this);
	}
}
