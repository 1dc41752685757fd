package cn.fenritor.android.flight.adapter.b2gadapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.flight.entity.FlightRefundOrEndorseReasonInfo;
import cn.fenritor.vip.ui.bjmyhk.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TicketRefundReasonAdapterTest {
    static FlightRefundOrEndorseReasonInfo reason(String yysm, boolean checked) {
        FlightRefundOrEndorseReasonInfo reason = new FlightRefundOrEndorseReasonInfo();
        reason.setYysm(yysm);
        reason.setIscheck(checked);
        return reason;
    }

    static String row(TicketRefundReasonAdapter adapter, int position, View convertView) {
        View row = adapter.getView(position, convertView, new ListView(RuntimeEnvironment.getApplication()));
        ImageView img = row.findViewById(R.id.flight_refundchoosestyle_reason_img);
        return ((TextView) row.findViewById(R.id.flight_refundchoosestyle_reason_tv)).getText() + " "
                + (shadowOf(img.getDrawable()).getCreatedFromResId() == R.mipmap.refundstylecheckboxselected);
    }

    @Test
    public void rowsShowEachReasonAndItsCheckedState() {
        TicketRefundReasonAdapter adapter = new TicketRefundReasonAdapter(RuntimeEnvironment.getApplication());
        List<FlightRefundOrEndorseReasonInfo> reasons = Arrays.asList(reason("航班延误", true), reason("行程改变", false));
        adapter.updateData(reasons);
        assertEquals(2, adapter.getCount());
        View first = adapter.getView(0, null, null);
        assertEquals("航班延误 true", row(adapter, 0, null));
        assertEquals("行程改变 false", row(adapter, 1, first));
        reasons.get(0).setIscheck(false);
        reasons.get(1).setIscheck(true);
        adapter.notifyDataSetChanged();
        assertEquals("航班延误 false", row(adapter, 0, first));
        assertEquals("行程改变 true", row(adapter, 1, null));
    }
}
