package cn.fenritor.android.flight.entity.b2gentity;

public class FlightQueryStandPriceResponseInfoList {
}
