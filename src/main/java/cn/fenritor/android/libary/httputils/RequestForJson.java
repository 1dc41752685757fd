/*
 * Turns a method name and an XML body into xUtils request parameters. Each call reads the stored
 * base address and uses a string resource when it is unset. It then appends the travel type fixed
 * at construction and the method name as path segments, and sets an XML content type.
 */
package cn.fenritor.android.libary.httputils;

import android.text.TextUtils;

import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.ui.bjmyhk.R;

import org.xutils.http.RequestParams;
import org.xutils.x;

/** The requests to the travel company's server, for the B2G or the B2C interface. */
public class RequestForJson {
    /** The stored preference that overrides the server's base address. */
    public static final String SERVER_URL = "SERVER_URL";
    private final String apptraveltype;

    public RequestForJson(String apptraveltype) {
        this.apptraveltype = apptraveltype;
    }

    public RequestParams searchTicket(String xml) {
        return request("searchTicket", xml);
    }

    public RequestParams searchChangeTicket(String xml) {
        return request("searchChangeTicket", xml);
    }

    private RequestParams request(String method, String xml) {
        String base = SharedPreferencesUtils.get(SERVER_URL);
        // TextUtils.isEmpty is true for both null and "", so an unset preference and a stored
        // empty value both fall back to the resource.
        if (TextUtils.isEmpty(base)) {
            base = x.app().getString(R.string.server_url);
        }
        // With travel type B2G and method searchTicket the URL is base + "/B2G/searchTicket"; a
        // base ending in "/" would give a double slash.
        RequestParams params = new RequestParams(base + "/" + apptraveltype + "/" + method);
        params.setBodyContent(xml);
        params.setHeader("Content-Type", "text/xml; charset=utf-8");
        return params;
    }
}
