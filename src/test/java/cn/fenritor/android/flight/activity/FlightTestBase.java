package cn.fenritor.android.flight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.flight.entity.commonentity.FlightTicketListingQueryInfo;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.bjmyhk.R;

import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.FlightServer;

/** Starts the server stand-in and opens screens as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public abstract class FlightTestBase {
    private static HttpServer server;

    @Before
    public void signIn() throws Exception {
        if (server == null) {
            server = FlightServer.start(0);
        }
        SharedPreferencesUtils.put(RequestForJson.SERVER_URL, "http://127.0.0.1:" + server.getAddress().getPort());
        SharedPreferencesUtils.put("APPTRAVELTYPE", "B2G");
        // These caches are static and outlive a test. They are cleared so one test's search,
        // change-ticket flag or screens cannot leak into the next. Screens are only forgotten, not
        // destroyed.
        CacheFlightCommonData.clearn_data();
        CacheFlightCommonData.isEndorse = false;
        opened.clear();
    }

    static CityContent city(String code, String name) {
        CityContent city = new CityContent();
        city.setCityCode(code);
        city.setCityName(name);
        // Only the three listed codes count as city codes ("1"). Airport codes such as PEK and PVG
        // get "0". The length check keeps shorter pieces such as "BJ" from matching.
        city.setIscitycode(code.length() == 3 && "BJS SHA CAN".contains(code) ? "1" : "0");
        return city;
    }

    /** The search form's query: a round trip when back is given. */
    static FlightTicketListingQueryInfo query(CityContent from, CityContent to, String date, String back) {
        FlightTicketListingQueryInfo info = new FlightTicketListingQueryInfo();
        // 1 means one way and 2 a round trip.
        info.setFlight_traveltype(back == null ? 1 : 2);
        info.setCfcityContent(from);
        info.setDdcityContent(to);
        info.setCfrq(date);
        info.setFhrq(back);
        return info;
    }

    /** The screens opened, the last on top. */
    static List<ActivityController<?>> opened = new ArrayList<>();

    /** Opens the listing, with the query as its extra when one is given. */
    static FlightTicketListingActivity open(FlightTicketListingQueryInfo info) {
        Intent intent = info == null ? new Intent() : new Intent().putExtra("ListingQueryInfo", info);
        return show(Robolectric.buildActivity(FlightTicketListingActivity.class, intent));
    }

    /** Opens the screen that the activity started last. */
    static <T extends Activity> T next(Activity activity, Class<T> type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Checks that the activity really started the expected screen before building it.
        // Robolectric hands out each started intent once, so a second call reads the next one. If
        // nothing was started, the intent is null and this throws.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return show(Robolectric.buildActivity(type, intent));
    }

    static <T extends Activity> T show(ActivityController<T> controller) {
        // setup() takes the screen through create, start and resume, as the system would.
        opened.add(controller.setup());
        return controller.get();
    }

    /** Leaves the screen on top. */
    static void back() {
        // Destroys the top screen in the order the system would. It throws when nothing is open.
        opened.remove(opened.size() - 1).pause().stop().destroy();
    }

    /** Taps the listed flight at the position. */
    static void tap(FlightTicketListingActivity activity, int position) {
        ListView list = list(activity);
        // The first visible row stands in as the clicked view for every position, so the position
        // alone picks the flight. The list must already have a laid-out child.
        list.performItemClick(list.getChildAt(0), position, 0);
        // Runs the work the click posted, such as a dialog or a toast.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the dialog's button and lets the dialog handle it. */
    static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Books the cabin screen's cabin and opens the screen that follows. */
    static <T extends Activity> T book(FlightTicketCabinListActivity cabin, Class<T> type) {
        cabin.findViewById(R.id.flightticketcabinlist_book).performClick();
        return next(cabin, type);
    }

    /** Runs the main looper, in steps of fake time, until the condition holds. */
    static void until(BooleanSupplier condition) throws InterruptedException {
        // At most 400 steps of 100 ms of fake time, which is 40 s. The 10 ms real sleep lets
        // replies from the server threads arrive. If the condition still fails after that, the
        // assertion below fails.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Opens a listing and waits until its search has ended. */
    static FlightTicketListingActivity search(FlightTicketListingQueryInfo info) throws InterruptedException {
        final FlightTicketListingActivity activity = open(info);
        // A search has ended either on the error view or once loading has stopped and the sort bar
        // shows.
        until(() -> errorShown(activity)
                || !activity.isAsyncLoading && activity.sort_lineral.getVisibility() == View.VISIBLE);
        return activity;
    }

    static boolean errorShown(FlightTicketListingActivity activity) {
        return activity.findViewById(R.id.flightlistingticketinfo_fragment_contenterrorlayout)
                .getVisibility() == View.VISIBLE;
    }

    static ListView list(FlightTicketListingActivity activity) {
        return activity.findViewById(R.id.flightlistingticketinfo_fragment_lv);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The text of the title bar's line at the index: 0 the title, 1 the line under it. */
    static String text(TopView topview, int index) {
        return ((TextView) topview.getChildAt(index)).getText().toString();
    }
}
