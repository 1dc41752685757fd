/*
 * Pairs a listing with its chosen cabin. Booking puts it in CacheFlightCommonData.travelDataMap
 * under GO_FLIGHT_DATA or BACK_FLIGHT_DATA, so a second booking on the same leg replaces the
 * first. It is not Serializable and lives only in memory.
 */
package cn.fenritor.android.flight.entity.b2gentity;

/** A chosen flight and cabin, kept for the order page. */
public class FlightTicketOrderCache {
    private FilghtTicketListingInfo cachelistinfo;
    private FlightTicketDetailResInfo cachedetailres;

    public FilghtTicketListingInfo getCachelistinfo() {
        return cachelistinfo;
    }

    public void setCachelistinfo(FilghtTicketListingInfo cachelistinfo) {
        this.cachelistinfo = cachelistinfo;
    }

    public FlightTicketDetailResInfo getCachedetailres() {
        return cachedetailres;
    }

    public void setCachedetailres(FlightTicketDetailResInfo cachedetailres) {
        this.cachedetailres = cachedetailres;
    }
}
