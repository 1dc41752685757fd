/*
 * Binds a list of reason entries to rows, each showing the getYysm text with a selected or
 * unselected checkbox image chosen by ischeck. Nothing here changes the check state: callers
 * update the entries and pass the list back through updateData to redraw.
 */
package cn.fenritor.android.flight.adapter.b2gadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.FlightRefundOrEndorseReasonInfo;
import cn.fenritor.vip.ui.bjmyhk.R;

import java.util.List;

public class TicketRefundReasonAdapter extends BaseAdapter {

	public TicketRefundReasonAdapter(Context context) {
		this.context = context;
	}

	private Context context;
	private List<FlightRefundOrEndorseReasonInfo> reas;
	/**
	 * Returns 0 until updateData supplies a list, and again after a null list is passed in.
	 */
	@Override
	public int getCount() {
		return reas == null ? 0 : reas.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonViewHolder commonViewHolder = CommonViewHolder.getCVH(
				convertView, context, R.layout.flight_refund_style_lv_item);
		// reas is non-null here because getCount returns 0 otherwise.
		FlightRefundOrEndorseReasonInfo reason = reas.get(position);
		TextView reason_tv = commonViewHolder.getView(
				R.id.flight_refundchoosestyle_reason_tv, TextView.class);
		ImageView reason_img = commonViewHolder.getView(
				R.id.flight_refundchoosestyle_reason_img, ImageView.class);

		SetViewUtils.setView(reason_tv, reason.getYysm());
		// Both branches set an image, so a recycled row never keeps the previous row's checkbox
		// state.
		if (reason.ischeck()) {
			reason_img.setImageResource(R.mipmap.refundstylecheckboxselected);
		} else {
			reason_img.setImageResource(R.mipmap.refundstylecheckboxunselected);
		}
		return commonViewHolder.convertView;
	}

	public void updateData(List<FlightRefundOrEndorseReasonInfo> reas) {
		// Stores the caller's list itself, so later edits to it show up on the next
		// notifyDataSetChanged.
		this.reas = reas;
		notifyDataSetChanged();
	}

}
