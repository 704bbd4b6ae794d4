package unnamed;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.util.Consumer;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.BulkEditStopActivity;

/**
 * One holder type serves many roles; kind fixes what payload holds, and each interface method
 * casts payload to the type its kind stores, so calling a method meant for another kind throws
 * ClassCastException.
 * <p>
 * The app's kinds: 4, the bulk-edit screen's colour choice (BulkEditClickListener passes it to
 * AppUtils.showStyledDialog, a Consumer of the chosen colour),
 * and 14, ApiClient2's shared Volley error listener. R8 had merged library classes into it; their
 * members, which no file of the app reaches and which name library internals no file holds, were
 * removed: the interfaces ScrollListener, ItemLoader, DialogProvider, DelegatingMap, ResultSink,
 * StackTraceFilter, StateProvider, CallbackHolder, SupplierProvider, DigestSink, EventSource,
 * ValueSource and TextSource; HASHMAP_FACTORY; the constructors (AnalyticsSink),
 * (HsdpDeepLinkServiceWrapper, oi1), (int, byte), (int), (WrappedMessage), (kw6,
 * ListenableFuture), (StateMap), (yl6), (Context), (AppComponent, Context, String, zzr) and (td0,
 * String); updateDigests, createFetcher, get, collect, getOrCreateReference, permute (tink),
 * onSuccess, onFailure, createLoader (Glide), writeTo, handleResult (protobuf, ads), fetchAll,
 * delegate and getPayload. The first commit holds them. handleError became Volley's
 * onErrorResponse: py3 is VolleyError, la2 NetworkResponse (b its statusCode), ra2
 * NoConnectionError, nl3 TimeoutError.
 */
public class ValueHolder2 implements Response.ErrorListener, Consumer<String> {
	public Object payload;
	public final int kind;
	
	public static final ValueHolder2 TINK_HOLDER = new ValueHolder2(1, "TINK");
	public static final ValueHolder2 NO_PREFIX_HOLDER = new ValueHolder2(1, "NO_PREFIX");

	public ValueHolder2(int kind, Object payload) {
		this.kind = kind;
		this.payload = payload;
	}

	/**
	 * Slicing detaches this holder from later position changes on the caller's buffer. Capacity
	 * becomes the bytes remaining at construction: position 100 of a 1000-byte buffer gives
	 * capacity 900.
	 */
	public ValueHolder2(ByteBuffer byteBuffer) {
		kind = 21;
		payload = byteBuffer.slice();
	}

	/**
	 * Arguments map to obtain(rowIndex, rowSpan, columnIndex, columnSpan, heading, selected): z
	 * sets selected, and heading is always false.
	 */
	public static ValueHolder2 createCollectionItem(boolean z, int i, int i2, int i3, int i4) {
		return new ValueHolder2(2, AccessibilityNodeInfo.CollectionItemInfo.obtain(i, i2, i3, i4, false, z));
	}

	/**
	 * The colour dialog hands over the chosen colour; its place in AppConstants.stopColors is the
	 * index onItemSelected takes, and a colour that is not there (or none) counts as no selection.
	 */
	@Override
	public void accept(String color) {
		onItemSelected(color == null ? -1 : AppConstants.stopColors.indexOf(color));
	}

	/**
	 * Kind 4 drives the bulk-edit screen. A non-negative i must be a valid index into
	 * AppConstants.stopColors, otherwise get throws IndexOutOfBoundsException. The other kinds'
	 * branch (StopFragment's colour filter: t(), selectedColor, colorIcon, refreshColor) went: no
	 * file passes a StopFragment, and StopFragment has none of those members any more.
	 */
	public void onItemSelected(int i) {
		switch(kind) {
			case 4:
				BulkEditStopActivity bulkEditStopActivity = (BulkEditStopActivity) payload;
				// Any negative index means no selection and resets the screen to the default stop
				// color.
				if (i < 0) {
					bulkEditStopActivity.pendingTag = null;
					String str = AppConstants.defaultStopColor;
					bulkEditStopActivity.colorIcon.getDrawable().setColorFilter(new PorterDuffColorFilter(Color.parseColor(str), PorterDuff.Mode.SRC_ATOP));
					bulkEditStopActivity.selectedSummaryText.setText(R.string.color_no_selection);
					bulkEditStopActivity.selectedSummaryText.setTextColor(bulkEditStopActivity.getColor(R.color.text_tertiary));
					bulkEditStopActivity.applyColorStroke(str);
					return;
				}
				ArrayList<String> arrayList = AppConstants.stopColors;
				bulkEditStopActivity.pendingTag = arrayList.get(i);
				bulkEditStopActivity.colorIcon.getDrawable().setColorFilter(new PorterDuffColorFilter(Color.parseColor(bulkEditStopActivity.pendingTag), PorterDuff.Mode.SRC_ATOP));
				bulkEditStopActivity.selectedSummaryText.setText(bulkEditStopActivity.pendingTag);
				bulkEditStopActivity.selectedSummaryText.setTextColor(Color.parseColor(bulkEditStopActivity.pendingTag));
				bulkEditStopActivity.applyColorStroke(bulkEditStopActivity.pendingTag);
				break;
		}
	}

	@Override
	/**
	 * Order matters: 401 is handled first, then 429, then the offline check, then the error type.
	 * Any exception inside is caught and printed, so this method never throws to its caller.
	 */
	public void onErrorResponse(VolleyError error) {
		int messageRes;
		boolean offline;
		ApiClient2 apiClient2 = (ApiClient2) payload;
		try {
			NetworkResponse networkResponse = error != null ? error.networkResponse : null;
			if (networkResponse == null || networkResponse.statusCode != 401) {
				// Rate-limited responses show a toast and return before the counter below is
				// increased.
				if (networkResponse != null && networkResponse.statusCode == 429) {
					AppUtils.showErrorToast(apiClient2.appContext, R.string.error_too_many_requests);
					return;
				}

				// Offline only when there is no response, the error is null or one of the two
				// network types, and the device reports no network.
				if (networkResponse == null && ((error == null || (error instanceof NoConnectionError) || (error instanceof TimeoutError)) && !AppUtils.isNetworkAvailable(apiClient2.appContext))) {
					offline = true;
				} else {
					offline = false;
				}
				if (!offline) {
					// A null error with the network up shows no toast but still increases the
					// counter.
					if (error != null) {
						if (error instanceof NoConnectionError) {
							messageRes = R.string.error_offline;
						} else if (error instanceof TimeoutError) {
							messageRes = R.string.error_server_timeout;
						} else {
							messageRes = R.string.error_generic;
						}
						AppUtils.showErrorToast(apiClient2.appContext, messageRes);
					}

					// The counter is not reset here, so the reload runs only on the call that
					// reaches exactly 3; later failures (4, 5, …) do not reload again.
					int i2 = AppConstants.currentZoomLevel + 1;
					AppConstants.currentZoomLevel = i2;
					if (i2 == 3) {
						DataReloader.initialized = false;
						DataReloader.reload(apiClient2.appContext);

						return;
					}

					return;
				}
				// The offline path shows its toast without touching the counter.
				AppUtils.showErrorToast(apiClient2.appContext, R.string.error_offline);
				return;
			}
			// Reached only when the response status is 401.
			ApiClient2.logout(apiClient2.appContext);
		} catch (Exception e) {
			try {
				e.printStackTrace();
			} catch (Exception unused) {
			}
		}
	}

	/**
	 * Kind 1 holders such as TINK_HOLDER and NO_PREFIX_HOLDER print their stored string; other
	 * kinds use the default Object text.
	 */
	@Override
	public String toString() {
		switch(kind) {
			case 1:
				return (String) payload;
			default:
				return super.toString();
		}
	}

	/**
	 * For kind 21 this is the remaining length captured by the slice in the constructor, not the
	 * original buffer's capacity.
	 */
	public long getTotalLength() {
		return (long) ((ByteBuffer) payload).capacity();
	}
}
