/*
 * Initialises xUtils at startup so that x.app() returns this application everywhere else.
 */
package cn.fenritor.android.commonly;

import android.app.Application;

import org.xutils.x;

public class FlightApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
    }
}
