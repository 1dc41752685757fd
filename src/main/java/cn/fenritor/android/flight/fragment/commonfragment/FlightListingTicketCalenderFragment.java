/*
 * Shows the date of the search request for the leg being listed and moves it back or forward by
 * one day on a tap. The request lives in CacheFlightCommonData's static fields and is edited in
 * place, and the host is then told through changeSearchFlightDate so that it can search again with
 * the new date.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.flight.inter.FlightTicketListingInterface;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.vip.ui.bjmyhk.R;

import java.time.LocalDate;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/** The listing's date bar: previous day, the date of the leg being listed, next day. */
public class FlightListingTicketCalenderFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.flightlisting_calender_before)
    TextView before;
    @ViewInject(R.id.flightlisting_calender_date)
    TextView date;
    @ViewInject(R.id.flightlisting_calender_after)
    TextView after;
    private FlightTicketListingInterface listingInterface;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flight_listing_calender_layout, container, false);
        x.view().inject(this, view);
        before.setOnClickListener(this);
        after.setOnClickListener(this);
        // The date text is set only if the chosen request already exists when the view is built.
        FlightB2GSearchRequest request = currentRequest();
        if (request != null) {
            date.setText(request.getCfrq());
        }
        return view;
    }

    public void setListingInterface(FlightTicketListingInterface listingInterface) {
        this.listingInterface = listingInterface;
    }

    /**
     * A getSearchTravle() of 1 picks goSearchRequest; any other value picks backSearchRequest.
     */
    private static FlightB2GSearchRequest currentRequest() {
        return CacheFlightCommonData.getSearchTravle() == 1
                ? CacheFlightCommonData.goSearchRequest : CacheFlightCommonData.backSearchRequest;
    }

    @Override
    public void onClick(View v) {
        FlightB2GSearchRequest request = currentRequest();
        // The date must be ISO yyyy-MM-dd text, or LocalDate.parse throws. Only before and after
        // have this listener, so anything that is not after steps back; LocalDate carries month
        // and year ends and leap days.
        String cfrq = LocalDate.parse(request.getCfrq()).plusDays(v == after ? 1 : -1).toString();
        request.setCfrq(cfrq);
        date.setText(cfrq);
        // setListingInterface must have been called before the first tap.
        listingInterface.changeSearchFlightDate();
    }
}
