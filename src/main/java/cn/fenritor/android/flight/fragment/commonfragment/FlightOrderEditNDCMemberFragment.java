/*
 * Shows a tappable row that toggles an IsDNCMember flag on the outbound leg's cached detail, plus
 * an optional hint row. onCreateView binds the views and shows the hint from the outbound detail's
 * Tjhytsxx text when it is not blank. onViewCreated registers the row's click listener. Each tap
 * flips isChoose, writes "1" or "0" into the cached detail, stores the entry back under
 * GO_FLIGHT_DATA and swaps the check image.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketOrderCache;
import cn.fenritor.vip.ui.bjmyhk.R;

import org.apache.commons.lang.StringUtils;

public class FlightOrderEditNDCMemberFragment extends BaseFragment {
    /**
     * Starts false and is not read from the cached detail, so the first tap always writes "1",
     * whatever the flag held before.
     */
    private boolean isChoose=false;//是否选中
    private LinearLayout flightorderedit_ndcmember_lv;
    private ImageView flightorderedit_ndcmember_check_img;
    private LinearLayout flightorderedit_tswz_lv;
    private TextView flightorderedit_tswz_text;
    private FlightTicketDetailResInfo cachedetailres;
    public FlightOrderEditNDCMemberFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.flightorderedit_ndcmember_fragment, container,false);
        flightorderedit_ndcmember_lv=view.findViewById(R.id.flightorderedit_ndcmember_lv);
        flightorderedit_ndcmember_check_img=view.findViewById(R.id.flightorderedit_ndcmember_check_img);
        flightorderedit_tswz_lv=view.findViewById(R.id.flightorderedit_tswz_lv);
        flightorderedit_tswz_text=view.findViewById(R.id.flightorderedit_tswz_text);
        FlightTicketOrderCache flightTicketOrderCache = CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA");
        FlightTicketDetailResInfo goCachedetailres = flightTicketOrderCache == null ? null : flightTicketOrderCache.getCachedetailres();
        // The hint row stays at its layout default visibility when there is no outbound entry or
        // detail, or the hint text is blank.
        if (goCachedetailres!=null&&StringUtils.isNotBlank(goCachedetailres.getTjhytsxx())){
            SetViewUtils.setVisible(flightorderedit_tswz_lv,true);
            SetViewUtils.setView(flightorderedit_tswz_text,goCachedetailres.getTjhytsxx());
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The listener keeps this reference for later taps; without an outbound entry or detail a
        // tap only flips the image.
        final FlightTicketOrderCache flightTicketOrderCache = CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA");
        cachedetailres = flightTicketOrderCache == null ? null : flightTicketOrderCache.getCachedetailres();
        flightorderedit_ndcmember_lv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isChoose=!isChoose;
                // A non-null detail means the cache entry was non-null, so the put below never
                // stores null; it puts the same entry back under GO_FLIGHT_DATA.
                if (cachedetailres!=null){
                    cachedetailres.setIsDNCMember(isChoose?"1":"0");
                    flightTicketOrderCache.setCachedetailres(cachedetailres);
                    CacheFlightCommonData.travelDataMap.put("GO_FLIGHT_DATA",flightTicketOrderCache);
                }
                // The selected state uses the _h image and the other state the plain one; before
                // the first tap the image is whatever the layout sets.
                if (isChoose){
                    flightorderedit_ndcmember_check_img.setImageResource(R.mipmap.icon_pricetype_choice_h);
                }else {
                    flightorderedit_ndcmember_check_img.setImageResource(R.mipmap.icon_pricetype_choice);
                }
            }
        });
        super.onViewCreated(view, savedInstanceState);
    }
}
