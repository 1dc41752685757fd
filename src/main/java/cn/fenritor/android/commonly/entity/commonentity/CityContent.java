/*
 * Holds a picked city as three strings. It is Serializable, so it can be put in an Intent extra or
 * a Bundle.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import java.io.Serializable;

/** A city as the search form picks it; iscitycode "1" marks a city-level code. */
public class CityContent implements Serializable {
    private String cityCode;
    private String cityName;
    /**
     * The marker is held as text, so it is the string "1", not a number; a null value is simply
     * unset.
     */
    private String iscitycode;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getIscitycode() {
        return iscitycode;
    }

    public void setIscitycode(String iscitycode) {
        this.iscitycode = iscitycode;
    }
}
