package cn.fenritor.android.flight.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import cn.fenritor.vip.ui.bjmyhk.R;

import org.junit.Test;

public class FlightTicketListingTest extends FlightTestBase {
    @Test
    public void oneWaySearchPollsAndListsFlights() throws Exception {
        FlightTicketListingActivity activity = search(query(city("BJS", "北京"), city("SHA", "上海"), "2027-01-05", null));
        assertEquals(3, activity.requestCount);
        assertEquals(5, list(activity).getAdapter().getCount() - 1);
        assertEquals(View.GONE, activity.progress_bar_layout.getVisibility());
        assertEquals("正在查询... 已查询到5个航班", activity.progress_bar_tv.getText().toString());
        View row = list(activity).getAdapter().getView(0, null, list(activity));
        assertEquals("CA1501", text(row, R.id.flight_ticketlisting_adapteritem_flight_fno));
    }
}
