package cn.fenritor.android.flight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketOrderCache;
import cn.fenritor.android.flight.fragment.commonfragment.FlightOrderEditHbareaFragment;
import cn.fenritor.vip.ui.bjmyhk.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FlightTicketOrderEditTest extends FlightTestBase {
    static FlightOrderEditHbareaFragment hbarea(FlightTicketOrderEditActivity order) {
        return (FlightOrderEditHbareaFragment) order.getSupportFragmentManager()
                .findFragmentById(R.id.flightticketorderedit_hbarea_lineral);
    }

    /** A one-way trip's first flight, CA1501, picked and booked. */
    static FlightTicketOrderEditActivity oneWayOrder() throws Exception {
        FlightTicketListingActivity listing = search(FlightTicketListingTest.bjsToSha());
        tap(listing, 0);
        return book(next(listing, FlightTicketCabinListActivity.class), FlightTicketOrderEditActivity.class);
    }

    @Test
    public void roundTripListsTheReturnLegThenOrdersBothLegs() throws Exception {
        FlightTicketListingActivity go = search(query(city("BJS", "北京"), city("SHA", "上海"), "2027-01-05", "2027-01-08"));
        assertEquals("(去)北京-上海", text(go.topview, 0));
        tap(go, 0);
        FlightTicketCabinListActivity goCabin = next(go, FlightTicketCabinListActivity.class);
        final FlightTicketListingActivity back = book(goCabin, FlightTicketListingActivity.class);
        until(() -> !back.isAsyncLoading && back.sort_lineral.getVisibility() == View.VISIBLE);
        assertEquals("(回)上海-北京", text(back.topview, 0));
        assertEquals(View.VISIBLE, back.findViewById(R.id.flightticketlisting_calender_lineral).getVisibility());
        assertEquals("MU5101", FlightTicketListingTest.numbers(back).get(0));
        assertEquals(4, FlightTicketListingTest.numbers(back).size());

        back.findViewById(R.id.flightlisting_calender_after).performClick();
        until(() -> !back.isAsyncLoading);
        assertEquals("2027-01-09", CacheFlightCommonData.backSearchRequest.getCfrq());
        assertEquals("2027-01-09", ((TextView) back.findViewById(R.id.flightlisting_calender_date)).getText().toString());
        assertEquals("2027-01-05", CacheFlightCommonData.goSearchRequest.getCfrq());

        tap(back, 0);
        FlightTicketOrderEditActivity order = book(next(back, FlightTicketCabinListActivity.class), FlightTicketOrderEditActivity.class);
        FlightOrderEditHbareaFragment hbarea = hbarea(order);
        ViewGroup cards = (ViewGroup) ((ViewGroup) hbarea.getView()).getChildAt(0);
        assertEquals(2, cards.getChildCount());
        assertEquals("CA1501", text(cards.getChildAt(0), R.id.flight_info_hbh));
        assertEquals("MU5101", text(cards.getChildAt(1), R.id.flight_info_hbh));
        assertEquals(3, hbarea.getMaxPassengersCount());
        assertEquals("乘机人（最多3人）", ((TextView) ((ViewGroup) order.passengerinfoFragment.getView()).getChildAt(0)).getText().toString());
        assertTrue(hbarea.isCanChooseAdult && hbarea.isCanChooseBaby);
        assertFalse(hbarea.isCanChooseChildren);
        assertEquals(1, hbarea.getInsuranceinfos().get(0).getType());
        assertEquals("航意险", hbarea.getInsuranceinfos().get(0).getBxlx());
        assertEquals("MU5101", hbarea.getFlightTicketStandPriceRequest().getHdjh().get(1).getHbh());
        assertEquals(6, hbarea.pricefailstandresponse.getJjjh().size());
        assertEquals("1100.0", hbarea.pricefailstandresponse.getJjjh().get(3).getXsj());
        assertEquals(0, CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA").getCachedetailres().getJlje(), 0);
    }

    static FlightTicketOrderCache chosen(String zws, String bxcxfs, String baggageRule) {
        FlightTicketDetailResInfo cabin = new FlightTicketDetailResInfo();
        cabin.setZws(zws);
        cabin.setBxlx("航意险" + bxcxfs);
        cabin.setBxfs(1);
        cabin.setBxcxfs(bxcxfs);
        cabin.setBaggageRule(baggageRule);
        FilghtTicketListingInfo flight = new FilghtTicketListingInfo();
        flight.setHkgs("CA");
        flight.setHbh("CA1");
        flight.setDdsj("10:00");
        FlightTicketOrderCache cache = new FlightTicketOrderCache();
        cache.setCachelistinfo(flight);
        cache.setCachedetailres(cabin);
        return cache;
    }

    static FlightOrderEditHbareaFragment order(FlightTicketOrderCache go, FlightTicketOrderCache back) {
        CacheFlightCommonData.setFlighttravle_type(back == null ? 1 : 2);
        CacheFlightCommonData.travelDataMap.put("GO_FLIGHT_DATA", go);
        CacheFlightCommonData.travelDataMap.put("BACK_FLIGHT_DATA", back);
        return hbarea(show(Robolectric.buildActivity(FlightTicketOrderEditActivity.class)));
    }

    @Test
    public void seatLimitAndInsuranceFollowBothLegs() {
        FlightOrderEditHbareaFragment hbarea = order(chosen("12", "", null), chosen("0", "2", null));
        assertEquals(9, hbarea.getMaxPassengersCount());
        assertEquals(2, hbarea.getInsuranceinfos().get(0).getType());
        assertEquals(5, order(chosen("5", "3", null), chosen("7", "1", null)).getMaxPassengersCount());
        assertEquals(9, order(chosen("", "1", null), null).getMaxPassengersCount());
        assertEquals(4, order(chosen("9", "1", null), chosen("4", "2", null)).getMaxPassengersCount());
    }

    @Test
    public void memberOptionFlipsAndIsWrittenToTheGoCabin() throws Exception {
        FlightTicketOrderEditActivity order = oneWayOrder();
        assertEquals("加入航司会员可享会员价", text((View) order.findViewById(R.id.flightorderedit_tswz_lv), R.id.flightorderedit_tswz_text));
        assertEquals(View.VISIBLE, order.findViewById(R.id.flightorderedit_tswz_lv).getVisibility());
        ImageView check = order.findViewById(R.id.flightorderedit_ndcmember_check_img);
        order.findViewById(R.id.flightorderedit_ndcmember_lv).performClick();
        assertEquals(R.mipmap.icon_pricetype_choice_h, shadowOf(check.getDrawable()).getCreatedFromResId());
        assertEquals("1", CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA").getCachedetailres().getIsDNCMember());
        order.findViewById(R.id.flightorderedit_ndcmember_lv).performClick();
        assertEquals(R.mipmap.icon_pricetype_choice, shadowOf(check.getDrawable()).getCreatedFromResId());
        assertEquals("0", CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA").getCachedetailres().getIsDNCMember());
    }

    @Test
    public void bookingNoticeExpandsAndCollapses() throws Exception {
        FlightTicketOrderEditActivity order = oneWayOrder();
        TextView notice = order.findViewById(R.id.flightordereditydtsfragment_layout_noticetv);
        ImageView arrow = order.findViewById(R.id.flightordereditydtsfragment_layout_expandimg);
        assertTrue(notice.getText().toString().startsWith("免费托运行李20公斤"));
        assertEquals(1, notice.getMaxLines());
        order.findViewById(R.id.flightordereditydtsfragment_layout_expandlineral).performClick();
        assertEquals(Integer.MAX_VALUE, notice.getMaxLines());
        assertEquals(R.mipmap.arrow_top, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        order.findViewById(R.id.flightordereditydtsfragment_layout_expandlineral).performClick();
        assertEquals(1, notice.getMaxLines());

        View ydts = order(chosen("5", "1", ""), null).getActivity().findViewById(R.id.flightordereditydtsfragment_layout_expandlineral);
        assertEquals(View.GONE, ((View) ydts.getParent()).getVisibility());
    }
}
