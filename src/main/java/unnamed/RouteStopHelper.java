/*
 * Works out which route stops to mark next while the user drives a route. It decodes the route
 * line and places the user and each stop on it as a distance along the route. computeNextStopBatch
 * is the main path: it gets stop positions from getCachedStopMap (backed by mapStopsToRoute),
 * places the user with projectWithinWindow, limits how far that position may jump using the
 * caller's Measurement, and asks hasNearbyPendingStop whether earlier open stops must come first.
 * The sequence helpers compare sequence numbers: state 0 stops are the candidates, and state 1
 * stops form the completed list. The two dialog methods show the auto-mark settings and a timed
 * confirmation, and the static fields carry the stop-map cache, the last confirmation dialog, its
 * timer and two settings between calls.
 */
package unnamed;

import android.view.Window;
import androidx.appcompat.app.AppCompatDialog;
import com.google.maps.android.SphericalUtil;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.InputFilter;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import tr.com.brataro.android.R;
import tr.com.brataro.android.database.RouteStopView;

public abstract class RouteStopHelper {
	/**
	 * Cache key for getCachedStopMap, read and written only inside synchronized (lock) together
	 * with cachedSize and cachedResult.
	 */
	public static String cachedKey = null;
	/**
	 * Content hash of the orders list behind cachedResult; despite the name it is not a count.
	 */
	public static long cachedSize = 0;
	public static Map cachedResult = null;
	public static final Object lock = new Object();
	/**
	 * Countdown started by the latest confirmation dialog in showMarkStopsDialog; each new dialog
	 * overwrites it.
	 */
	public static CountDownTimer timer;
	/**
	 * Loaded from "autoMarkStopSelectedOption" when the settings dialog opens; 0 checks the
	 * default-mode radio, and any other value checks the second one.
	 */
	public static int selectedOption = 0;
	/**
	 * Set from the "autoMarkStopPlaySound" preference by both dialog methods, so it reflects the
	 * value last read.
	 */
	public static boolean playSoundEnabled = true;
	/**
	 * Latest confirmation dialog, kept so the next showMarkStopsDialog call can confirm it if it
	 * is still showing.
	 */
	public static AppCompatDialog dialog;

	/**
	 * Returns null when handler is null. Otherwise it returns a dynamic proxy that implements only
	 * type, loaded by this class's loader, so type must be an interface or Proxy.newProxyInstance
	 * throws IllegalArgumentException.
	 */
	public static Object createProxy(Class type, InvocationHandler handler) {
		if (handler == null) return null;
		
		return type.cast(Proxy.newProxyInstance(
			RouteStopHelper.class.getClassLoader(),
			new Class[]{ type },
			handler
		));
	}

	// Projects the location onto the route, preferring segments within 400 m of the reference distance
	public static double[] projectWithinWindow(
		LatLng currentLoc,
		ArrayList segments,
		double referenceScale
	) {
		// Stays null when segments has fewer than two points; the checks below then fall back to
		// the full projection, which also returns null in that case.
		double[] fastResult = null;
		if (segments != null && segments.size() >= 2) {
			// A negative reference, such as the -1 from findLowestSequenceDistance when no stop is
			// mapped, means there is no window, so only the full projection is used.
			if (referenceScale < 0) {
				fastResult = projectOntoPath(currentLoc, segments);
			} else {
				double windowStart = referenceScale - 400.0;
				double windowEnd = referenceScale + 400.0;
				double bestScale = 0.0;
				double bestDist = Double.MAX_VALUE;
				boolean found = false;
				double cumulative = 0.0;
				
				for (int i = 0; i < segments.size() - 1; i++) {
					LatLng segA = (LatLng)segments.get(i);
					LatLng segB = (LatLng)segments.get(i + 1);
					double segLen = AppUtils.calculateDistanceMeters(segA.latitude, segA.longitude, segB.latitude, segB.longitude);
					double newCumulative = cumulative + segLen;
					
					// A segment counts if any part of it overlaps [ref − 400, ref + 400]. For ref
					// 1000, a segment spanning 550–620 is skipped and one spanning 580–700 is
					// checked.
					if (newCumulative >= windowStart && cumulative <= windowEnd) {
						double[] result = projectToSegment(currentLoc, segA, segB);
						double dist = result[0];
						double scale = cumulative + result[1] * segLen;
						
						// A candidate replaces the best when it is the first, when it is more than
						// 15 m closer, or when it is within 15 m and its along-route distance lies
						// nearer the reference. A slightly farther match on the expected stretch
						// can therefore beat a closer one elsewhere.
						if (!found || dist < bestDist - 15.0 || 
							(dist < bestDist + 15.0 && Math.abs(scale - referenceScale) < Math.abs(bestScale - referenceScale))) {
							bestDist = dist;
							bestScale = scale;
							found = true;
						}
					}
					
					cumulative = newCumulative;
				}
				
				if (!found) {
					fastResult = projectOntoPath(currentLoc, segments);
				} else {
					// Same layout as projectOntoPath: index 0 is distance along the route and
					// index 1 is distance from it.
					fastResult = new double[]{ bestScale, bestDist };
				}
			}
		}
		
		if (referenceScale < 0) {
			return fastResult;
		}
		
		double[] fullResult = projectOntoPath(currentLoc, segments);
		
		if (fastResult == null) {
			return fullResult;
		}
		// The windowed answer is overridden only when the full search is more than 15 m closer.
		// Windowed 40 m against full 20 m gives 20 < 25, so the full result is returned; full 30 m
		// keeps the windowed one.
		if (fullResult != null && fullResult[1] < fastResult[1] - 15.0) {
			return fullResult;
		}
		
		return fastResult;
	}

	// Returns { distance along the route, distance from the route } for the closest segment
	public static double[] projectOntoPath(LatLng currentLoc, List segments) {
		double[] result = null;
		// Null or fewer than two points yields null, not an empty array.
		if (segments != null && segments.size() >= 2) {
			double bestScale = 0.0;
			double bestDist = Double.MAX_VALUE;
			double cumulative = 0.0;
			
			for (int i = 0; i < segments.size() - 1; i++) {
				LatLng segA = (LatLng)segments.get(i);
				LatLng segB = (LatLng)segments.get(i + 1);
				double segLen = AppUtils.calculateDistanceMeters(
					segA.latitude, segA.longitude, segB.latitude, segB.longitude
				);
				double[] projection = projectToSegment(currentLoc, segA, segB);
				double dist = projection[0];
				double t = projection[1];
				
				// The strict comparison keeps the earliest segment when two are equally close.
				if (dist < bestDist) {
					bestDist = dist;
					bestScale = cumulative + t * segLen;
				}
				cumulative += segLen;
			}
			
			result = new double[]{ bestScale, bestDist };
		}
		
		return result;
	}

	/**
	 * Maps each located stop's rsid to { distance along the route, distance from the route }.
	 * Stops are processed in RouteComparators(3) order, and each one is constrained by those mapped
	 * before it.
	 */
	public static HashMap mapStopsToRoute(List orders, List routePolyline) {
		// A stop with no usable match is simply absent from the map, so callers treat a missing
		// key as "not on route".
		HashMap result = new HashMap();
		if (routePolyline == null || routePolyline.size() < 2 || orders == null) {
			return result;
		}
		
		// Segment lengths and start offsets are computed once here and reused for every stop
		// below.
		final int segments = routePolyline.size() - 1;
		double[] segmentLengths = new double[segments];
		double[] segmentScales = new double[segments];
		double cumulative = 0.0;
		
		for (int seg = 0; seg < segments; seg++) {
			LatLng segA = (LatLng)routePolyline.get(seg);
			LatLng segB = (LatLng)routePolyline.get(seg + 1);
			segmentLengths[seg] = AppUtils.calculateDistanceMeters(segA.latitude, segA.longitude, segB.latitude, segB.longitude);
			segmentScales[seg] = cumulative;
			cumulative += segmentLengths[seg];
		}
		
		ArrayList sorted = new ArrayList(orders);
		sorted.sort(new RouteComparators(3));
		
		// Only grows, through Math.max. A stop mapped at 500 m sets minScale to 470 for every
		// later stop.
		double runningMinScale = 0.0;
		double[] allPerps = new double[segments];
		double[] allScales = new double[segments];
		int numSegments = segments;
		
		for (Object order : sorted) {
			RouteStopView rstv = (RouteStopView)order;
			double lat = rstv.getStop().getLat();
			double lon = rstv.getStop().getLon();
			// Coordinates (0,0) are treated as "no location", and such stops are left out of the
			// map.
			if (lat == 0.0 && lon == 0.0) {
				continue;
			}
			
			LatLng orderPt = new LatLng(lat, lon);
			// Stops may not map more than 30 m behind the previously mapped stop
			double minScale = runningMinScale - 30.0;
			double bestPerpFwd = Double.MAX_VALUE;
			double bestPerpAll = Double.MAX_VALUE;
			
			for (int i = 0; i < numSegments; i++) {
				LatLng sA = (LatLng)routePolyline.get(i);
				LatLng sB = (LatLng)routePolyline.get(i + 1);
				double[] proj = projectToSegment(orderPt, sA, sB);
				allPerps[i] = proj[0];
				allScales[i] = segmentScales[i] + proj[1] * segmentLengths[i];
				
				if (allPerps[i] < bestPerpAll) {
					bestPerpAll = allPerps[i];
				}
				if (allScales[i] >= minScale && allPerps[i] < bestPerpFwd) {
					bestPerpFwd = allPerps[i];
				}
			}
			
			// A stop is mapped only if its best match at or ahead of minScale is within 300 m of
			// the route and no more than 15 m worse than its best match anywhere. Otherwise its
			// only good match lies behind earlier stops and it is dropped. With no forward
			// candidate, bestPerpFwd stays at MAX_VALUE and the test fails.
			boolean isForward = !(bestPerpFwd > 300.0) && !(bestPerpFwd > bestPerpAll + 15.0);
			if (isForward) {
				// Takes the earliest segment in polyline order that is within 15 m of the best
				// forward match, not necessarily the closest one, so a route passing the stop
				// twice maps it at the first pass.
				for (int i = 0; i < numSegments; i++) {
					if (!(allScales[i] < minScale) && allPerps[i] <= bestPerpFwd + 15.0) {
						result.put(
							rstv.getRouteStop().getRsid(),
							new double[]{ allScales[i], allPerps[i] }
						);
						runningMinScale = Math.max(runningMinScale, allScales[i]);
						break;
					}
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Argument order is (segments, orders), the reverse of mapStopsToRoute. Values are boxed
	 * Double in meters keyed by the Long rsid, which is the form hasNearbyPendingStop reads back.
	 * Only state 0 stops get an entry.
	 */
	public static HashMap computeDistancesToRoute(ArrayList segments, List orders) {
		HashMap result = new HashMap();
		
		for (Object orderObj : orders) {
			RouteStopView rstv = (RouteStopView)orderObj;
			if (rstv.getRouteStop().getState() != 0) continue;
			
			LatLng orderPt = new LatLng(
				rstv.getStop().getLat(),
				rstv.getStop().getLon()
			);
			
			double minDist = Double.MAX_VALUE;
			Long key = rstv.getRouteStop().getRsid();
			
			// With fewer than two points the stop still gets an entry, with Double.MAX_VALUE.
			if (segments.size() >= 2) {
				for (int i = 0; i < segments.size() - 1; i++) {
					LatLng segA = (LatLng)segments.get(i);
					LatLng segB = (LatLng)segments.get(i + 1);
					double aLon = segA.longitude;
					double aLat = segA.latitude;
					double bLon = segB.longitude;
					double bLat = segB.latitude;
					
					double dist;
					// A zero-length segment would make the denominator of t zero, so it uses the
					// point distance instead.
					if (segA.equals(segB)) {
						dist = SphericalUtil.computeDistanceBetween(segB, orderPt);
					} else {
						double pLat = Math.toRadians(orderPt.latitude);
						double pLon = Math.toRadians(orderPt.longitude);
						double aLatRad = Math.toRadians(aLat);
						double aLonRad = Math.toRadians(aLon);
						double bLatRad = Math.toRadians(bLat);
						double bLonRad = Math.toRadians(bLon);
						
						double cosLat = Math.cos(aLatRad);
						double dLat = bLatRad - aLatRad;
						double dLon = (bLonRad - aLonRad) * cosLat;
						// t is the fraction along the segment in a flat frame where longitude is
						// scaled by cos of A's latitude; t ≤ 0 or t ≥ 1 means the nearest point is
						// an endpoint.
						double t = ((pLon - aLonRad) * cosLat * dLon + (pLat - aLatRad) * dLat) / (dLon * dLon + dLat * dLat);
						
						if (t <= 0.0) {
							dist = SphericalUtil.computeDistanceBetween(orderPt, segA);
						} else if (t >= 1.0) {
							dist = SphericalUtil.computeDistanceBetween(orderPt, segB);
						} else {
							// The nearest point is interpolated linearly in degrees, and the final
							// length comes from SphericalUtil's spherical distance.
							LatLng closest = new LatLng(
								aLat + (bLat - aLat) * t,
								aLon + (bLon - aLon) * t
							);
							dist = SphericalUtil.computeDistanceBetween(orderPt, closest);
						}
					}
					
					if (dist < minDist) {
						minDist = dist;
					}
				}
			}
			
			result.put(key, minDist);
		}
		
		return result;
	}
	
	/**
	 * All-or-nothing: if any open stop is in neither set, the result is an empty list rather than
	 * a partial one. Set lookups box rsid as Long, so both sets must hold Long values.
	 */
	public static ArrayList collectPendingStops(List orders, Set mapProcessed, Set mapPending) {
		ArrayList pending = new ArrayList();
		
		for (Object orderObj : orders) {
			RouteStopView rstv = (RouteStopView)orderObj;
			if (rstv.getRouteStop().getState() != 0) continue;
			
			long rsid = rstv.getRouteStop().getRsid();
			if (mapProcessed.contains(rsid)) continue;
			
			if (!mapPending.contains(rsid)) {
				return new ArrayList();
			}
			
			pending.add(rstv);
		}
		
		pending.sort(new RouteComparators(1));
		return pending;
	}
	
	/**
	 * Returns index 0 (distance along the route) of the open, unprocessed, mapped stop with the
	 * lowest sequence number, or -1 if there is none. computeNextStopBatch uses it as the
	 * projection reference when no earlier position exists.
	 */
	public static double findLowestSequenceDistance(List orders, Map distances, Set processedRsids) {
		double result = -1.0;
		
		if (orders != null && distances != null) {
			int lowestSeq = Integer.MAX_VALUE;
			
			for (Object rstvObj : orders) {
				RouteStopView rstv = (RouteStopView)rstvObj;
				if (rstv.getRouteStop().getState() != 0) continue;
				
				long rsid = rstv.getRouteStop().getRsid();
				if (processedRsids != null && processedRsids.contains(rsid)) {
					continue;
				}
				
				double[] distData = (double[])distances.get(rsid);
				// Stops missing from the map or mapped at a negative distance are ignored.
				if (distData == null || distData[0] < 0.0) {
					continue;
				}
				
				int seq = rstv.getRouteStop().getSequenceNumber();
				// The strict comparison keeps the first stop in list order on a sequence tie.
				if (seq < lowestSeq) {
					result = distData[0];
					lowestSeq = seq;
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Keeps only open, non-excluded stops that isBlockedBySequence reports as blocked, sorted with
	 * RouteComparators(0).
	 */
	public static ArrayList collectBlockedStops(List orders, Set skippedRsids, Set excludedRsids) {
		// Completed sequences are collected once and shared by every isBlockedBySequence call
		// below.
		int[] completedSeqs = getCompletedSequences(orders);
		ArrayList result = new ArrayList();
		
		for (Object rstvObj : orders) {
			RouteStopView rstv = (RouteStopView)rstvObj;
			if (rstv.getRouteStop().getState() != 0) continue;
			
			long rsid = rstv.getRouteStop().getRsid();
			if (excludedRsids.contains(rsid)) continue;
			
			int seq = rstv.getRouteStop().getSequenceNumber();
			boolean isBlocked = isBlockedBySequence(seq, rsid, completedSeqs, skippedRsids);
			
			if (isBlocked) {
				result.add(rstv);
			}
		}
		
		result.sort(new RouteComparators(0));
		return result;
	}
	
	/**
	 * bestAvailable is the lowest-sequence open stop that is not blocked; fallback is the
	 * lowest-sequence open stop of any kind. The second constructor argument is true only when
	 * fallback is used and is non-null, and with no open stops it is (null, false, 1).
	 */
	public static NextStopResult findNextStop(List orders, Set skippedRsids) {
		int[] completedSeqs = getCompletedSequences(orders);
		RouteStopView bestAvailable = null;
		RouteStopView fallback = null;
		
		for (Object rstvObj : orders) {
			RouteStopView rstv = (RouteStopView)rstvObj;
			if (rstv.getRouteStop().getState() != 0) continue;
			
			int seq = rstv.getRouteStop().getSequenceNumber();
			
			if (fallback == null || seq < fallback.getRouteStop().getSequenceNumber()) {
				fallback = rstv;
			}
			
			long rsid = rstv.getRouteStop().getRsid();
			boolean isBlocked = isBlockedBySequence(seq, rsid, completedSeqs, skippedRsids);
			
			if (!isBlocked && (bestAvailable == null || seq < bestAvailable.getRouteStop().getSequenceNumber())) {
				bestAvailable = rstv;
			}
		}
		
		if (bestAvailable != null) {
			return new NextStopResult(bestAvailable, false, 1);
		}
		return new NextStopResult(fallback, fallback != null, 1);
	}

	/**
	 * count is passed both as the plural quantity and as the format argument; totalMoved is added
	 * through MathUtils.joinThree only when it is non-empty.
	 */
	public static String formatCountLabel(int count, Context ctx, String totalMoved) {
		String label = ctx.getResources().getQuantityString(R.plurals.stopCount, count, count);
		if (totalMoved != null && !totalMoved.isEmpty()) {
			label = MathUtils.joinThree(label, ": ", totalMoved);
		}
		return label;
	}

	/**
	 * Math.max(10, 1) is 10, so at most ten items are joined. Thirteen items give the first ten
	 * separated by ", " followed by " +3". Items are appended through their toString.
	 */
	public static String joinPreview(ArrayList pendingStops) {
		StringBuilder sb = new StringBuilder();
		int limit = Math.min(pendingStops.size(), Math.max(10, 1));
		
		for (int i = 0; i < limit; i++) {
			if (i > 0) {
				sb.append(", ");
			}
			sb.append(pendingStops.get(i));
		}
		
		if (pendingStops.size() > limit) {
			sb.append(" +");
			sb.append(pendingStops.size() - limit);
		}
		
		return sb.toString();
	}

	/**
	 * Two passes: the first counts state 1 stops so the array can be sized exactly, and the second
	 * fills it. The result is ascending, and empty when no stop has state 1.
	 */
	public static int[] getCompletedSequences(List orders) {
		int count = 0;
		for (Object rstvObj : orders) {
			RouteStopView rstv = (RouteStopView)rstvObj;
			if (rstv.getRouteStop().getState() == 1) {
				count++;
			}
		}
		
		int[] seqs = new int[count];
		int idx = 0;
		for (Object rstvObj : orders) {
			RouteStopView rstv = (RouteStopView)rstvObj;
			if (rstv.getRouteStop().getState() == 1) {
				seqs[idx++] = rstv.getRouteStop().getSequenceNumber();
			}
		}
		Arrays.sort(seqs);
		return seqs;
	}

	// A stop is blocked when skipped or when at least two completed stops come after it
	public static boolean isBlockedBySequence(int seq, long rsid,
		int[] completedSeqs, Set skippedRsids) {
		
		if (skippedRsids.contains(rsid)) {
			return true;
		}
		
		int count = 0;
		// Counts completed sequences greater than seq. For seq 5, [3,6,8] gives 8 then 6, so it
		// returns true; [3,6] has only one and returns false. The skip check runs first, so a
		// skipped stop is blocked even with no completed stops.
		for (int i = completedSeqs.length - 1; i >= 0; i--) {
			int completedSeq = completedSeqs[i];
			if (completedSeq > seq && ++count >= 2) {
				return true;
			}
		}
		
		return false;
	}

	// Equirectangular approximation in meters; returns { distance to segment, clamped fraction along it }
	public static double[] projectToSegment(LatLng point,
		LatLng segStart, LatLng segEnd) {
		
		// Degrees are scaled by 111320 into meters, and longitude differences are also scaled by
		// cos of the segment start's latitude. The dx/px names hold latitude and dy/py hold
		// longitude.
		double SCALE = 111320.0;
		double cosLat = Math.cos(Math.toRadians(segStart.latitude));
		double dy = segEnd.longitude - segStart.longitude;
		double dx = segEnd.latitude - segStart.latitude;
		double py = point.longitude - segStart.longitude;
		double px = point.latitude - segStart.latitude;
		double latScale = SCALE * cosLat;
		double dyM = dy * latScale;
		double dxM = dx * SCALE;
		double pyM = py * latScale;
		double pxM = px * SCALE;
		double lenSq = dxM * dxM + dyM * dyM;
		double t = 0.0;
		
		// A zero-length segment keeps t at 0, so the distance is measured to segStart.
		if (lenSq > 0.0) {
			t = (pxM * dxM + pyM * dyM) / lenSq;
			// Clamping to [0,1] makes points beyond either end measure to that endpoint. Example:
			// segment (0,0)→(0,0.001) and point (0.0001,0.0005) give t = 0.5 and a distance of
			// about 11.1 m.
			t = Math.max(0.0, Math.min(1.0, t));
		}
		
		double perpY = pyM - dyM * t;
		double perpX = pxM - dxM * t;
		double perp = Math.sqrt(perpX * perpX + perpY * perpY);
		
		return new double[]{ perp, t };
	}

	/**
	 * Returns AnalyticsLogger(2, batch, localSkipped, blockedId). batch holds the stops to mark
	 * now, localSkipped holds the earlier stops judged already passed, and blockedId is bsid only
	 * when an earlier open stop blocks the base stop. lastScale is changed in place, so the caller
	 * must pass the same Measurement on every update.
	 */
	public static AnalyticsLogger computeNextStopBatch(
		List orders, long bsid, HashSet batchRsids,
		String encodedPolyline, double userLat, double userLon,
		Measurement lastScale, Map allStopDistances,
		double currentRouteScale, Set snList, boolean isDetour) {
		
		ArrayList batch = new ArrayList();
		RouteStopView baseStop = null;
		
		for (Object orderObj : orders) {
			RouteStopView rstv = (RouteStopView)orderObj;
			if (rstv.getRouteStop().getRsid() == bsid) {
				baseStop = rstv;
				break;
			}
		}
		
		// A missing or non-open base stop gives an empty batch, an empty skip set and no blocked
		// id.
		if (baseStop == null || baseStop.getRouteStop().getState() != 0) {
			return new AnalyticsLogger(2, batch, new HashSet(), null);
		}
		
		double baseStopLat = baseStop.getStop().getLat();
		double baseStopLon = baseStop.getStop().getLon();
		ArrayList segments = null;
		
		if (encodedPolyline != null && !encodedPolyline.isEmpty()) {
			try {
				// A decoding failure only prints the stack trace; the method then goes on without
				// a route and uses the 10 m checks alone.
				segments = AppUtils.decodePolyline(encodedPolyline);
			} catch (Exception e) {
				try {
					e.printStackTrace();
				} catch (Exception e2) {}
				segments = null;
			}
		}
		
		Map mapResult = null;
		if (segments != null) {
			mapResult = getCachedStopMap(orders, encodedPolyline, segments);
		}
		
		// User coordinates (0,0) mean "no fix", just as for stops.
		boolean hasUserLoc = userLat != 0.0 || userLon != 0.0;
		double projectedScale = -1.0;
		
		if (segments != null && hasUserLoc) {
			double refScale;
			// The last accepted position is preferred as the window reference; otherwise the first
			// open stop's position on the route is used.
			if (lastScale != null && lastScale.value >= 0.0) {
				refScale = lastScale.value;
			} else {
				refScale = findLowestSequenceDistance(
					orders, mapResult, AppConstants.pendingRequestIds
				);
			}
			
			LatLng userLoc = new LatLng(userLat, userLon);
			double[] result = projectWithinWindow(userLoc, segments, refScale);
			
			// A fix more than 300 m from the route is discarded, and -1 disables the route-based
			// checks in hasNearbyPendingStop.
			if (result != null && result[1] <= 300.0) {
				projectedScale = result[0];
			} else {
				projectedScale = -1.0;
			}
		}
		
		if (lastScale != null && projectedScale >= 0.0) {
			long currentTime = System.currentTimeMillis();
			
			// Limit how far the projected position may jump since the last update
			if (lastScale.value >= 0.0) {
				long elapsed = currentTime - lastScale.time;
				double elapsedSec = elapsed / 1000.0;
				// The elapsed time is floored at 0.5 s, so even rapid updates may move 65 m.
				// Example: last 1000 m, 2 s later, projected 1200 m gives maxDelta 110, clamped to
				// 1110.
				if (elapsedSec < 0.5) {
					elapsedSec = 0.5;
				}
				double maxDelta = 50.0 + 30.0 * elapsedSec;
				double delta = projectedScale - lastScale.value;
				
				if (Math.abs(delta) > maxDelta) {
					projectedScale = lastScale.value + maxDelta * Math.copySign(1.0, delta);
				}
			}
			
			// The stored value and time change only when a position was accepted, so a missing fix
			// leaves the previous reference for the next call.
			lastScale.value = projectedScale;
			lastScale.time = currentTime;
		}
		
		HashSet seen = new HashSet();
		HashSet localSkipped = new HashSet();
		// fromSeq Integer.MIN_VALUE makes every open stop with a lower sequence than the base stop
		// a possible blocker.
		boolean blocked = hasNearbyPendingStop(
			orders, Integer.MIN_VALUE, baseStop.getRouteStop().getSequenceNumber(),
			batchRsids, seen, baseStopLat, baseStopLon, mapResult, projectedScale,
			localSkipped, allStopDistances, currentRouteScale, snList, isDetour
		);
		
		if (!blocked && !batchRsids.contains(bsid)) {
			batch.add(baseStop);
			seen.add(bsid);
		}
		
		// Only stops within 10 m of the base stop join it. A base stop without coordinates, or one
		// that is blocked, gets no companions.
		if (!blocked && (baseStopLat != 0.0 || baseStopLon != 0.0)) {
			ArrayList nearby = new ArrayList();
			
			for (Object orderObj : orders) {
				RouteStopView rstv = (RouteStopView)orderObj;
				long rsid = rstv.getRouteStop().getRsid();
				
				if (rstv.getRouteStop().getState() != 0) continue;
				if (batchRsids.contains(rsid) || seen.contains(rsid)) continue;
				
				if (AppUtils.calculateDistanceMeters(
					baseStopLat, baseStopLon, rstv.getStop().getLat(), rstv.getStop().getLon()) <= 10.0) {
					nearby.add(rstv);
					rstv.getRouteStop().getSequenceNumber();
				}
			}
			
			nearby.sort(new RouteComparators(4));
			// Each companion is checked only against the gap between the highest sequence added so
			// far and its own sequence, so a chain of nearby stops such as 7, 8, 9 can all join.
			int maxAddedSeq = baseStop.getRouteStop().getSequenceNumber();
			
			for (Object orderObj : nearby) {
				RouteStopView rstv = (RouteStopView)orderObj;
				int seq = rstv.getRouteStop().getSequenceNumber();
				long rsid = rstv.getRouteStop().getRsid();
				
				if (hasNearbyPendingStop(
					orders, maxAddedSeq, seq, batchRsids, seen,
					baseStopLat, baseStopLon, mapResult, projectedScale,
					localSkipped, allStopDistances, currentRouteScale, snList, isDetour)) {
					continue;
				}
				batch.add(rstv);
				seen.add(rsid);
				maxAddedSeq = Math.max(maxAddedSeq, seq);
			}
		}
		
		RouteStopView localCurrentStop = null;
		for (Object orderObj : orders) {
			RouteStopView rstv = (RouteStopView)orderObj;
			long rsid = rstv.getRouteStop().getRsid();
			
			if (rstv.getRouteStop().getState() != 0) continue;
			if (batchRsids.contains(rsid) || seen.contains(rsid)) continue;
			
			if (localCurrentStop == null || 
				rstv.getRouteStop().getSequenceNumber() < localCurrentStop.getRouteStop().getSequenceNumber()) {
				localCurrentStop = rstv;
			}
		}
		
		return new AnalyticsLogger(2, batch, localSkipped, 
			blocked ? Long.valueOf(bsid) : null);
	}
	
	public static ArrayList extractSequenceNumbers(ArrayList stops) {
		ArrayList result = new ArrayList();
		
		for (Object stopObj : stops) {
			RouteStopView stop = (RouteStopView)stopObj;
			result.add(stop.getRouteStop().getSequenceNumber());
		}
		
		return result;
	}
	
	public static Map getCachedStopMap(List orders, String cacheKey, ArrayList segments) {
		// The hash combines size, rsid, sequence number and coordinates, so changing any of them
		// forces a remap. It is computed outside the lock.
		long hash = orders.size();
		
		for (Object orderObj : orders) {
			RouteStopView rstv = (RouteStopView)orderObj;
			long itemHash = (rstv.getRouteStop().getRsid() * 31L + rstv.getRouteStop().getSequenceNumber()) * 31L;
			itemHash = (Double.doubleToLongBits(rstv.getStop().getLat()) + itemHash) * 31L;
			hash += (Double.doubleToLongBits(rstv.getStop().getLon()) + itemHash) * -7046029254386353131L;
		}
		
		synchronized (lock) {
			// On a hit the segments argument is ignored, so cacheKey must identify the route;
			// computeNextStopBatch passes the encoded polyline that the segments were decoded
			// from.
			if (cachedResult != null && cachedSize == hash && 
				cacheKey != null && cacheKey.equals(cachedKey)) {
				return cachedResult;
			}
			
			// The map is wrapped unmodifiable because the same instance is returned to every
			// caller until the orders or key change.
			Map result = Collections.unmodifiableMap(mapStopsToRoute(orders, segments));
			cachedKey = cacheKey;
			cachedSize = hash;
			cachedResult = result;
			return result;
		}
	}
	
	// Checks the open stops between fromSeq and toSeq; true if one of them must be visited first
	public static boolean hasNearbyPendingStop(List orders, int fromSeq, int toSeq,
		HashSet batchRsids, HashSet seen, double stopLat, double stopLon,
		Map mapResult, double projectedScale, HashSet localSkipped,
		Map allStopDistances, double currentRouteScale, Set snList, boolean isDetour) {
		
		// Candidates are open stops with fromSeq < seq < toSeq that are not already in the batch,
		// seen, or in AppConstants.pendingRequestIds.
		ArrayList pending = new ArrayList();
		
		for (Object orderObj : orders) {
			RouteStopView rstv = (RouteStopView)orderObj;
			if (rstv.getRouteStop().getState() != 0) continue;
			
			int seq = rstv.getRouteStop().getSequenceNumber();
			if (seq <= fromSeq || seq >= toSeq) continue;
			
			long rsid = rstv.getRouteStop().getRsid();
			if (batchRsids.contains(rsid) || seen.contains(rsid)) continue;
			if (AppConstants.pendingRequestIds.contains(rsid)) continue;
			
			pending.add(rstv);
		}
		
		pending.sort(new RouteComparators(2));
		
		boolean passedUnmapped = false;
		
		for (Object orderObj : pending) {
			RouteStopView rstv = (RouteStopView)orderObj;
			rstv.getRouteStop().getSequenceNumber();
			long rsid = rstv.getRouteStop().getRsid();
			
			// The route test applies only when the stop map exists, the user has an accepted
			// position and this stop was mapped; otherwise the 10 m test below is used.
			if (mapResult != null && projectedScale >= 0.0) {
				double[] distData = (double[])mapResult.get(rsid);
				double orderScale;
				if (distData != null) {
					orderScale = distData[0];
				} else {
					orderScale = -1.0;
				}
				
				if (orderScale >= 0.0) {
					// A mapped stop blocks if it lies no more than 50 m (150 m on a detour) behind
					// the user along the route. With the user at 1000 m, a stop at 960 blocks and
					// one at 900 does not.
					boolean isCloseToUser = orderScale >= projectedScale - (isDetour ? 150.0 : 50.0);
					
					// A stop further behind still blocks if allStopDistances puts it within
					// currentRouteScale meters of the route and it is not in snList. Values are
					// cast to Double, matching computeDistancesToRoute.
					if (!isCloseToUser && currentRouteScale > 0.0 && allStopDistances != null) {
						Double routeDist = (Double)allStopDistances.get(rsid);
						boolean isNearRoute = routeDist != null && routeDist <= currentRouteScale;
						boolean isSkipped = snList != null && snList.contains(rsid);
						
						if (isNearRoute && !isSkipped) {
							isCloseToUser = true;
						}
					}
					
					if (isCloseToUser) {
						return true;
					}
					// On a detour, once an unmapped stop has been passed, later mapped stops are
					// neither blocking nor recorded as skipped.
					if (isDetour && passedUnmapped) {
						continue;
					}
					// Stops recorded here remain in localSkipped even if a later stop in this loop
					// returns true.
					localSkipped.add(rsid);
					continue;
				}
			}
			
			// Without route data, a stop blocks only if it is within 10 m of the given point.
			if (AppUtils.calculateDistanceMeters(stopLat, stopLon, rstv.getStop().getLat(), rstv.getStop().getLon()) <= 10.0) {
				return true;
			}
			passedUnmapped = true;
		}
		
		return false;
	}
	
	public static void showSettingsDialog(Context ctx, List orders, String polylineData, MapLoadListener listener) {
		// This local dialog shadows the static field, so a settings dialog is never confirmed by
		// showMarkStopsDialog.
		AppCompatDialog dialog = new AppCompatDialog(ctx);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_route_options);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		DialogUtils.applyWindowParams(dialog, params);
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		
		TextView versionTv = (TextView)DialogUtils.findDialogViewWithParams(dialog, params, R.id.tv_version);
		AppUtils.loadSettings(ctx);
		
		// 0 and 8 are View.VISIBLE and View.GONE, so the version label is hidden when
		// AppConstants.isDebugBuild is true.
		int visibility = 0;
		if (AppConstants.isDebugBuild) {
			visibility = 8;
		}
		versionTv.setVisibility(visibility);
		
		NavigationClickListener navListener = new NavigationClickListener(ctx, 0);
		versionTv.setOnClickListener(navListener);
		
		CompoundButton locIconCheck = (CheckBox)dialog.findViewById(R.id.check_custom_location_icon);
		locIconCheck.setChecked(PrefsHelper.getBooleanWithDefault(ctx, "useCustomLocationIcon", true));
		SettingsCheckListener locIconListener = new SettingsCheckListener(ctx, 0);
		locIconCheck.setOnCheckedChangeListener(locIconListener);
		
		CompoundButton seqModeCheck = (CheckBox)dialog.findViewById(R.id.check_auto_mark_no_conf_dialog);
		seqModeCheck.setChecked(PrefsHelper.getBooleanWithDefault(ctx, "autoMarkSequentialMode", true));
		SettingsCheckListener seqModeListener = new SettingsCheckListener(ctx, 1);
		seqModeCheck.setOnCheckedChangeListener(seqModeListener);
		
		CompoundButton autoMarkCheck = (CheckBox)dialog.findViewById(R.id.check_show_confirm_dialog_sequential_mode);
		autoMarkCheck.setChecked(PrefsHelper.getBooleanWithDefault(ctx, "autoMarkShowConfirmDialog", true));
		SettingsCheckListener autoMarkListener = new SettingsCheckListener(ctx, 2);
		autoMarkCheck.setOnCheckedChangeListener(autoMarkListener);
		
		CompoundButton soundCheck = (CheckBox)dialog.findViewById(R.id.check_successful_sound);
		// Reading the preference also refreshes the shared playSoundEnabled flag.
		soundCheck.setChecked(playSoundEnabled = PrefsHelper.getBooleanWithDefault(ctx, "autoMarkStopPlaySound", true));
		SettingsCheckListener soundListener = new SettingsCheckListener(ctx, 3);
		soundCheck.setOnCheckedChangeListener(soundListener);
		
		CompoundButton option1Radio = (RadioButton)dialog.findViewById(R.id.radio_default_mode);
		CompoundButton option2Radio = (RadioButton)dialog.findViewById(R.id.radio_move_packed);
		selectedOption = PrefsHelper.getIntWithDefault(0, ctx, "autoMarkStopSelectedOption");
		if (selectedOption == 0) {
			option1Radio.setChecked(true);
		} else {
			option2Radio.setChecked(true);
		}
		
		SettingsCheckListener option1Listener = new SettingsCheckListener(ctx, 4);
		SettingsCheckListener option2Listener = new SettingsCheckListener(ctx, 5);
		option1Radio.setOnCheckedChangeListener(option1Listener);
		option2Radio.setOnCheckedChangeListener(option2Listener);
		
		// The saved distance falls back to AppConstants.maxStopsPerRoute when the preference is
		// missing.
		int savedDistance = PrefsHelper.getIntWithDefault(AppConstants.maxStopsPerRoute, ctx, "autoMarkStopDistance");
		boolean isMiles = PrefsHelper.getIntWithDefault(0, ctx, "unitOfLength") == 2;
		EditText distanceEditText = (EditText)dialog.findViewById(R.id.et_ms_distance_sequential_mode);
		SeekBar distanceSeekBar = (SeekBar)dialog.findViewById(R.id.sb_ms_distance_sequential_mode);
		TextView infoText = (TextView)dialog.findViewById(R.id.tv_ms_distance_sequential_mode_info);
		
		// Empty until BackgroundTask2 fills it on its own thread; DistanceUpdater reads the same
		// reference, so it must cope with a null value.
		AtomicReference routeSegments = new AtomicReference();
		DistanceUpdater distanceUpdater = new DistanceUpdater(dialog, infoText, routeSegments, distanceSeekBar, isMiles, ctx);
		
		// Route segments are loaded only when there is a polyline and at least one order.
		if (polylineData != null && !polylineData.isEmpty() && !orders.isEmpty()) {
			BackgroundTask2 task = new BackgroundTask2(polylineData, orders, dialog, routeSegments, distanceUpdater, 0);
			(new Thread(task)).start();
		}
		
		// The progress is set before the listener is attached, so setting the initial value does
		// not fire SeekBarChangeListener.
		distanceSeekBar.setProgress(savedDistance);
		SeekBarChangeListener seekBarListener = new SeekBarChangeListener(distanceEditText, ctx, distanceUpdater);
		distanceSeekBar.setOnSeekBarChangeListener(seekBarListener);
		
		// The text is set before the watcher is added, so the initial value is not echoed back to
		// the seek bar.
		distanceEditText.setText(String.valueOf(savedDistance));
		// Typed values are limited to the seek bar's own min and max range.
		RangeInputFilter filter = new RangeInputFilter(distanceSeekBar.getMin(), distanceSeekBar.getMax());
		InputFilter[] filters = new InputFilter[]{ filter };
		distanceEditText.setFilters(filters);
		
		EditTextClickListener editListener = new EditTextClickListener(distanceEditText, 0);
		distanceEditText.setOnClickListener(editListener);
		
		DistanceTextWatcher textWatcher = new DistanceTextWatcher(distanceEditText, distanceSeekBar, 0);
		distanceEditText.addTextChangedListener(textWatcher);
		
		TextView unitLabel = (TextView)dialog.findViewById(R.id.tv_measure_sequential_mode);
		// unitOfLength 2 selects "yd", and any other value selects "m"; the same value sets
		// isMiles above.
		String unit = PrefsHelper.getIntWithDefault(0, ctx, "unitOfLength") == 2 ? "yd" : "m";
		unitLabel.setText(ctx.getString(R.string.distanceTo) + " (" + unit + ")");
		
		Button cancelBtn = (Button)dialog.findViewById(R.id.btn_cancel);
		DismissOnClickListener cancelListener = new DismissOnClickListener(dialog, 2);
		cancelBtn.setOnClickListener(cancelListener);
		
		Button saveBtn = (Button)dialog.findViewById(R.id.btn_ok);
		ClickHandler2 saveListener = new ClickHandler2(2, listener, dialog);
		saveBtn.setOnClickListener(saveListener);
		
		dialog.show();
	}
	
	public static void showMarkStopsDialog(Context ctx, ArrayList orders, ConfirmListener listener) {
		ArrayList rsids = new ArrayList();
		
		for (Object orderObj : orders) {
			RouteStopView rstv = (RouteStopView)orderObj;
			rsids.add(rstv.getRouteStop().getRsid());
		}
		
		rsids.toString();
		// With confirmation off, stops are confirmed at once; with it on, a dialog with a
		// countdown is shown.
		boolean showConfirm = PrefsHelper.getBooleanWithDefault(ctx, "autoMarkShowConfirmDialog", true);
		
		if (!showConfirm) {
			ArrayList copy = new ArrayList(orders.size());
			for (Object order : orders) {
				// A null stop throws NullPointerException here, before any listener is called.
				Objects.requireNonNull(order);
				copy.add(order);
			}
			List unmodifiable = Collections.unmodifiableList(copy);
			
			boolean autoPlaySound = PrefsHelper.getBooleanWithDefault(ctx, "autoMarkStopPlaySound", true);
			playSoundEnabled = autoPlaySound;
			
			if (autoPlaySound) {
				try {
					// new Handler() binds to the calling thread's Looper. If that fails, the
					// exception is printed and confirmation still goes ahead without sound.
					Handler handler = new Handler();
					DelayedPlaySound delayedSound = new DelayedPlaySound(ctx, 2);
					handler.postDelayed(delayedSound, 300L);
				} catch (Exception e) {
					try {
						e.printStackTrace();
					} catch (Exception e2) {}
				}
			}
			
			// Called right away, before the delayed sound runs.
			listener.onConfirm(unmodifiable);
		} else {
			// Confirm the previous dialog before showing a new one
			if (dialog != null && dialog.isShowing()) {
				Button existingConfirmBtn = (Button)dialog.findViewById(R.id.btn_ok);
				existingConfirmBtn.performClick();
			}
			
			ArrayList copy = new ArrayList(orders.size());
			for (Object order : orders) {
				Objects.requireNonNull(order);
				copy.add(order);
			}
			List unmodifiable = Collections.unmodifiableList(copy);
			
			AppCompatDialog confirmDialog = new AppCompatDialog(ctx);
			confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			confirmDialog.setContentView(R.layout.dialog_confirm_mark_stop);
			
			WindowManager.LayoutParams params = new WindowManager.LayoutParams();
			DialogUtils.applyWindowParams(confirmDialog, params);
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			
			confirmDialog.getWindow().setAttributes(params);
			
			// Saved in the static field so the next call can confirm this dialog.
			dialog = confirmDialog;
			
			TextView tvMessage = (TextView)confirmDialog.findViewById(R.id.tv_message_confirm_mark);
			TextView tvSeqNum = (TextView)dialog.findViewById(R.id.tv_seq_num_marked);
			Drawable background = tvSeqNum.getBackground();
			
			if (unmodifiable.size() == 1) {
				RouteStopView selectedStopView = (RouteStopView)unmodifiable.get(0);
				String shopName = selectedStopView.getStop().getStopName();
				int sequenceNumber = selectedStopView.getRouteStop().getSequenceNumber();
				int idInt = selectedStopView.getRouteStop().getPackageId();
				
				tvSeqNum.setText(String.valueOf(sequenceNumber));
				// The package ID is added to a single stop's name only when
				// AppConstants.allowBackgroundSync is set; the multi-stop list always shows it.
				if (AppConstants.allowBackgroundSync) {
					shopName = shopName + " - ID: " + idInt;
				}
				tvMessage.setText(shopName);
				
				// The badge is tinted only when the stop has a non-empty color string, and the
				// text color follows ColorUtils2.isDarkColor.
				if (selectedStopView.getRouteStop().getColor() != null && 
					!selectedStopView.getRouteStop().getColor().isEmpty()) {
					int intColor = selectedStopView.getRouteStop().getIntColor();
					int textColor;
					
					background.setTint(intColor);
					if (ColorUtils2.isDarkColor(intColor)) {
						// -1 is ARGB 0xFFFFFFFF and -16777216 is 0xFF000000, the two text colors
						// used on the badge.
						textColor = -1;
					} else {
						textColor = -16777216;
					}
					tvSeqNum.setTextColor(textColor);
				}
			} else {
				// One line per stop in the form "seq) name - ID: package", with no trailing
				// newline.
				StringBuilder sb = new StringBuilder();
				
				for (int i = 0; i < unmodifiable.size(); i++) {
					RouteStopView stop = (RouteStopView)unmodifiable.get(i);
					sb.append(stop.getRouteStop().getSequenceNumber());
					sb.append(") ");
					sb.append(stop.getStop().getStopName());
					sb.append(" - ID: ");
					sb.append(stop.getRouteStop().getPackageId());
					if (i < unmodifiable.size() - 1) {
						sb.append("\n");
					}
				}
				
				tvMessage.setText(sb.toString());
				tvSeqNum.setText("#");
				
				int grayColor = ctx.getResources().getColor(R.color.gray, null);
				background.setTint(grayColor);
				int textColor = ColorUtils2.isDarkColor(grayColor) ? -1 : -16777216;
				tvSeqNum.setTextColor(textColor);
			}
			
			ProgressBar progressBar = (ProgressBar)dialog.findViewById(R.id.pb_confirm_mark_stop);
			// The bar starts full at 3; ProgressCountDownTimer receives this bar along with the
			// listener and stops.
			progressBar.setMax(3);
			progressBar.setProgress(3);
			
			TextView tvCountdown = (TextView)dialog.findViewById(R.id.tv_confirm_mark_countdown);
			
			Button btnCancel = (Button)dialog.findViewById(R.id.btn_cancel);
			ClickHandler3 cancelListener = new ClickHandler3(0, listener);
			btnCancel.setOnClickListener(cancelListener);
			
			Button btnOk = (Button)dialog.findViewById(R.id.btn_ok);
			ActionClickListener confirmListener = new ActionClickListener(2, ctx, listener, unmodifiable);
			btnOk.setOnClickListener(confirmListener);
			
			// Not cancelable, so the dialog closes only through its buttons or its timer, and the
			// back key cannot dismiss it without a decision.
			dialog.setCancelable(false);
			dialog.show();
			
			try {
				ProgressCountDownTimer countdownTimer = new ProgressCountDownTimer(
					progressBar, tvCountdown, listener, unmodifiable, ctx);
				// The started timer is kept in the static field. If it fails to start, the
				// exception is printed and the dialog stays open waiting for a button.
				timer = countdownTimer.start();
			} catch (Exception e) {
				try {
					e.printStackTrace();
				} catch (Exception e2) {}
			}
		}
	}
}
