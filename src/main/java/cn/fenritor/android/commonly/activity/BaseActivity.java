package cn.fenritor.android.commonly.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;

import org.xutils.x;

/** A screen whose layout and views are given by xUtils annotations. */
public abstract class BaseActivity extends FragmentActivity {
    /** "B2G" or "B2C", as sign-in stored it. */
    protected String apptraveltype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initWidget runs, so subclasses can use it there. It is "" when nothing was
        // stored.
        apptraveltype = SharedPreferencesUtils.get("APPTRAVELTYPE");
        // Injection sets the layout and fields, so it must come before initWidget, which uses the
        // views.
        x.view().inject(this);
        initWidget();
    }

    public abstract void initWidget();
}
