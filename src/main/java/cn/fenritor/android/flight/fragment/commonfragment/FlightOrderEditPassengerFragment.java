package cn.fenritor.android.flight.fragment.commonfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;

/** The order page's passenger part: how many passengers the chosen flights take. */
public class FlightOrderEditPassengerFragment extends BaseFragment {
    /**
     * Kept so that a count set before onCreateView is shown once the view exists.
     */
    private int maxCount;
    private TextView maxCountText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        maxCountText = new TextView(getActivity());
        maxCountText.setPadding(20, 20, 20, 20);
        refreshMaxCount(maxCount);
        return maxCountText;
    }

    /** Keeps the most passengers that can be booked and shows it. */
    public void refreshMaxCount(int maxCount) {
        this.maxCount = maxCount;
        // Before onCreateView there is no view, so the count is only stored.
        if (maxCountText != null) {
            maxCountText.setText("乘机人（最多" + maxCount + "人）");
        }
    }
}
