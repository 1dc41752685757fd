package cn.fenritor.android.flight.inter;

/** The order page, as its flight part knows it. */
public interface FlightTicketOrderEditInterface {
}
