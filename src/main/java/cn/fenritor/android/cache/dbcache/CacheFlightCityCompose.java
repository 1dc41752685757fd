package cn.fenritor.android.cache.dbcache;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Properties;

import org.xutils.x;

/** Carrier short names and airport names by code, read from the app's flight_names.properties. */
public class CacheFlightCityCompose {
    private static Properties names;

    /**
     * Loads the file on first use only. Synchronized so two threads cannot both load it. A key
     * absent from the file gives null.
     */
    private static synchronized String get(String key) {
        if (names == null) {
            names = new Properties();
            // Read as UTF-8 because Properties.load(InputStream) assumes ISO-8859-1, which would
            // garble Chinese names.
            try (Reader reader = new InputStreamReader(
                    x.app().getAssets().open("flight_names.properties"), "UTF-8")) {
                names.load(reader);
            } catch (Exception e) {
                // A missing or unreadable file fails the calling lookup instead of returning null.
                throw new IllegalStateException("flight_names.properties", e);
            }
        }
        return names.getProperty(key);
    }

    /** The carrier's short name. */
    public String getAirComp(String code) {
        // Keys are prefixed: code "CA" looks up "airline.CA".
        return get("airline." + code);
    }

    /** The airport's full name. */
    public String getAirport(String code) {
        return get("airport." + code);
    }
}
