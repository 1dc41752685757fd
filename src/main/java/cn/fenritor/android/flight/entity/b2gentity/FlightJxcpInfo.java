package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

/** A product tag of a listed flight. */
public class FlightJxcpInfo implements Serializable {
    /**
     * Serializable because listed flights carry a list of these in Intents.
     */
    private String jxcpmc;

    public String getJxcpmc() {
        return jxcpmc;
    }

    public void setJxcpmc(String jxcpmc) {
        this.jxcpmc = jxcpmc;
    }
}
