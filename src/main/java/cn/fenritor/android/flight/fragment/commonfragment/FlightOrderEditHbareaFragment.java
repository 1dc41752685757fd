/*
 * Builds the flight section of the order-filling screen from the legs cached in
 * CacheFlightCommonData.travelDataMap, and derives from them the limits and request data that
 * other parts of the screen read. onViewCreated reads the GO_FLIGHT_DATA entry and, when
 * flighttravle_type is 2, the BACK_FLIGHT_DATA entry. From these it fills the stand-price request,
 * a locally built fallback price response, the forced-or-given insurance info, the passenger cap
 * and the three passenger-type flags. It then pushes the cap to the activity's passenger fragment
 * and calls refreshHbLinerViewShow to draw one info card per leg. The request and response fields
 * stay null until onViewCreated has run.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.entity.ForceOrGivenInsuranceInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.flight.activity.FlightTicketOrderEditActivity;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightQueryStandPriceResponseInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketOrderCache;
import cn.fenritor.android.flight.entity.commonentity.FlightPriceRequest;
import cn.fenritor.android.flight.inter.FlightTicketOrderEditInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.b2grequest.FlightQueryStandPriceRequest;
import cn.fenritor.android.flight.response.b2gresponse.FlightQueryStandPriceResponse;
import cn.fenritor.vip.ui.bjmyhk.R;

import java.util.ArrayList;
import java.util.List;

//订单填写页面
public class FlightOrderEditHbareaFragment extends BaseFragment {
    /**
     * Holds one FlightPriceRequest per leg in its Hdjh list, outbound first; created in
     * onViewCreated and handed out through getFlightTicketStandPriceRequest.
     */
    private FlightQueryStandPriceRequest standPriceRequest;
    /**
     * Passenger cap worked out from the legs' seat codes in onViewCreated and pushed to the
     * passenger fragment there.
     */
    public int maxPassengersCount;
    private LinearLayout fragment_linerlayout;

    private FlightTicketDetailResInfo gocachedetailres;
    private FilghtTicketListingInfo gocachelistinfo;
    private FlightTicketDetailResInfo backcachedetailres;
    private FilghtTicketListingInfo backcachelistinfo;

    public String gosid;
    public String backsid;

    private double goservicefee;
    private double backservicefee;
    public String serviceType;
    private FlightTicketOrderEditInterface ordereditinter;

    public int minInsuranceCount;
    public int currentInsuranceCount;

    /**
     * Null until a leg qualifies; holds at most one entry, taken from the outbound leg when it
     * qualifies, otherwise from the return leg.
     */
    private ArrayList<ForceOrGivenInsuranceInfo> insuranceinfos; //强制或赠送保险
    /**
     * The three flags are set only from the outbound Sycjrlx codes, and the return leg can only
     * clear them.
     */
    public boolean isCanChooseAdult = false;
    public boolean isCanChooseChildren = false;
    public boolean isCanChooseBaby = false;
    /**
     * Fallback price data built from cached values rather than a server reply: its Jjjh list holds
     * three entries per leg, for Cjrlx codes 1, 2 and 3, outbound first.
     */
    public FlightQueryStandPriceResponse pricefailstandresponse;

    public FlightOrderEditHbareaFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragment_linerlayout = (LinearLayout) inflater.inflate(R.layout.flightorderedithbareafragment_layout, container, false);
        return fragment_linerlayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        serviceType = CacheB2GData.serviceType;
        standPriceRequest = new FlightQueryStandPriceRequest();
        List<FlightPriceRequest> flights = new ArrayList<>();
        pricefailstandresponse = new FlightQueryStandPriceResponse();
        List<FlightQueryStandPriceResponseInfo> failpfs = new ArrayList<>();
        // Expects the outbound entry to be present: a missing key gives null and the next call
        // throws NullPointerException.
        FlightTicketOrderCache flightTicketOrderCache = CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA");
        gocachelistinfo = flightTicketOrderCache.getCachelistinfo();
        gocachedetailres = flightTicketOrderCache.getCachedetailres();
        gosid = gocachelistinfo.getSid();
        // A negative Jlje is raised to 0 on the detail object taken from the cache, so later
        // readers of that object see 0.
        if(gocachedetailres.getJlje()<0){
            gocachedetailres.setJlje(0);
        }
        // Runs for i = 1, 2 and 3, giving three entries that differ only in Cjrlx; Xsj is stored
        // in its string form.
        for (int i = 1; i < 4; i++) {
            FlightQueryStandPriceResponseInfo gostandfailresponse = new FlightQueryStandPriceResponseInfo();
            gostandfailresponse.setHbh(gocachelistinfo.getHbh());
            gostandfailresponse.setCwdm(gocachedetailres.getCwdm());
            gostandfailresponse.setCjrlx(i + "");
            gostandfailresponse.setXsj(gocachedetailres.getXsj()+"");
            gostandfailresponse.setJcjsf(gocachelistinfo.getJcjsf());
            gostandfailresponse.setRys(gocachelistinfo.getRys());
            failpfs.add(gostandfailresponse);
        }

        String seatNumC = FlightCommonLogic.getSeatNumC(gocachedetailres.getZws());
        //保险相关数据
        String gobxlx = gocachedetailres.getBxlx();
        int goinu = gocachedetailres.getBxfs();
        String gobxcxfs = gocachedetailres.getBxcxfs();//强制或赠送
        // Insurance info is built only when Bxlx and Bxcxfs are non-empty, Bxfs is nonzero and
        // Bxcxfs is 1 or 2; the type copies that code, e.g. Bxcxfs "2" with Bxfs 1 gives type 2
        // and a force count of 1.
        if (!TextUtils.isEmpty(gobxlx) && !TextUtils.isEmpty(gobxcxfs) && goinu!=0) {//强制与赠送，有强制保险，然后根据类型判断
            if ("1".equals(gobxcxfs) || "2".equals(gobxcxfs)) {
                insuranceinfos = new ArrayList<>();
                ForceOrGivenInsuranceInfo insuranceinfo = new ForceOrGivenInsuranceInfo();
                insuranceinfo.setBxlx(gobxlx);
                insuranceinfo.setForceinsurancecount(goinu);
                if ("1".equals(gobxcxfs)) {
                    insuranceinfo.setType(1);
                } else if ("2".equals(gobxcxfs)) {
                    insuranceinfo.setType(2);
                }
                insuranceinfos.add(insuranceinfo);
            }
        }


        // Seat code A or 0 both give a cap of 9; any other value is parsed as a decimal integer,
        // so "5" gives 5, and a non-numeric value would make parseInt throw NumberFormatException.
        if ("A".equals(seatNumC)) { //没有明确的值，就九个
            maxPassengersCount = 9;
        } else if (!"0".equals(seatNumC)) {
            maxPassengersCount = Integer.parseInt(seatNumC);
        } else {
            maxPassengersCount = 9;
        }

        // Sycjrlx is a slash-separated list of codes; e.g. "1/3" enables adult and baby, and
        // unknown codes are ignored. An empty value leaves all three flags false.
        String gosycjrlx = gocachedetailres.getSycjrlx();
        if (!TextUtils.isEmpty(gosycjrlx)) {
            String[] split = gosycjrlx.split("/");
            for (int i = 0; i < split.length; i++) {
                String sy = split[i];
                if ("1".equals(sy)) {
                    isCanChooseAdult = true;
                } else if ("2".equals(sy)) {
                    isCanChooseChildren = true;
                } else if ("3".equals(sy)) {
                    isCanChooseBaby = true;
                }
            }
        }

        // First request entry: Sid and Hbh come from the list info, Zcid and Cwdm from the detail.
        FlightPriceRequest pricerequestgo = new FlightPriceRequest();
        pricerequestgo.setSid(gocachelistinfo.getSid());
        pricerequestgo.setZcid(gocachedetailres.getZcid());
        pricerequestgo.setHbh(gocachelistinfo.getHbh());
        pricerequestgo.setCwdm(gocachedetailres.getCwdm());
        flights.add(pricerequestgo);

        // Type 2 adds the BACK_FLIGHT_DATA leg, which must likewise be present in the map.
        if (CacheFlightCommonData.flighttravle_type == 2) {
            FlightTicketOrderCache backflightTicketOrderCache = CacheFlightCommonData.travelDataMap.get("BACK_FLIGHT_DATA");
            backcachelistinfo = backflightTicketOrderCache.getCachelistinfo();
            backcachedetailres = backflightTicketOrderCache.getCachedetailres();
            backsid = backcachelistinfo.getSid();
            // Three more fallback entries for the return leg, appended after the outbound ones, so
            // Jjjh then holds six.
            for (int i = 1; i < 4; i++) {
                FlightQueryStandPriceResponseInfo backstandfailresponse = new FlightQueryStandPriceResponseInfo();
                backstandfailresponse.setHbh(backcachelistinfo.getHbh());
                backstandfailresponse.setCwdm(backcachedetailres.getCwdm());
                backstandfailresponse.setCjrlx(i + "");
                backstandfailresponse.setXsj(backcachedetailres.getXsj()+"");
                backstandfailresponse.setJcjsf(backcachelistinfo.getJcjsf());
                backstandfailresponse.setRys(backcachelistinfo.getRys());
                failpfs.add(backstandfailresponse);
            }


            String seatNumD = FlightCommonLogic.getSeatNumC(backcachedetailres.getZws());
            // The return leg can only lower the cap: with outbound "5" and return "3" the cap
            // becomes 3, while a return code of A or 0 leaves 5 unchanged.
            if (!"A".equals(seatNumD) && !"0".equals(seatNumD)) {
                int backSeatCount = Integer.parseInt(seatNumD);
                if (backSeatCount < maxPassengersCount) {
                    maxPassengersCount = backSeatCount;
                }
            }
            //保险数据，往返一致的情况
            int backinu = backcachedetailres.getBxfs();
            final String backbxlx = backcachedetailres.getBxlx();
            String backbxcxfs = backcachedetailres.getBxcxfs();//强制或赠送

            if (!TextUtils.isEmpty(backbxlx) && !TextUtils.isEmpty(backbxcxfs) && backinu!=0) {//强制与赠送，有强制保险，然后根据类型判断
                if ("1".equals(backbxcxfs) || "2".equals(backbxcxfs)) {
                    // The return leg's insurance is used only when the outbound leg produced none,
                    // so the list never holds more than one entry.
                    if (insuranceinfos == null || insuranceinfos.isEmpty()) { //只处理一个
                        insuranceinfos = new ArrayList<>();
                        ForceOrGivenInsuranceInfo insuranceinfo = new ForceOrGivenInsuranceInfo();
                        insuranceinfo.setBxlx(backbxlx);
                        insuranceinfo.setForceinsurancecount(backinu);
                        if ("1".equals(backbxcxfs)) {
                            insuranceinfo.setType(1);
                        } else if ("2".equals(backbxcxfs)) {
                            insuranceinfo.setType(2);
                        }
                        insuranceinfos.add(insuranceinfo);
                    }
                }
            }
            fragment_linerlayout.addView(FlightCommonLogic.get_v("", 1, getActivity()));
            String backsycjrlx = backcachedetailres.getSycjrlx();
            if (!TextUtils.isEmpty(backsycjrlx)) {
                boolean backisCanChooseAdult = false;
                boolean backisCanChooseChildren = false;
                boolean backisCanChooseBaby = false;
                String[] split = backsycjrlx.split("/");
                for (int i = 0; i < split.length; i++) {
                    String sy = split[i];
                    if ("1".equals(sy)) {
                        backisCanChooseAdult = true;
                    } else if ("2".equals(sy)) {
                        backisCanChooseChildren = true;
                    } else if ("3".equals(sy)) {
                        backisCanChooseBaby = true;
                    }
                }
                // Return-leg codes can only clear flags: outbound "1/2/3" with return "1/2" leaves
                // baby false. An empty return list leaves the outbound flags as they are, and no
                // flag becomes true here.
                if (!backisCanChooseAdult) {
                    isCanChooseAdult = backisCanChooseAdult;
                }
                if (!backisCanChooseChildren) {
                    isCanChooseChildren = backisCanChooseChildren;
                }
                if (!backisCanChooseBaby) {
                    isCanChooseBaby = backisCanChooseBaby;
                }
            }

            // Second request entry, appended after the outbound one.
            FlightPriceRequest pricerequestback = new FlightPriceRequest();
            pricerequestback.setSid(backcachelistinfo.getSid());
            pricerequestback.setZcid(backcachedetailres.getZcid());
            pricerequestback.setHbh(backcachelistinfo.getHbh());
            pricerequestback.setCwdm(backcachedetailres.getCwdm());
            flights.add(pricerequestback);
        }
        standPriceRequest.setHdjh(flights);
        pricefailstandresponse.setJjjh(failpfs);
        ((FlightTicketOrderEditActivity) getActivity()).passengerinfoFragment.refreshMaxCount(maxPassengersCount);


        // The cap push just above casts the host to FlightTicketOrderEditActivity and needs its
        // passengerinfoFragment to be set already.
        refreshHbLinerViewShow();
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Rebuilds the container from scratch: existing children are removed, then one card is added
     * for the outbound leg and, when flighttravle_type is 2, one for the return leg. Each card is
     * the sharing layout with the cabin-info and tcxx layouts appended to its lll container, then
     * filled by flight_info_view. It reads the leg fields set in onViewCreated, so it must not run
     * before that.
     */
    public void refreshHbLinerViewShow() {
        if (fragment_linerlayout.getChildCount() > 0) {
            fragment_linerlayout.removeAllViews();
        }
        View sharing = LayoutInflater.from(getActivity()).inflate(R.layout.flight_detailinfo_sharing_new, null);
        LinearLayout lll = sharing.findViewById(R.id.lll);
        View cabininfo_lineral = LayoutInflater.from(getActivity()).inflate(R.layout.flightorderedit_cabininfo_lineral_layout, null);
        lll.addView(cabininfo_lineral);
        View tcxx_lineral = LayoutInflater.from(getActivity()).inflate(R.layout.flight_cabindetailinfo_tcxx_layout, null);
        lll.addView(tcxx_lineral);
        FlightCommonLogic.flight_info_view(sharing, gocachelistinfo, gocachedetailres, getActivity(), false);
        fragment_linerlayout.addView(sharing);
        if (CacheFlightCommonData.flighttravle_type == 2) {
            View backsharing = LayoutInflater.from(getActivity()).inflate(R.layout.flight_detailinfo_sharing_new, null);
            LinearLayout backlll = backsharing.findViewById(R.id.lll);
            View backcabininfo_lineral = LayoutInflater.from(getActivity()).inflate(R.layout.flightorderedit_cabininfo_lineral_layout, null);
            backlll.addView(backcabininfo_lineral);
            View tcxx_lineral_back = LayoutInflater.from(getActivity()).inflate(R.layout.flight_cabindetailinfo_tcxx_layout, null);
            backlll.addView(tcxx_lineral_back);
            FlightCommonLogic.flight_info_view(backsharing, backcachelistinfo, backcachedetailres, getActivity(), false);
            fragment_linerlayout.addView(backsharing);
        }
    }


    public void setInterFace(FlightTicketOrderEditInterface ordereditinter) {
        this.ordereditinter = ordereditinter;
    }

    public double getGoServicePrice() {
        return goservicefee;
    }

    public double getBackServicePrice() {
        return backservicefee;
    }

    public FlightQueryStandPriceRequest getFlightTicketStandPriceRequest() {
        return standPriceRequest;
    }

    public int getMinInsuranceCount() {
        return minInsuranceCount;
    }

    public void setMinInsuranceCount(int minInsuranceCount) {
        this.minInsuranceCount = minInsuranceCount;
    }

    public int getCurrentInsuranceCount() {
        return currentInsuranceCount;
    }

    public void setCurrentInsuranceCount(int currentInsuranceCount) {
        this.currentInsuranceCount = currentInsuranceCount;
    }

    /**
     * Returns null when no leg met the insurance conditions and no list has been set.
     */
    public ArrayList<ForceOrGivenInsuranceInfo> getInsuranceinfos() {
        return insuranceinfos;
    }

    public void setInsuranceinfos(ArrayList<ForceOrGivenInsuranceInfo> insuranceinfos) {
        this.insuranceinfos = insuranceinfos;
    }

    public int getMaxPassengersCount() {
        return maxPassengersCount;
    }

    public void setMaxPassengersCount(int maxPassengersCount) {
        this.maxPassengersCount = maxPassengersCount;
    }
}
