/*
 * Holds one string, ddbh, with a plain getter and setter.
 */
package cn.fenritor.android.flight.entity.commonentity;

public class FlightGetOrderBaseInfo {
    private String ddbh;

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }
}
