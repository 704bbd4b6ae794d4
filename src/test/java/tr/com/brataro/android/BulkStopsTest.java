/*
 * Robolectric tests for three stop-management screens: merging duplicate stops, bulk-editing stops
 * picked in a chooser list, and filtering that chooser. Each test signs in through
 * StopFormTest.signIn and seeds stops straight into the DB with AddStopsTest.stop. It then drives
 * the activity by clicking its views. Finally it checks either the activity's fields or the stop
 * and route tables. Background work is awaited with StandIn.await before any assertion, and
 * cleanup after each test is handed to StopFormTest.blanks.
 */
package tr.com.brataro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import tr.com.brataro.android.activity.BulkEditStopActivity;
import tr.com.brataro.android.activity.ChooserActivity;
import tr.com.brataro.android.activity.DedupeStopActivity;
import tr.com.brataro.android.activity.SubscriptionActivity;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.Route;
import tr.com.brataro.android.database.RouteStop;
import tr.com.brataro.android.database.Stop;
import unnamed.StopGroup;

/** Job 9: bulk edit stops, remove duplicate stops, pick from a list. */
@RunWith(RobolectricTestRunner.class)
public class BulkStopsTest {

    /**
     * Runs after every test and reuses StopFormTest's cleanup, so both classes leave the same
     * state behind.
     */
    @After
    public void blanks() {
        new StopFormTest().blanks();
    }

    /**
     * Returns stop names in the order getAll("stopName") gives them, which the assertions expect
     * to be alphabetical; duplicates are kept, so two stops named Bakery appear as two entries.
     */
    static List<String> names(DB db) {
        return db.getStopDao().getAll("stopName").stream().map(Stop::getStopName).collect(Collectors.toList());
    }

    /**
     * Gives the list a fixed 1000 by 2000 pixel size and lays it out so the RecyclerView binds its
     * rows; without this, getChildAt and the row-text reads find nothing under Robolectric.
     */
    static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
    }

    @Test
    public void duplicateStopsMergeIntoOneAndKeepTheirRoute() throws Exception {
        Activity intro = StopFormTest.signIn("dedupe@example.com");
        DB db = DB.getDatabase(intro);
        AddStopsTest.stop(db, "Bakery", "3 Maple Street, Maple Grove", 40.719760, -74.009191);
        // Keeps the second Bakery's id because the route points at this copy, which lets the test
        // show the merge moves route entries onto the kept stop instead of dropping them.
        long copy = AddStopsTest.stop(db, "Bakery", "3 Maple Street, Maple Grove", 40.719760, -74.009191);
        AddStopsTest.stop(db, "Florist", "17 Oak Avenue, Maple Grove", 40.761157, -73.959881);
        Route route = new Route();
        route.setName("Thursday");
        long rid = db.getRouteDao().insertRoute(route);
        RouteStop rs = new RouteStop();
        rs.setRouteId(rid);
        rs.setStopId(copy);
        rs.setSequenceNumber(1);
        db.getRouteStopsDao().insertRouteStop(rs);

        DedupeStopActivity dedupe = Robolectric.buildActivity(DedupeStopActivity.class, new Intent(intro, DedupeStopActivity.class)).setup().get();
        // With both name and address checked, the two Bakery rows match while Florist differs on
        // both, so exactly one group is expected.
        dedupe.nameCheck.performClick();
        dedupe.addressCheck.performClick();
        assertTrue(!dedupe.dedupeButton.isShown()); // the results show only after a search
        dedupe.applyButton.performClick();
        // The search finishes off the main thread, so the test waits until groups is filled and
        // the adapter is set before counting.
        StandIn.await(() -> !dedupe.groups.isEmpty() && dedupe.groupList.getAdapter() != null);
        assertEquals(1, dedupe.groups.size());
        assertTrue(dedupe.dedupeButton.isShown() && !dedupe.applyButton.isShown()); // the results take the options' place
        dedupe.selectAllCheck.performClick();
        dedupe.dedupeButton.performClick();
        // After the merge the three stops become two.
        StandIn.await(() -> db.getStopDao().getAll("stopName").size() == 2);
        assertEquals(List.of("Bakery", "Florist"), names(db));
        // The route still lists Bakery even though its own stop row is gone, so its entry now
        // points at the kept stop.
        assertEquals(List.of("Bakery"), AddStopsTest.routeStops(db, rid));
        // The copy's id no longer resolves, so the merge kept the first Bakery row and deleted the
        // second.
        assertNull(db.getStopDao().getStop(copy));
    }

    @Test
    public void bulkEditPicksStopsFromTheListAndSendsUnpaidUsersToPay() throws Exception {
        Activity intro = StopFormTest.signIn("bulk@example.com");
        DB db = DB.getDatabase(intro);
        AddStopsTest.stop(db, "Bakery", "3 Maple Street, Maple Grove", 40.719760, -74.009191);
        AddStopsTest.stop(db, "Florist", "17 Oak Avenue, Maple Grove", 40.761157, -73.959881);
        AddStopsTest.stop(db, "Grocer", "42 Birch Lane, Maple Grove", 40.722573, -74.010443);

        BulkEditStopActivity bulk = Robolectric.buildActivity(BulkEditStopActivity.class, new Intent(intro, BulkEditStopActivity.class)).setup().get();
        StandIn.await(() -> bulk.allStops.size() == 3);
        bulk.summaryText.performClick();
        // Tapping the summary starts ChooserActivity, and StandIn.next returns that started
        // activity.
        ChooserActivity chooser = StandIn.next(bulk, ChooserActivity.class);
        layout(chooser.recyclerView);
        assertEquals(List.of("Bakery", "Florist", "Grocer"), StandIn.texts(chooser.recyclerView));
        // Taps the first and third rows, Bakery and Grocer, so two stops are picked.
        chooser.recyclerView.getChildAt(0).findViewById(R.id.linearLayoutSmsPlugin).performClick();
        chooser.recyclerView.getChildAt(2).findViewById(R.id.linearLayoutSmsPlugin).performClick();
        chooser.selectButton.performClick();
        assertTrue(chooser.isFinishing());
        // Delivers the chooser's result code and intent to the bulk screen, as if its
        // onActivityResult had run.
        shadowOf(bulk).receiveResult(chooser.getIntent(), shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        // The summary shows stops_to_update formatted with 2, one for each picked row.
        assertEquals(bulk.getString(R.string.stops_to_update, 2), bulk.summaryText.getText().toString());

        bulk.filterGroup.check(2131362885); // the star edit: its choice keeps the edit picked
        // Toggling unfavorite and then favorite must leave the filter group's checked id as it
        // was, which the next line asserts.
        bulk.radioUnfavorite.performClick();
        bulk.radioFavorite.performClick();
        assertEquals(2131362885, bulk.filterGroup.getCheckedRadioButtonId());
        bulk.filterGroup.check(2131362892); // the group-name edit
        bulk.nextButton.performClick();
        bulk.tagInput.setText("North");
        // Applying as an account that has not paid starts SubscriptionActivity instead of saving.
        bulk.applyButton.performClick();
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(bulk).getNextStartedActivity().getComponent().getClassName());
        // No stop received the group name "North", so the edit was not written.
        assertTrue(db.getStopDao().getAll("stopName").stream().allMatch(s -> s.getGroupName() == null));
    }

    /** Runs the duplicate search with the checked criteria and returns the groups' sizes. */
    static List<Integer> search(DedupeStopActivity dedupe) throws Exception {
        // Remembers the current adapter, because each search installs a new one; that change is
        // how completion is detected, even when the result is empty.
        Object before = dedupe.groupAdapter;
        dedupe.applyButton.performClick();
        StandIn.await(() -> dedupe.groupAdapter != before);
        // The double cast lets groups be read as StopGroup entries, and each group maps to the
        // size of its duplicates list; for example, the two Bakery rows matched by name give [2].
        return ((List<StopGroup>) (List<?>) dedupe.groups).stream().map(g -> g.duplicates.list.size()).collect(Collectors.toList());
    }

    @Test
    public void theCheckedCriteriaDecideWhichStopsAreDuplicates() throws Exception {
        Activity intro = StopFormTest.signIn("criteria@example.com");
        DB db = DB.getDatabase(intro);
        // Two stops share a name and two share an address, so the checked criteria alone decide
        // the grouping.
        AddStopsTest.stop(db, "Bakery", "3 Maple Street, Maple Grove", 40.719760, -74.009191);
        AddStopsTest.stop(db, "Bakery", "17 Oak Avenue, Maple Grove", 40.761157, -73.959881);
        AddStopsTest.stop(db, "Florist", "17 Oak Avenue, Maple Grove", 40.761157, -73.959881);
        DedupeStopActivity dedupe = Robolectric.buildActivity(DedupeStopActivity.class, new Intent(intro, DedupeStopActivity.class)).setup().get();
        assertEquals(2, dedupe.modeGroup.getChildCount()); // only the two modes the search reads
        dedupe.nameCheck.performClick();
        // With only one criterion checked, the alternate mode cannot be chosen.
        assertFalse(dedupe.alternateRadio.isEnabled());
        // Name only: the two Bakery rows form one group of 2.
        assertEquals(List.of(2), search(dedupe));
        dedupe.addressCheck.performClick();
        assertTrue(dedupe.alternateRadio.isEnabled());
        // Name and address in the default mode give one group of all three: the first Bakery
        // shares nothing with Florist but is joined to it through the Oak Avenue Bakery.
        assertEquals(List.of(3), search(dedupe));
        dedupe.alternateRadio.performClick();
        // Alternate mode finds no group, since no two stops share both name and address, and the
        // empty result hides groupList.
        assertEquals(List.of(), search(dedupe));
        assertEquals(View.GONE, dedupe.groupList.getVisibility());
        dedupe.nameCheck.performClick();
        // Unchecking name returns the mode to default, because alternate needs both criteria.
        assertTrue(dedupe.defaultRadio.isChecked());
        // Address only: the Oak Avenue Bakery and Florist form one group of 2.
        assertEquals(List.of(2), search(dedupe));
        // Searching alone deletes nothing; all three stops remain.
        assertEquals(List.of("Bakery", "Bakery", "Florist"), names(db));
    }

    @Test
    public void theChooserFiltersBySearchAndSelectsAllItShows() throws Exception {
        Activity intro = StopFormTest.signIn("chooser@example.com");
        DB db = DB.getDatabase(intro);
        AddStopsTest.stop(db, "Bakery", "3 Maple Street, Maple Grove", 40.719760, -74.009191);
        AddStopsTest.stop(db, "Florist", "17 Oak Avenue, Maple Grove", 40.761157, -73.959881);
        AddStopsTest.stop(db, "Grocer", "42 Birch Lane, Maple Grove", 40.722573, -74.010443);
        BulkEditStopActivity bulk = Robolectric.buildActivity(BulkEditStopActivity.class, new Intent(intro, BulkEditStopActivity.class)).setup().get();
        StandIn.await(() -> bulk.allStops.size() == 3);
        bulk.summaryText.performClick();
        ChooserActivity chooser = StandIn.next(bulk, ChooserActivity.class);
        // "ER" matches Bakery and Grocer but not Florist, so the filter ignores case.
        chooser.searchField.setText("ER");
        StandIn.await(() -> chooser.filteredItems.size() == 2);
        layout(chooser.recyclerView);
        assertEquals(List.of("Bakery", "Grocer"), StandIn.texts(chooser.recyclerView));
        // The status icon selects every row the filter shows, so only the two visible stops are
        // returned.
        chooser.statusIcon.performClick();
        chooser.selectButton.performClick();
        shadowOf(bulk).receiveResult(chooser.getIntent(), shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals(List.of("Bakery", "Grocer"), ((List<Stop>) (List<?>) bulk.pendingStops).stream().map(Stop::getStopName).collect(Collectors.toList()));
    }
}
