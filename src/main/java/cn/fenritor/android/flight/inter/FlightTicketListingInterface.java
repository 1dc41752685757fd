package cn.fenritor.android.flight.inter;

/** What the listing's parts ask of the listing screen. */
public interface FlightTicketListingInterface {
    /** The date of the leg being listed changed: search again. */
    void changeSearchFlightDate();

    /**
     * Gives the listing's title a new count to show.
     */
    void refreshTitleHbCount(int count);

    /** Shows a screened listing response in the list. */
    void refreshFlightCabinData(Object listingresponsenew);
}
