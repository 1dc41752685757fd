package cn.fenritor.android.flight.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.adapter.b2gadapter.FlightTickLisAdapter;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketOrderCache;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.bjmyhk.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/** The chosen flight with its cabin, to book. */
@ContentView(R.layout.flight_ticketcabinlist_layout)
public class FlightTicketCabinListActivity extends BaseActivity {
    @ViewInject(R.id.flightticketcabinlist_topview)
    TopView topview;
    @ViewInject(R.id.flightticketcabinlist_card)
    LinearLayout card;
    @ViewInject(R.id.flightticketcabinlist_cabin)
    TextView cabin_tv;
    @ViewInject(R.id.flightticketcabinlist_seat)
    TextView seat_tv;
    @ViewInject(R.id.flightticketcabinlist_price)
    TextView price_tv;
    @ViewInject(R.id.flightticketcabinlist_book)
    Button book;

    private FilghtTicketListingInfo ticketListingInfo;
    /** The leg whose flight this screen shows: 1 go, 2 return. */
    private int searchTravle;

    @Override
    public void initWidget() {
        // Read once, at creation. The shared leg changes when the return listing opens, and
        // onDestroy puts this value back.
        searchTravle = CacheFlightCommonData.getSearchTravle();
        ticketListingInfo = (FilghtTicketListingInfo) getIntent()
                .getSerializableExtra(FlightTickLisAdapter.TICKETLISTINGINFO);
        // cwdx must be set on the listing, since every later step reads it.
        final FlightTicketDetailResInfo cwdx = ticketListingInfo.getCwdx();
        topview.setTitle(ticketListingInfo.getHbh());
        // Inflated with the card as parent but not attached, so its layout params apply before
        // addView.
        View sharing = getLayoutInflater().inflate(R.layout.flight_detailinfo_sharing_new, card, false);
        ((LinearLayout) sharing.findViewById(R.id.lll)).addView(
                getLayoutInflater().inflate(R.layout.flight_cabindetailinfo_tcxx_layout, null));
        FlightCommonLogic.flight_info_view(sharing, ticketListingInfo, cwdx, this, true);
        card.addView(sharing);
        // defaultString keeps a missing tgqjc from showing as "null".
        SetViewUtils.setView(cabin_tv, cwdx.getCwdm() + "舱  " + StringUtils.defaultString(cwdx.getTgqjc()));
        FlightCommonLogic.getSeatNum(FlightCommonLogic.getSeatNumC(cwdx.getZws()), seat_tv, true, this);
        // An xsj of 1200.0 shows as "¥1200".
        price_tv.setText("¥" + FormatUtils.formatPrice(cwdx.getXsj()));
        book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                book(cwdx);
            }
        });
    }

    /**
     * Keeps the flight and cabin for the order. A round trip's go leg goes on to the return
     * listing, which searches the cached return request; otherwise the order page opens.
     */
    private void book(FlightTicketDetailResInfo cwdx) {
        FlightTicketOrderCache cache = new FlightTicketOrderCache();
        cache.setCachelistinfo(ticketListingInfo);
        cache.setCachedetailres(cwdx);
        // Keyed per leg, so picking the same leg again replaces the earlier pick.
        CacheFlightCommonData.travelDataMap.put(
                searchTravle == 1 ? "GO_FLIGHT_DATA" : "BACK_FLIGHT_DATA", cache);
        // Only a round trip's go leg needs a return flight. On leg 2, or on a one-way trip, the
        // order page opens.
        if (CacheFlightCommonData.flighttravle_type == 2 && searchTravle == 1) {
            // Set before the listing starts, so it searches the return leg.
            CacheFlightCommonData.setSearchTravle(2);
            startActivity(new Intent(this, FlightTicketListingActivity.class));
        } else {
            startActivity(new Intent(this, FlightTicketOrderEditActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        // Android destroys this screen only after the one below it has resumed, so the return
        // listing above has been destroyed on leg 2 before the go leg is made current again here.
        CacheFlightCommonData.setSearchTravle(searchTravle);
        super.onDestroy();
    }
}
