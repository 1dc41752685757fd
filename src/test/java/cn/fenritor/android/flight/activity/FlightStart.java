/*
 * Runs the flight listing once as a Robolectric JUnit method, taking its inputs from system
 * properties, after the base class's @Before has pointed the app at the local FlightServer.
 * search() blocks until the listing's polling ends or an error shows. The method then prints the
 * title bar, the sort bar or the progress text, the whole window when the error view is up, and
 * each row. Last, it draws the window into a bitmap.
 */
package cn.fenritor.android.flight.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, not a test: does the host's part (the server stand-in, sign-in's APPTRAVELTYPE, the
 * search form's query from -Dfrom -Dfromname -Dto -Dtoname -Ddate -Dback -Dtype), opens the listing
 * and prints what it shows; the screen is saved to target/flight-listing.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class FlightStart extends FlightTestBase {
    @Test
    public void start() throws Exception {
        // Runs after signIn() stores B2G, so this value replaces it; without -Dtype the search
        // runs as B2C.
        SharedPreferencesUtils.put("APPTRAVELTYPE", System.getProperty("type", "B2C"));
        // The default date is tomorrow in yyyy-MM-dd form, from LocalDate.toString; without -Dback
        // the value is null, which query() turns into travel type 1, a one-way trip.
        FlightTicketListingActivity activity = search(query(
                city(System.getProperty("from", "BJS"), System.getProperty("fromname", "北京")),
                city(System.getProperty("to", "SHA"), System.getProperty("toname", "上海")),
                System.getProperty("date", LocalDate.now().plusDays(1).toString()),
                System.getProperty("back")));
        System.out.println("== " + shown(activity.topview));
        // The sort bar is visible only when search() ended without error; otherwise the progress
        // line shows how far polling got.
        System.out.println("== " + (activity.sort_lineral.getVisibility() == View.VISIBLE
                ? "sort bar: " + shown(activity.sort_lineral) : "progress: " + activity.progress_bar_tv.getText()));
        if (errorShown(activity)) {
            // getRootView climbs to the window root, so every visible text on screen is printed,
            // the error view's messages among them.
            System.out.println("== " + shown(list(activity).getRootView()));
        }
        ListAdapter adapter = list(activity).getAdapter();
        // The loop stops one short of the adapter's count, so the adapter's last entry is not
        // printed.
        for (int i = 0; i < adapter.getCount() - 1; i++) {
            System.out.println(shown(adapter.getView(i, null, list(activity))));
        }
        View screen = activity.getWindow().getDecorView();
        // The decor view has the 400x800dp size from @Config, and NATIVE graphics mode makes
        // draw() produce real pixels rather than a blank bitmap.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream does not create directories, so target/ must already exist.
        try (OutputStream out = new FileOutputStream("target/flight-listing.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The texts that the view shows, in order. */
    private static String shown(View view) {
        // A hidden or gone view yields "" and its children are not visited, so only what is on
        // screen is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = shown(((ViewGroup) view).getChildAt(i));
                // A space goes in only between non-empty pieces: children giving "A", "", "B"
                // produce "A B".
                sb.append(sb.length() > 0 && !text.isEmpty() ? " " : "").append(text);
            }
        }
        return sb.toString();
    }
}
