package cn.fenritor.android.cache.flightcache;

/** The corporate (B2G) flight state. */
public class CacheFlightB2GData {
    /** The chosen return flight breaks the travel policy. */
    public static boolean backweibei;

    /** Drops the chosen flights. */
    public static void cleanData() {
        CacheFlightCommonData.travelDataMap.clear();
        // The return-leg policy flag belongs to the dropped flights, so it is reset with them.
        backweibei = false;
    }

    /** Ends the change-ticket search. */
    public static void clean_endorseData() {
        CacheFlightCommonData.isEndorse = false;
        CacheFlightCommonData.flightgetorderinfobynoresponse = null;
    }
}
