package cn.fenritor.android.cache.flightcache;

import cn.fenritor.android.flight.entity.b2gentity.FlightTicketOrderCache;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.flight.response.commonresponse.FlightGetOrderInfoByNoResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The flight search shared by the listing, cabin and order screens. */
public class CacheFlightCommonData {
    public static FlightB2GSearchRequest goSearchRequest;
    public static FlightB2GSearchRequest backSearchRequest;
    /** 1 one way, 2 round trip. */
    public static int flighttravle_type = 1;
    /**
     * 0 after clearn_data.
     */
    public static int flight_type;
    public static List<FlightTicketOrderCache> orderHbListCaches;
    /** The leg being listed: 1 go, 2 return. */
    private static int searchTravle = 1;
    /**
     * Both clean_endorseData methods reset it together with the order response.
     */
    public static boolean isEndorse;
    public static FlightGetOrderInfoByNoResponse flightgetorderinfobynoresponse;
    /** The chosen flights under "GO_FLIGHT_DATA" and "BACK_FLIGHT_DATA". */
    public static Map<String, FlightTicketOrderCache> travelDataMap = new HashMap<String, FlightTicketOrderCache>();
    /** The carriers screened on the return leg: the pick before the last, and the last. */
    public static List<String> backlastScreenResaultList;
    public static List<String> backnowScreenResaultList;

    public static void setFlighttravle_type(int flighttravle_type) {
        CacheFlightCommonData.flighttravle_type = flighttravle_type;
    }

    public static void setFlight_type(int flight_type) {
        CacheFlightCommonData.flight_type = flight_type;
    }

    public static int getSearchTravle() {
        return searchTravle;
    }

    public static void setSearchTravle(int searchTravle) {
        // The cabin screen sets 2 before opening the return listing. Its onDestroy puts its own
        // leg back.
        CacheFlightCommonData.searchTravle = searchTravle;
    }

    /** Ends the search: requests, chosen flights and screening are dropped, the go leg is current. */
    public static void clearn_data() {
        goSearchRequest = null;
        backSearchRequest = null;
        // These are the fields' starting values, so the next search begins as a one-way go leg.
        flighttravle_type = 1;
        flight_type = 0;
        orderHbListCaches = null;
        searchTravle = 1;
        // Cleared in place, not replaced, so a reference taken earlier also sees it empty.
        travelDataMap.clear();
        backlastScreenResaultList = null;
        backnowScreenResaultList = null;
    }
}
