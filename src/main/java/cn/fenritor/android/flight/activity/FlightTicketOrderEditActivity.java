/*
 * Builds the order page by filling four fixed containers with fragments in a single transaction.
 * BaseActivity.onCreate injects the views before it calls initWidget, so the title view exists
 * when it is set here. The flight-area fragment receives this activity as its callback through
 * FlightTicketOrderEditInterface. The passenger fragment is kept in a public field.
 */
package cn.fenritor.android.flight.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.flight.fragment.commonfragment.FlightOrderEditHbareaFragment;
import cn.fenritor.android.flight.fragment.commonfragment.FlightOrderEditNDCMemberFragment;
import cn.fenritor.android.flight.fragment.commonfragment.FlightOrderEditPassengerFragment;
import cn.fenritor.android.flight.fragment.commonfragment.FlightOrderEditYdtsFragment;
import cn.fenritor.android.flight.inter.FlightTicketOrderEditInterface;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.bjmyhk.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/** The order page: the chosen flights, the passengers, the member option and the booking notice. */
@ContentView(R.layout.flight_ticketorderedit_layout)
public class FlightTicketOrderEditActivity extends BaseActivity implements FlightTicketOrderEditInterface {
    @ViewInject(R.id.flightticketorderedit_topview)
    TopView topview;
    /**
     * The fragment is created along with the activity, so the instance exists before the
     * transaction adds it. Code holding the activity can reach it through this field.
     */
    public FlightOrderEditPassengerFragment passengerinfoFragment = new FlightOrderEditPassengerFragment();

    @Override
    public void initWidget() {
        topview.setTitle("订单填写");
        FlightOrderEditHbareaFragment hbareaFragment = new FlightOrderEditHbareaFragment();
        // The activity implements FlightTicketOrderEditInterface, so the fragment can call back
        // into this screen.
        hbareaFragment.setInterFace(this);
        // commit() is asynchronous: the fragments attach after initWidget returns, not while it
        // runs.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.flightticketorderedit_hbarea_lineral, hbareaFragment)
                .add(R.id.flightticketorderedit_passenger_lineral, passengerinfoFragment)
                .add(R.id.flightticketorderedit_ndcmember_lineral, new FlightOrderEditNDCMemberFragment())
                .add(R.id.flightticketorderedit_ydts_lineral, new FlightOrderEditYdtsFragment())
                .commit();
    }
}
