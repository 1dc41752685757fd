package cn.fenritor.android.cache.flightcache;

/** The consumer (B2C) flight state. */
public class CacheFlightB2CData {
    /** Drops the chosen flights. */
    public static void cleanData() {
        // Only the chosen flights go. The search requests and the current leg stay, unlike in
        // clearn_data.
        CacheFlightCommonData.travelDataMap.clear();
    }

    /** Ends the change-ticket search. */
    public static void clean_endorseData() {
        CacheFlightCommonData.isEndorse = false;
        CacheFlightCommonData.flightgetorderinfobynoresponse = null;
    }
}
