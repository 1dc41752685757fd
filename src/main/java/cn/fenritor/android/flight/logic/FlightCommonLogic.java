package cn.fenritor.android.flight.logic;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketOrderCache;
import cn.fenritor.android.flight.inter.FlightTicketListingInterface;
import cn.fenritor.android.flight.response.b2gresponse.FilghtTicketListingResponseInfo;
import cn.fenritor.vip.ui.bjmyhk.R;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/** The flight rules that the listing, cabin and order screens share. */
public class FlightCommonLogic {
    /** The seat count of a cabin: "0" when none is left or none is given, "A" for ten or more. */
    public static String getSeatNumC(String zws) {
        // Worked values: " 5 " gives "5", "12" gives "A", "abc" or "-1" gives "A", and "" gives
        // "0". isNumeric accepts digits only.
        if (StringUtils.isBlank(zws)) {
            return "0";
        }
        if (!StringUtils.isNumeric(zws.trim())) {
            return "A";
        }
        int count = Integer.parseInt(zws.trim());
        return count > 9 ? "A" : String.valueOf(count);
    }

    /** Shows the seat state: sold out for "0", the seats left for a count, "A" only if isShowEnough. */
    public static void getSeatNum(String count, TextView view, boolean isShowEnough, Context context) {
        // Any count other than "0" or "A" is shown as the number of seats left, as given.
        if ("0".equals(count)) {
            view.setText("已售罄");
        } else if ("A".equals(count)) {
            view.setText(isShowEnough ? "座位充足" : "");
        } else {
            view.setText("剩余" + count + "张");
        }
    }

    /** Shows the flight number; a codeshare (a "*" in it) is marked 共享 in the given colour. */
    public static void setHbhViewShow(TextView view, String hbh, Context context, int color) {
        if (hbh == null || !hbh.contains("*")) {
            SetViewUtils.setView(view, hbh);
            return;
        }
        // The colour span covers only "共享". For a hbh of length 7, the span runs from index 8 to
        // 10, past the hbh and the space.
        SpannableString text = new SpannableString(hbh + " 共享");
        text.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)),
                hbh.length() + 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(text);
    }

    /** The listing shows a cabin's refund and change text unless the setting is "0". */
    public static boolean isShowFlightTgqXs() {
        // Only the exact value "0" hides the text. Any other stored value shows it.
        return !"0".equals(SharedPreferencesUtils.get("ShowFlightTgqXs"));
    }

    /** A flight may be booked alone when its cabin keeps to the travel policy. */
    public static boolean isAllowSingleFlight(FilghtTicketListingInfo flight) {
        // A flight whose getCwdx() is null may always be booked alone.
        return flight.getCwdx() == null || !flight.getCwdx().booleanIsWeiBei();
    }

    /** A return flight must leave after the chosen go flight lands. */
    public static boolean isAllowBackHaulFlight(FilghtTicketListingInfo back) {
        FlightTicketOrderCache go = CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA");
        if (go == null || CacheFlightCommonData.goSearchRequest == null
                || CacheFlightCommonData.backSearchRequest == null) {
            // Without a chosen go flight or both search requests there is nothing to compare, so
            // the flight is allowed.
            return true;
        }
        // A getDdsj() such as "01:10+1" lands the day after the go flight's getCfrq(). The part
        // after "+" must be an integer.
        String[] arrival = go.getCachelistinfo().getDdsj().split("\\+");
        String goDate = CacheFlightCommonData.goSearchRequest.getCfrq();
        if (arrival.length > 1) {
            goDate = LocalDate.parse(goDate).plusDays(Integer.parseInt(arrival[1])).toString();
        }
        String landing = goDate + " " + arrival[0];
        String leaving = CacheFlightCommonData.backSearchRequest.getCfrq() + " " + back.getCfsj();
        // Both sides are compared as "yyyy-MM-dd HH:mm" text, so this gives time order only when
        // both use that zero-padded form. Leaving at the exact landing time is not allowed.
        return leaving.compareTo(landing) > 0;
    }

    /** Keeps the flights of the chosen carriers and hands that response to the listing. */
    public static void screenHblistData(FlightTicketListingInterface listingInterface,
            List<String> chosen, FilghtTicketListingResponseInfo response) {
        // Only success, sid and sfhywfhhb are copied, so rtp is null in the screened response. The
        // flight objects are shared, not copied, and their order is kept.
        FilghtTicketListingResponseInfo screened = new FilghtTicketListingResponseInfo();
        screened.setSuccess(response.isSuccess());
        screened.setSid(response.getSid());
        screened.setSfhywfhhb(response.getSfhywfhhb());
        List<FilghtTicketListingInfo> hbjh = new ArrayList<FilghtTicketListingInfo>();
        if (response.getHbjh() != null) {
            for (FilghtTicketListingInfo flight : response.getHbjh()) {
                // A null chosen list keeps no flight at all.
                if (chosen != null && chosen.contains(flight.getHkgs())) {
                    hbjh.add(flight);
                }
            }
        }
        screened.setHbjh(hbjh);
        listingInterface.refreshFlightCabinData(screened);
    }

    /** Clears the screening kept for the round trip's return leg. */
    public static void refreshSearchScreenCabinListData() {
        CacheFlightCommonData.backlastScreenResaultList = null;
        CacheFlightCommonData.backnowScreenResaultList = null;
    }

    /**
     * Fills a flight card: number, carrier, times, airports, the transfer city of a through
     * flight, and unless isHideCabin the cabin with its price.
     */
    public static void flight_info_view(View view, FilghtTicketListingInfo flight,
            FlightTicketDetailResInfo cabin, Activity activity, boolean isHideCabin) {
        CacheFlightCityCompose names = new CacheFlightCityCompose();
        setHbhViewShow(view.findViewById(R.id.flight_info_hbh), flight.getHbh(),
                activity, R.color.indicator_blue);
        // defaultString turns a missing carrier name or getJx() into "", so "null" is never shown.
        setText(view, R.id.flight_info_company, StringUtils.defaultString(names.getAirComp(flight.getHkgs())) + " " + StringUtils.defaultString(flight.getJx()));
        setText(view, R.id.flight_info_cfsj, flight.getCfsj());
        setText(view, R.id.flight_info_ddsj, flight.getDdsj());
        setText(view, R.id.flight_info_cfjc, StringUtils.defaultString(names.getAirport(flight.getCfjc())) + StringUtils.defaultString(flight.getCfhzl()));
        setText(view, R.id.flight_info_ddjc, StringUtils.defaultString(names.getAirport(flight.getDdjc())) + StringUtils.defaultString(flight.getDdhzl()));
        View tcxx = view.findViewById(R.id.flight_info_tcxx);
        // The transfer line is shown only when getTchbdx() has a non-empty getTczzcsmc().
        boolean through = flight.getTchbdx() != null && !TextUtils.isEmpty(flight.getTchbdx().getTczzcsmc());
        SetViewUtils.setVisible(tcxx, through);
        if (through) {
            setText(view, R.id.flight_info_tcxx, "经" + flight.getTchbdx().getTczzcsmc() + "中转");
        }
        // cabin is read only here, so it may be null when isHideCabin is true.
        if (!isHideCabin) {
            setText(view, R.id.flight_info_cabin, cabin.getCwdm() + "舱  ¥" + FormatUtils.formatPrice(cabin.getXsj()));
        }
    }

    private static void setText(View view, int id, String text) {
        SetViewUtils.setView(view.findViewById(id), text);
    }

    /** A labelled gap between the flight cards. */
    public static View get_v(String text, int type, Activity activity) {
        TextView view = new TextView(activity);
        view.setText(text);
        // The height is in pixels: a type of 2 gives at least 20 px.
        view.setMinHeight(type * 10);
        return view;
    }
}
