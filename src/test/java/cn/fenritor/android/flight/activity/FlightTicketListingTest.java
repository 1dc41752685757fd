/*
 * Exercises the flight listing screen under Robolectric, opening activities through FlightTestBase
 * against the local FlightServer. Results are read from views, from the static caches in
 * CacheFlightCommonData and from the XML of the request the listing sent. A search polls in rounds
 * counted by requestCount. Tests wait with search() or until(), and some point the app at
 * answering(), which returns one fixed JSON body. Since state lives in static caches and
 * preferences, each test relies on signIn() resetting them, and failuresShowTheirViews calls it
 * again part way through.
 */
package cn.fenritor.android.flight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.flightcache.CacheFlightB2GData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.flight.adapter.b2gadapter.FlightTickLisAdapter;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightGetOrderBaseInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightTicketListingQueryInfo;
import cn.fenritor.android.flight.response.commonresponse.FlightGetOrderInfoByNoResponse;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.bjmyhk.R;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class FlightTicketListingTest extends FlightTestBase {
    /**
     * A fixed date keeps requests alike from run to run; BJS and SHA are in city()'s list, so both
     * cities get iscitycode "1".
     */
    static FlightTicketListingQueryInfo bjsToSha() {
        return query(city("BJS", "北京"), city("SHA", "上海"), "2027-01-05", null);
    }

    /**
     * Reads the fragment adapter's data rather than the ListView, so the list is the flights in
     * their current sorted and screened order.
     */
    static List<String> numbers(FlightTicketListingActivity activity) {
        List<String> numbers = new ArrayList<>();
        for (FilghtTicketListingInfo flight : activity.infoFragment.getAdaper().getDatas()) {
            numbers.add(flight.getHbh());
        }
        return numbers;
    }

    @Test
    public void oneWaySearchPollsUntilAllCarriersAreOut() throws Exception {
        FlightTicketListingActivity activity = search(bjsToSha());
        // The listing asks again until the server reports every carrier; for this route that ends
        // after three requests.
        assertEquals(3, activity.requestCount);
        assertEquals("北京-上海 共5条", text(activity.topview, 0) + " " + text(activity.topview, 1));
        assertEquals(Arrays.asList("CA1501", "MU5102", "HU4625*", "CZ3907", "CZ6101"), numbers(activity));
        assertEquals(View.GONE, activity.progress_bar_layout.getVisibility());
        assertEquals(View.VISIBLE, activity.sort_lineral.getVisibility());
        // The progress text keeps its last value, five flights found, even though its layout is
        // now gone.
        assertEquals("正在查询... 已查询到5个航班", activity.progress_bar_tv.getText().toString());
        // The sent request stays in CacheFlightCommonData.goSearchRequest, so its XML can be
        // checked after the search.
        assertTrue(CacheFlightCommonData.goSearchRequest.toXML().contains("<cfszmbs>1</cfszmbs><ddszmbs>1</ddszmbs>"));
    }

    /** Points the app at a server that gives every search the same answer. */
    static HttpServer answering(String json) throws Exception {
        // Port 0 lets the system pick a free port, which is read back from getAddress() for the
        // stored address.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = json.getBytes();
            // The declared length equals body.length, so the response is sent with a fixed length
            // and then closed.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Overrides the address signIn() stored, so every request goes here until the next @Before
        // or a later override.
        SharedPreferencesUtils.put(RequestForJson.SERVER_URL, "http://127.0.0.1:" + server.getAddress().getPort());
        return server;
    }

    @Test
    public void pollingStopsAfterFifteenRounds() throws Exception {
        // The same answer comes back every round without reporting all carriers out, so polling
        // can only end at Max_Request_Count.
        HttpServer endless = answering("{\"success\":true,\"sid\":\"S\",\"sfhywfhhb\":\"0\",\"hbjh\":[]}");
        FlightTicketListingActivity activity = search(bjsToSha());
        // Stopped only after search() returns, since search() waits for the final round.
        endless.stop(0);
        assertEquals(FlightTicketListingActivity.Max_Request_Count, activity.requestCount);
        assertEquals("正在查询... 已查询到0个航班", activity.progress_bar_tv.getText().toString());
    }

    @Test
    public void rowsFollowTheListingRules() throws Exception {
        // Stored before the search because rows read it when they are built; with "0" the first
        // row's refund view is gone.
        SharedPreferencesUtils.put("ShowFlightTgqXs", "0");
        FlightTicketListingActivity activity = search(bjsToSha());
        ListView list = list(activity);
        // A null convertView makes the adapter inflate a new row for each position.
        View ca = list.getAdapter().getView(0, null, list);
        assertEquals("准点率:92.5%", text(ca, R.id.flight_ticketlisting_adapteritem_frt));
        assertEquals("北京首都T3", text(ca, R.id.flight_ticketlisting_adapteritem_dtm));
        assertEquals("上海虹桥T2", text(ca, R.id.flight_ticketlisting_adapteritem_arrivecity));
        assertEquals("国航", text(ca, R.id.flight_ticketlisting_adapteritem_flight_name));
        assertEquals("1240", text(ca, R.id.flight_ticketlisting_adapteritem_ticketprice));
        assertEquals(View.GONE, ca.findViewById(R.id.flight_ticketlisting_adapteritem_refund).getVisibility());
        View mu = list.getAdapter().getView(1, null, list);
        assertEquals(View.GONE, mu.findViewById(R.id.flight_ticketlisting_adapteritem_frtline).getVisibility());
        assertEquals(View.VISIBLE, mu.findViewById(R.id.itemlist_weiimg).getVisibility());
        View hu = list.getAdapter().getView(2, null, list);
        assertEquals("获取特价", text(hu, R.id.flight_ticketlisting_adapteritem_ticketpricetv));
        assertEquals(View.GONE, hu.findViewById(R.id.flight_ticketlisting_adapteritem_ticketprice).getVisibility());
        assertEquals("HU4625* 共享", text(hu, R.id.flight_ticketlisting_adapteritem_flight_fno));
        View cz = list.getAdapter().getView(3, null, list);
        assertEquals("00:40", text(cz, R.id.flight_ticketlisting_adapteritem_arrivetime));
        assertEquals("+1", text(cz, R.id.flight_ticketlisting_adapteritem_twotime));
        assertEquals("经停", text(cz, R.id.flight_ticketlisting_adapteritem_jingting_tv));
        assertEquals("已售罄", text(cz, R.id.flight_ticketlisting_adapteritem_ticketstate));
        assertEquals(View.VISIBLE, cz.findViewById(R.id.flight_ticketlisting_adapteritem_ticketstate).getVisibility());
        // Passing the CZ3907 row as convertView makes the adapter reuse it, so these checks show a
        // reused row is reset: the +1 cleared and the sold-out label hidden.
        View through = list.getAdapter().getView(4, cz, list);
        assertEquals("通程", text(through, R.id.flight_ticketlisting_adapteritem_jingting_tv));
        assertEquals("南京", text(through, R.id.flight_ticketlisting_adapteritem_jingtingcs_tv));
        assertEquals("", text(through, R.id.flight_ticketlisting_adapteritem_twotime));
        assertEquals(2, ((android.view.ViewGroup) through.findViewById(R.id.flight_ticketlisting_adapteritem_theme_layout)).getChildCount());
        assertEquals(View.GONE, through.findViewById(R.id.flight_ticketlisting_adapteritem_ticketstate).getVisibility());
    }

    @Test
    public void travelApplicationSearchSendsItsTravellers() throws Exception {
        SharedPreferencesUtils.put("APPTRAVELTYPE", "B2G");
        Contact contact = new Contact();
        contact.setEmpId("E7");
        contact.setErk("R7");
        FlightTicketListingQueryInfo info = bjsToSha();
        // cllx 1 sends the application number with the search; the last step shows that cllx 0
        // leaves sqdh out although info still holds it.
        info.setCllx(1);
        info.setSqdh("SQ42");
        info.setCxrjh(Arrays.asList(contact));
        search(info);
        assertTrue(CacheFlightCommonData.goSearchRequest.toXML().contains(
                "<cllx>1</cllx><sqdh>SQ42</sqdh>"));
        // Each traveller goes out with cxrlx 3, its employee id and its erk value.
        assertTrue(CacheFlightCommonData.goSearchRequest.toXML().contains(
                "<cxrjh><cxr><cxrlx>3</cxrlx><cxrid>E7</cxrid><ygzj>R7</ygzj></cxr></cxrjh>"));
        // The travellers are also copied into CacheData.Contacts.
        assertEquals(Arrays.asList(contact), CacheData.Contacts);

        // With no traveller list, CacheData.Contacts keeps the one contact from the previous
        // search, and the request carries an empty cxrjh element.
        info.setCxrjh(null);
        search(info);
        assertEquals(1, CacheData.Contacts.size());
        assertTrue(CacheFlightCommonData.goSearchRequest.toXML().contains("<cxrjh></cxrjh>"));
        info.setCllx(0);
        search(info);
        assertFalse(CacheFlightCommonData.goSearchRequest.toXML().contains("sqdh"));
    }

    @Test
    public void changeTicketSearchNormalisesCitiesAndSendsTheOrder() throws Exception {
        // Change-ticket mode takes the order number from the cached order response, so both are
        // set before the listing opens.
        CacheFlightCommonData.isEndorse = true;
        FlightGetOrderBaseInfo order = new FlightGetOrderBaseInfo();
        order.setDdbh("D2027");
        CacheFlightCommonData.flightgetorderinfobynoresponse = new FlightGetOrderInfoByNoResponse();
        CacheFlightCommonData.flightgetorderinfobynoresponse.setJbxx(order);
        // PEK and PVG are given, yet the request below carries BJS and SHA.
        final FlightTicketListingActivity activity = open(query(city("PEK", "北京"), city("PVG", "上海"), "2027-01-05", null));
        // This mode shows a progress dialog instead of polling, so requestCount stays 0 and the
        // dialog is dismissed once rows arrive.
        assertTrue(ShadowAlertDialog.getLatestDialog() instanceof android.app.ProgressDialog);
        until(() -> list(activity).getAdapter().getCount() > 1);
        assertEquals(Arrays.asList("CA1501", "MU5102", "HU4625*", "CZ3907", "CZ6101"), numbers(activity));
        assertFalse(ShadowAlertDialog.getLatestDialog().isShowing());
        assertEquals(0, activity.requestCount);
        String request = CacheFlightCommonData.goSearchRequest.toXML();
        assertTrue(request.contains("<cfcs>BJS</cfcs><ddcs>SHA</ddcs>") && request.contains("<ddbh>D2027</ddbh>"));
    }

    @Test
    public void failuresShowTheirViews() throws Exception {
        // Port 9 on the loopback address is expected to have no server, so the request fails and
        // the network-failure view shows.
        SharedPreferencesUtils.put(RequestForJson.SERVER_URL, "http://127.0.0.1:9");
        final FlightTicketListingActivity activity = search(bjsToSha());
        View error = activity.findViewById(R.id.flightlistingticketinfo_fragment_contenterrorlayout);
        assertEquals("重新加载", text(error, R.id.contenterror_title));
        assertEquals("网络连接失败，请检查网络后重试", text(error, R.id.contenterror_message));
        // Compares the resource the drawable was created from, since drawables cannot be compared
        // directly.
        assertEquals(R.mipmap.system_exception, shadowOf(((ImageView) error.findViewById(R.id.contenterror_img)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, error.findViewById(R.id.contenterror_other).getVisibility());

        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, a new search shows the no-network variant: the title is hidden,
        // and the other button opens wireless settings.
        shadowOf(manager).setActiveNetworkInfo(null);
        activity.dorequestData();
        until(() -> errorShown(activity));
        assertEquals(View.GONE, error.findViewById(R.id.contenterror_title).getVisibility());
        error.findViewById(R.id.contenterror_other).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // Calls the @Before again to restore the server address and reset the caches before the
        // next case.
        signIn();
        // BJS and PEK both name the same city, so the server answers with an error message, shown
        // with its retry button.
        error = search(query(city("BJS", "北京"), city("PEK", "北京"), "2027-01-05", null)).findViewById(R.id.flightlistingticketinfo_fragment_contenterrorlayout);
        assertEquals("服务异常", text(error, R.id.contenterror_title));
        assertEquals("出发城市和到达城市不能相同", text(error, R.id.contenterror_message));
        assertEquals(View.VISIBLE, error.findViewById(R.id.contenterror_retry).getVisibility());
    }

    @Test
    public void noFlightsOffersToSearchAgain() throws Exception {
        // The server has no flights for BJS to NKG; the message names both cities, and the retry
        // button is hidden.
        final FlightTicketListingActivity activity = search(query(city("BJS", "北京"), city("NKG", "南京"), "2027-01-05", null));
        View error = activity.findViewById(R.id.flightlistingticketinfo_fragment_contenterrorlayout);
        assertEquals("未查询到北京到南京的直飞航班,请尝试更改查询条件重新查询", text(error, R.id.contenterror_message));
        assertEquals(View.GONE, error.findViewById(R.id.contenterror_retry).getVisibility());
        // The left button searches again with the cached request, so changing its arrival city
        // here turns the retry into a five-flight search.
        CacheFlightCommonData.goSearchRequest.setDdcs("SHA");
        error.findViewById(R.id.contenterror_left).performClick();
        until(() -> !activity.isAsyncLoading);
        assertEquals(5, numbers(activity).size());
        assertEquals(View.GONE, error.getVisibility());

        // A successful answer with no list field gives the same no-flights message as an empty
        // one.
        HttpServer noList = answering("{\"success\":true,\"sfhywfhhb\":\"1\"}");
        error = search(bjsToSha()).findViewById(R.id.flightlistingticketinfo_fragment_contenterrorlayout);
        noList.stop(0);
        assertEquals("未查询到北京到上海的直飞航班,请尝试更改查询条件重新查询", text(error, R.id.contenterror_message));
    }

    @Test
    public void changingTheDateMidSearchDropsTheOldRounds() throws Exception {
        // Opened without waiting, so polling is still under way when the date changes.
        final FlightTicketListingActivity activity = open(bjsToSha());
        until(() -> list(activity).getAdapter().getCount() > 1);
        // Each tap moves the date a day on, so two taps turn 2027-01-05 into 2027-01-07.
        activity.findViewById(R.id.flightlisting_calender_after).performClick();
        activity.findViewById(R.id.flightlisting_calender_after).performClick();
        until(() -> !activity.isAsyncLoading);
        // Waits a further 300 ms of real time after loading ends, so late answers from earlier
        // dates have time to land; a count still at 3 shows they were not counted.
        final long end = System.currentTimeMillis() + 300;
        until(() -> System.currentTimeMillis() > end);
        assertEquals(3, activity.requestCount);
        assertEquals("2027-01-07", CacheFlightCommonData.goSearchRequest.getCfrq());
    }

    @Test
    public void sortAndScreenByCarrier() throws Exception {
        final FlightTicketListingActivity activity = search(bjsToSha());
        activity.findViewById(R.id.flightlisting_sort_price).performClick();
        // The price sort gives this order; the time sort below differs from the server's order
        // only in its last two flights.
        assertEquals(Arrays.asList("HU4625*", "CZ6101", "CZ3907", "MU5102", "CA1501"), numbers(activity));
        activity.findViewById(R.id.flightlisting_sort_time).performClick();
        assertEquals(Arrays.asList("CA1501", "MU5102", "HU4625*", "CZ6101", "CZ3907"), numbers(activity));
        activity.findViewById(R.id.flightlisting_sort_screen).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Picks the fourth carrier in the screen dialog; confirming leaves only the two CZ
        // flights.
        shadowOf(dialog).clickOnItem(3);
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("CZ6101", "CZ3907"), numbers(activity));

        activity.dorequestData();
        until(() -> !activity.isAsyncLoading);
        assertEquals(Arrays.asList("CZ6101", "CZ3907"), numbers(activity));
        assertEquals(3, activity.requestCount);
        assertEquals("共2条", text(activity.topview, 1));
    }

    @Test
    public void pickingAFlightChecksSeatsLoadingAndCodeshare() throws Exception {
        // Opened without waiting, so the first tap comes while loading and brings up the warning
        // that a cheaper flight may still come in.
        final FlightTicketListingActivity activity = open(bjsToSha());
        until(() -> list(activity).getAdapter().getCount() > 1);
        tap(activity, 0);
        AlertDialog waiting = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("航班加载还未结束，现在预订有可能不是最低价航班！", shadowOf(waiting).getMessage().toString());
        click(waiting, AlertDialog.BUTTON_POSITIVE);
        // Confirming the warning opens the cabin screen, whose title is the flight number.
        FlightTicketCabinListActivity cabin = next(activity, FlightTicketCabinListActivity.class);
        assertEquals("CA1501", text(cabin.topview, 0));

        until(() -> !activity.isAsyncLoading);
        // Position 3 is CZ3907, which is sold out, so only a toast appears and no screen starts.
        tap(activity, 3);
        assertEquals("该航班已售罄，不能预订，请选择其它航班预订!", ShadowToast.getTextOfLatestToast());
        tap(activity, 5);
        // next() already took the cabin screen's intent, so null here means tapping position 5,
        // past the five flights, started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // HU4625* is a codeshare; its dialog names the operating flight, and confirming passes the
        // flight on with the listing's sid.
        tap(activity, 2);
        AlertDialog codeshare = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(shadowOf(codeshare).getMessage().toString().contains("实际承运航班号是 CA1519"));
        click(codeshare, AlertDialog.BUTTON_POSITIVE);
        FilghtTicketListingInfo picked = (FilghtTicketListingInfo) shadowOf(activity).getNextStartedActivity()
                .getSerializableExtra(FlightTickLisAdapter.TICKETLISTINGINFO);
        assertEquals("HU4625*", picked.getHbh());
        assertEquals(activity.sid, picked.getSid());
    }

    @Test
    public void scrollingUpHidesTheSortBarAndFooter() throws Exception {
        FlightTicketListingActivity activity = search(bjsToSha());
        ListView list = list(activity);
        // Dragging from y 400 to 300 moves the finger up; after the animation time the footer is
        // gone and the sort bar is shifted down by its own height.
        drag(list, 400, 300);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(0, list.getFooterViewsCount());
        assertEquals(activity.sort_lineral.getHeight(), activity.sort_lineral.getTranslationY(), 0.1);
        // The opposite drag brings back the footer and the sort bar's zero offset.
        drag(list, 300, 400);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(1, list.getFooterViewsCount());
        assertEquals(0, activity.sort_lineral.getTranslationY(), 0.1);
    }

    /**
     * Sends down, move and up at x 100 within 60 ms, timed from uptimeMillis as real touch events
     * are.
     */
    private static void drag(View view, float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void leavingTheGoLegClearsTheSearch() throws Exception {
        final FlightTicketListingActivity go = open(query(city("BJS", "北京"), city("SHA", "上海"), "2027-01-05", "2027-01-08"));
        // Waits until rows have arrived while the round trip's go leg is still polling.
        until(() -> go.isAsyncLoading && list(go).getAdapter().getCount() > 1);
        // Puts a key with a null value, so isEmpty() afterwards shows that back() cleared the map.
        CacheFlightCommonData.travelDataMap.put("GO_FLIGHT_DATA", null);
        // Leaving the go leg clears both requests and the map, and ends polling: the count does
        // not grow over 2 s of fake time.
        back();
        assertNull(CacheFlightCommonData.goSearchRequest);
        assertNull(CacheFlightCommonData.backSearchRequest);
        assertTrue(CacheFlightCommonData.travelDataMap.isEmpty());
        int rounds = go.requestCount;
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(rounds, go.requestCount);

        // A change-ticket listing cleans up differently: leaving it resets the mode flag and the
        // order but keeps the go request.
        CacheFlightCommonData.isEndorse = true;
        CacheFlightCommonData.flightgetorderinfobynoresponse = new FlightGetOrderInfoByNoResponse();
        final FlightTicketListingActivity endorse = open(bjsToSha());
        until(() -> list(endorse).getAdapter().getCount() > 1);
        back();
        assertFalse(CacheFlightCommonData.isEndorse);
        assertNull(CacheFlightCommonData.flightgetorderinfobynoresponse);
        assertEquals("BJS", CacheFlightCommonData.goSearchRequest.getCfcs());
    }

    @Test
    public void backingOutOfARoundTripClearsEachLegInTurn() throws Exception {
        // The back leg's request swaps the two cities and uses the return date; PEK is kept as
        // given.
        FlightTicketListingActivity go = search(query(city("PEK", "北京"), city("SHA", "上海"), "2027-01-05", "2027-01-08"));
        assertTrue(CacheFlightCommonData.backSearchRequest.toXML().contains(
                "<cfcs>SHA</cfcs><ddcs>PEK</ddcs><cfrq>2027-01-08</cfrq><cfszmbs>1</cfszmbs><cllx>"));
        tap(go, 0);
        // Tapping the first flight while polling is done opens the cabin screen, and booking there
        // opens the back leg's listing.
        final FlightTicketListingActivity back = book(next(go, FlightTicketCabinListActivity.class), FlightTicketListingActivity.class);
        until(() -> !back.isAsyncLoading);
        // Set so that leaving the back listing can be shown to reset it.
        CacheFlightB2GData.backweibei = true;
        // Leaving the back listing drops the chosen go flight and the flag but keeps the back
        // request.
        back();
        assertFalse(CacheFlightCommonData.travelDataMap.containsKey("GO_FLIGHT_DATA"));
        assertFalse(CacheFlightB2GData.backweibei);
        assertEquals("SHA", CacheFlightCommonData.backSearchRequest.getCfcs());
        // After the cabin screen closes, getSearchTravle reads 1 while the back request is still
        // cached.
        back();
        assertEquals(1, CacheFlightCommonData.getSearchTravle());
        // Only leaving the go listing itself clears the back request.
        back();
        assertNull(CacheFlightCommonData.backSearchRequest);
    }
}
