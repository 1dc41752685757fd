/*
 * Drives the listing's sort bar: the host first hands in the adapter, the search request and the
 * listing response through the setters, and until the response and request are both set every tap
 * is ignored. A time or price tap stores a comparator, sorts the response's own flight list in
 * place and redraws. The screen tap offers the listed carriers in a dialog; on confirm the chosen
 * codes become screenResaultList, and showList either passes the whole response to the adapter or
 * lets FlightCommonLogic build a filtered copy that returns through screenlistinginterface. The
 * chosen order stays in the fragment, so a later response can be re-sorted with
 * setRefreshViewShow.
 */
package cn.fenritor.android.flight.fragment.b2gfragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.flight.adapter.b2gadapter.FlightTickLisAdapter;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.inter.FlightTicketListingInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.flight.response.b2gresponse.FilghtTicketListingResponseInfo;
import cn.fenritor.vip.ui.bjmyhk.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/** The listing's sort bar: order by departure time or by price, screen by carrier. */
public class FlightB2GListingTicketSortFragment extends BaseFragment implements View.OnClickListener {
    /**
     * These views are null until x.view().inject runs in onCreateView.
     */
    @ViewInject(R.id.flightlisting_sort_time)
    TextView sort_time;
    @ViewInject(R.id.flightlisting_sort_price)
    TextView sort_price;
    @ViewInject(R.id.flightlisting_sort_screen)
    TextView sort_screen;

    /** A screen is chosen: the list shows only the flights of screenResaultList's carriers. */
    public boolean screenflag;
    /**
     * Carrier codes, as returned by getHkgs, of the current screen; this class replaces the list
     * on each confirm instead of editing it.
     */
    public List<String> screenResaultList = new ArrayList<String>();
    private FlightTickLisAdapter adapter;
    private FlightB2GSearchRequest searchRequest;
    private FilghtTicketListingResponseInfo listingresponse;
    /**
     * Null until time or price is tapped; kept so that setRefreshViewShow can re-sort a response
     * set later in the same order.
     */
    private Comparator<FilghtTicketListingInfo> order;

    /** Shows the screened response in the list. */
    public FlightTicketListingInterface screenlistinginterface = new FlightTicketListingInterface() {
        @Override
        public void changeSearchFlightDate() {
            // The sort bar changes no date.
        }

        @Override
        public void refreshTitleHbCount(int count) {
            // The adapter counts the screened flights itself.
        }

        @Override
        public void refreshFlightCabinData(Object listingresponsenew) {
            // screenHblistData always passes a FilghtTicketListingResponseInfo, so the cast holds;
            // setadapter must have run before any screen is applied.
            adapter.updataFlis((FilghtTicketListingResponseInfo) listingresponsenew);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flight_listing_sort_layout, container, false);
        // The listeners below are set on injected fields, so injection has to come first.
        x.view().inject(this, view);
        sort_time.setOnClickListener(this);
        sort_price.setOnClickListener(this);
        sort_screen.setOnClickListener(this);
        return view;
    }

    public void setadapter(FlightTickLisAdapter adapter) {
        this.adapter = adapter;
    }

    public void setRefreshSearchRequest(FlightB2GSearchRequest searchRequest) {
        this.searchRequest = searchRequest;
    }

    public void setresponseData(FilghtTicketListingResponseInfo listingresponse) {
        this.listingresponse = listingresponse;
    }

    /** Puts the response's flights in the chosen order. */
    public void setRefreshViewShow() {
        // Nothing is sorted before a sort tap or before a response with a list is set. The sort is
        // in place, so the unscreened response and any screened copy built from it later keep this
        // order.
        if (order != null && listingresponse != null && listingresponse.getHbjh() != null) {
            Collections.sort(listingresponse.getHbjh(), order);
        }
    }

    @Override
    public void onClick(View v) {
        // The screen button is guarded too, since chooseCarriers reads the response.
        if (listingresponse == null || searchRequest == null) {
            return;
        }
        if (v == sort_time) {
            order = new Comparator<FilghtTicketListingInfo>() {
                @Override
                public int compare(FilghtTicketListingInfo a, FilghtTicketListingInfo b) {
                    // Plain String order, so it is time order only while times are same-width,
                    // zero-padded text: "09:05" comes before "10:00", but "9:05" would come after
                    // it.
                    return a.getCfsj().compareTo(b.getCfsj());
                }
            };
        } else if (v == sort_price) {
            order = new Comparator<FilghtTicketListingInfo>() {
                @Override
                public int compare(FilghtTicketListingInfo a, FilghtTicketListingInfo b) {
                    // Ascending, cheapest first: a flight at 450.0 lists before one at 620.0.
                    return Double.compare(a.getMinPrice(), b.getMinPrice());
                }
            };
        } else {
            // Returns early so that the highlight of the two sort buttons stays as it was.
            chooseCarriers();
            return;
        }
        // Only the tapped sort button stays highlighted.
        sort_time.setSelected(v == sort_time);
        sort_price.setSelected(v == sort_price);
        // Sorting before showing matters, because a screened copy keeps the order of the list it
        // is filtered from.
        setRefreshViewShow();
        showList();
    }

    /** Lets the user pick carriers among the listed ones. */
    private void chooseCarriers() {
        // Distinct carrier codes in order of first appearance; a carrier that appears on several
        // flights is offered once.
        final List<String> codes = new ArrayList<String>();
        if (listingresponse.getHbjh() != null) {
            for (FilghtTicketListingInfo flight : listingresponse.getHbjh()) {
                if (!codes.contains(flight.getHkgs())) {
                    codes.add(flight.getHkgs());
                }
            }
        }
        CacheFlightCityCompose names = new CacheFlightCityCompose();
        String[] items = new String[codes.size()];
        // Final so both dialog listeners share it: the item listener writes the ticks and the
        // confirm listener reads them, while Cancel leaves screenResaultList untouched.
        final boolean[] checked = new boolean[codes.size()];
        for (int i = 0; i < codes.size(); i++) {
            // items and codes share each index, so the dialog's which maps straight back to a
            // code.
            items[i] = names.getAirComp(codes.get(i));
            // Carriers in the current screen start ticked.
            checked[i] = screenResaultList.contains(codes.get(i));
        }
        new AlertDialog.Builder(getActivity()).setTitle("选择航空公司")
                .setMultiChoiceItems(items, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        checked[which] = isChecked;
                    }
                })
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        List<String> chosen = new ArrayList<String>();
                        for (int i = 0; i < codes.size(); i++) {
                            if (checked[i]) {
                                chosen.add(codes.get(i));
                            }
                        }
                        // When getSearchTravle() is 2, the previous and the new selection are also
                        // kept in CacheFlightCommonData's back fields for other code;
                        // FlightCommonLogic.refreshSearchScreenCabinListData clears them.
                        if (CacheFlightCommonData.getSearchTravle() == 2) {
                            CacheFlightCommonData.backlastScreenResaultList = screenResaultList;
                            CacheFlightCommonData.backnowScreenResaultList = chosen;
                        }
                        screenResaultList = chosen;
                        // With nothing ticked there is no screen at all: unticking every carrier
                        // shows the full list, not an empty one.
                        screenflag = !chosen.isEmpty();
                        sort_screen.setSelected(screenflag);
                        showList();
                    }
                }).show();
    }

    /**
     * Both branches end in adapter.updataFlis, with either the filtered copy, passed through
     * screenlistinginterface, or the whole response.
     */
    private void showList() {
        if (screenflag) {
            FlightCommonLogic.screenHblistData(screenlistinginterface, screenResaultList, listingresponse);
        } else {
            adapter.updataFlis(listingresponse);
        }
    }
}
