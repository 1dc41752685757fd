/*
 * Shows the outbound leg's baggage rule as a booking notice that starts as a single line and
 * expands on tap. xUtils injection binds the views in onCreateView. onViewCreated decides
 * visibility, fills the text and registers the tap handler, and onClick flips isshowmore and
 * redraws through refreshShowMoreView.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 订单填写 预订提示
 */
public class FlightOrderEditYdtsFragment extends BaseFragment implements View.OnClickListener{
    /**
     * These three fields are set by x.view().inject in onCreateView and stay null before it runs.
     */
    @ViewInject(R.id.flightordereditydtsfragment_layout_noticetv)
    TextView layout_noticetv;//预订提示文字
    @ViewInject(R.id.flightordereditydtsfragment_layout_expandimg)
    ImageView layout_expandimg;//展开图标
    @ViewInject(R.id.flightordereditydtsfragment_layout_expandlineral)
    LinearLayout layout_expandlineral;
    /**
     * False by default, so the notice first shows as a single line with the down arrow.
     */
    private boolean isshowmore;
    private View allview;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        allview=  inflater.inflate(R.layout.flightordereditydtsfragment_layout, container,false);
        x.view().inject(this,allview);
        return allview;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        FlightTicketOrderCache flightTicketOrderCache = CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA");
        // The whole section is hidden when there is no outbound cache or detail, or its baggage
        // rule is empty; only the outbound leg is read.
        if (flightTicketOrderCache==null||flightTicketOrderCache.getCachedetailres()==null){
            allview.setVisibility(View.GONE);
        }else{
            FlightTicketDetailResInfo cachedetailres = flightTicketOrderCache.getCachedetailres();
            String baggageRule = cachedetailres.getBaggageRule();
            if (!TextUtils.isEmpty(baggageRule)){
                allview.setVisibility(View.VISIBLE);
                SetViewUtils.setView(layout_noticetv,baggageRule);
                // The tap handler is registered only when a rule is shown, so a hidden section
                // never toggles.
                layout_expandlineral.setOnClickListener(this);
                refreshShowMoreView();
            }else{
                allview.setVisibility(View.GONE);
            }
        }
        super.onViewCreated(view, savedInstanceState);
    }


    /**处理 点击之后显示的内容
     */
    private void refreshShowMoreView() {
        // Expanded lets the text wrap over several lines and shows the up arrow; collapsed forces
        // a single line with the down arrow.
        if(isshowmore){
            layout_noticetv.setSingleLine(false);
            layout_expandimg.setImageResource(R.mipmap.arrow_top);
        }else{
            layout_noticetv.setSingleLine(true);
            layout_expandimg.setImageResource(R.mipmap.arrow_down);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the expand row is registered with this listener, so other ids fall through without
        // action.
        switch (v.getId()){
            case R.id.flightordereditydtsfragment_layout_expandlineral:
                isshowmore=!isshowmore;
                refreshShowMoreView();
                break;
        }
    }
}
