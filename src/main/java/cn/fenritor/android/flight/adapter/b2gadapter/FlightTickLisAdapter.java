/*
 * Binds a list of flight search results to rows showing airline, flight number, times, airports,
 * on-time rate, through-flight or stopover tags, and a lowest price or sold-out state. The list
 * arrives through the constructor or updataFlis, which also keeps the response whose sid forward
 * later copies onto the chosen item. updateInterface must run before updataFlis, because
 * updataFlis reports the flight count through that interface. A tapped item goes to forward, which
 * shows a confirm dialog first for codeshare flight numbers and then starts the cabin list screen.
 */
package cn.fenritor.android.flight.adapter.b2gadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.flight.activity.FlightTicketCabinListActivity;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketTcDetailInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightListingPassengerInfo;
import cn.fenritor.android.flight.inter.FlightTicketListingInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.response.b2gresponse.FilghtTicketListingResponseInfo;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.bjmyhk.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class FlightTickLisAdapter extends BaseAdapter {
	/**
	 * Intent extra key under which forwardActivity passes the chosen item to the cabin list
	 * screen.
	 */
	public static final String TICKETLISTINGINFO = "ticketListingInfo";
	private Context context;
	private CacheFlightCityCompose cityCompose = new CacheFlightCityCompose();
	private List<FilghtTicketListingInfo> flis;
	private FilghtTicketListingResponseInfo listingresponse;
	private FlightTicketListingInterface listingInterface;
	/**
	 * Read once from shared preferences at construction, so later changes to the stored value are
	 * not seen by this adapter.
	 */
	private final String apptraveltype;

	public FlightTickLisAdapter(Context context,
								List<FilghtTicketListingInfo> flis) {
		this.context = context;
		this.flis = flis;
		apptraveltype = SharedPreferencesUtils.get("APPTRAVELTYPE");
	}

	@Override
	public int getCount() {
		return flis == null ? 0 : flis.size();
	}

	/**
	 * Returns null and 0 for item and id, so callers must take row data from getDatas rather than
	 * through the adapter's item methods.
	 */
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
		// flis must be non-null here; getCount returns 0 for a null list, so this is only reached
		// with data. Every view below is set explicitly because convertView may carry a previous
		// row's visibility and text.
		final FilghtTicketListingInfo ticketListingInfo = flis.get(position);
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context,
				R.layout.flight_ticketlisting_newitem);
		ImageView img = cvh.getView(
				R.id.flight_ticketlisting_adapteritem_flight_img,
				ImageView.class);
		TextView hangbanhao = cvh.getView(
				R.id.flight_ticketlisting_adapteritem_flight_fno,
				TextView.class);
		TextView hangbanname = cvh.getView(
				R.id.flight_ticketlisting_adapteritem_flight_name,
				TextView.class);
		ImageView weiimg = cvh.getView(R.id.itemlist_weiimg,ImageView.class);
		TextView zhundianlv = (TextView) cvh.getView(R.id.flight_ticketlisting_adapteritem_frt);
		TextView chufahangzhanlou = cvh.getView(
				R.id.flight_ticketlisting_adapteritem_dtm, TextView.class);
		TextView chufatime = cvh.getView(
				R.id.flight_ticketlisting_adapteritem_starttime,
				TextView.class);
		TextView arrivezhanlou = cvh.getView(
				R.id.flight_ticketlisting_adapteritem_arrivecity,
				TextView.class);
		TextView arrivetime = cvh.getView(
				R.id.flight_ticketlisting_adapteritem_arrivetime,
				TextView.class);

		TextView ticketprice = cvh.getView(
				R.id.flight_ticketlisting_adapteritem_ticketprice,
				TextView.class);
		TextView ticketpriceqi = cvh.getView(
				R.id.flight_ticketlisting_adapteritem_ticketpriceqi,
				TextView.class);
		TextView ticketstate = cvh.getView(
				R.id.flight_ticketlisting_adapteritem_ticketstate,
				TextView.class);
		TextView discountstate = cvh.getView(
				R.id.flight_ticketlisting_adapteritem_discountstate,
				TextView.class);
		TextView ticketrefund = cvh.getView(
				R.id.flight_ticketlisting_adapteritem_refund, TextView.class);

		TextView twotime = cvh.getView(
				R.id.flight_ticketlisting_adapteritem_twotime, TextView.class);
		TextView jingting_tv = cvh.getView(
				R.id.flight_ticketlisting_adapteritem_jingting_tv,
				TextView.class);
		TextView jingtingcs_tv = cvh.getView(
				R.id.flight_ticketlisting_adapteritem_jingtingcs_tv,
				TextView.class);
		TextView flight_jx = (TextView) cvh.getView(R.id.flight_ticketlisting_adapteritem_flight_jx);
		TextView frtline = (TextView) cvh.getView(R.id.flight_ticketlisting_adapteritem_frtline);
		
		LinearLayout theme_layout= (LinearLayout)cvh.getView(R.id.flight_ticketlisting_adapteritem_theme_layout);
		
		TextView ticketpricetv = cvh.getView(
				R.id.flight_ticketlisting_adapteritem_ticketpricetv,
				TextView.class);
		
		
		LinearLayout flight_ticketlisting_adapteritem_dnc_lv = cvh.getView(
				R.id.flight_ticketlisting_adapteritem_dnc_lv,
				LinearLayout.class);
		
		TextView flight_ticketlisting_adapteritem_dnc1_tv = cvh.getView(
				R.id.flight_ticketlisting_adapteritem_dnc1_tv,
				TextView.class);
		TextView flight_ticketlisting_adapteritem_dnc2_tv = cvh.getView(
				R.id.flight_ticketlisting_adapteritem_dnc2_tv,
				TextView.class);
		TextView flight_ticketlisting_adapteritem_dnc_view = cvh.getView(
				R.id.flight_ticketlisting_adapteritem_dnc_view,
				TextView.class);


		final FlightTicketDetailResInfo cwdx = ticketListingInfo.getCwdx();

		// Shows at most the first two getJxcpjh names. The separator view appears only when a
		// second non-blank name exists, so a single name never has a trailing divider.
		if(ticketListingInfo.getJxcpjh()!=null&&ticketListingInfo.getJxcpjh().size()>0)
		{
			flight_ticketlisting_adapteritem_dnc_lv.setVisibility(View.VISIBLE);
			if(StringUtils.isNotBlank(ticketListingInfo.getJxcpjh().get(0).getJxcpmc())){
				flight_ticketlisting_adapteritem_dnc1_tv.setVisibility(View.VISIBLE);
				SetViewUtils.setView(flight_ticketlisting_adapteritem_dnc1_tv, ticketListingInfo.getJxcpjh().get(0).getJxcpmc());
			}else {
				flight_ticketlisting_adapteritem_dnc1_tv.setVisibility(View.GONE);
			}
			if(ticketListingInfo.getJxcpjh().size()>1 && StringUtils.isNotBlank(ticketListingInfo.getJxcpjh().get(1).getJxcpmc())){
				flight_ticketlisting_adapteritem_dnc_view.setVisibility(View.VISIBLE);
				flight_ticketlisting_adapteritem_dnc2_tv.setVisibility(View.VISIBLE);
				SetViewUtils.setView(flight_ticketlisting_adapteritem_dnc2_tv, ticketListingInfo.getJxcpjh().get(1).getJxcpmc());
			}else {
				flight_ticketlisting_adapteritem_dnc2_tv.setVisibility(View.GONE);
				flight_ticketlisting_adapteritem_dnc_view.setVisibility(View.GONE);
			}
		}else {
			flight_ticketlisting_adapteritem_dnc_lv.setVisibility(View.GONE);
		}
		final String twozima = ticketListingInfo.getHkgs();
		// The lower-cased code picks the airline icon, while the original code looks up the
		// airline's short name. The cast below requires the adapter's context to be an Activity.
		final String xiaoxie = twozima.toLowerCase();
		
		SetViewUtils.set_img_icon_flight((Activity)context, img, xiaoxie);
		String twosimplename = cityCompose.getAirComp(twozima);

		FlightCommonLogic
				.setHbhViewShow(hangbanhao, ticketListingInfo.getHbh(), context,R.color.indicator_blue);
		hangbanname.setText(twosimplename);
		SetViewUtils.setView(flight_jx,ticketListingInfo.getJx());
		// Reset to visible on every bind; only the empty or zero branch below hides it, so a
		// recycled row whose rate was hidden gets its line back.
		frtline.setVisibility(View.VISIBLE);
		try{
			//准点率百分比，没有提供的显示空白
			if(ticketListingInfo.getZdl() !=null&& !TextUtils.isEmpty(ticketListingInfo.getZdl())){
				// A value such as "92.3" becomes the label plus FormatUtils.formatZdl(92.3) plus
				// "%". Zero is treated like a missing rate and left blank. If parsing throws, the
				// raw string is shown as-is and the line stays visible.
				Double zdlDouble = Double.valueOf(ticketListingInfo.getZdl());
				if(zdlDouble == 0){
					zhundianlv.setText("");
					frtline.setVisibility(View.GONE);
				}else{
					zhundianlv.setText("准点率:" + FormatUtils.formatZdl(zdlDouble) + "%");
				}
			}else{
				zhundianlv.setText("");
				frtline.setVisibility(View.GONE);
			}
		}catch (Exception e){
			zhundianlv.setText(ticketListingInfo.getZdl());
		}
		final String dpc = ticketListingInfo.getCfjc();
		final String cfhzl =TextUtils.isEmpty( ticketListingInfo.getCfhzl())? ""
				: ticketListingInfo.getCfhzl();
		String dpcairport = cityCompose.getAirport(dpc);
		dpcairport= TextUtils.isEmpty(dpcairport)?"":dpcairport;
		// "国际机场" is checked before "机场" because it contains it; stripping the shorter suffix first
		// would leave "国际" behind. The terminal (getCfhzl) is appended directly after the
		// shortened name.
		if(dpcairport.contains("国际机场")){
			dpcairport = dpcairport.replace("国际机场", "");
		}else if(dpcairport.contains("机场")){
			dpcairport = dpcairport.replace("机场", "");
		}
		chufahangzhanlou.setText(dpcairport + cfhzl);
		chufatime.setText(ticketListingInfo.getCfsj());
		final String arc = ticketListingInfo.getDdjc();
		final String ddhzl = TextUtils.isEmpty(ticketListingInfo.getDdhzl())? "" 
				: ticketListingInfo.getDdhzl();
		String arcairport = cityCompose.getAirport(arc);
		arcairport = TextUtils.isEmpty(arcairport)?"":arcairport;
		// Same suffix order as the departure airport, for the same reason.
		if(arcairport.contains("国际机场")){
			arcairport = arcairport.replace("国际机场", "");
		}else if(arcairport.contains("机场")){
			arcairport = arcairport.replace("机场", "");
		}
		arrivezhanlou.setText(arcairport + ddhzl);
		String art = ticketListingInfo.getDdsj();
		// The plus sign is escaped because split takes a regex. "08:30+1" puts "08:30" in
		// arrivetime and "+1" in twotime; with no plus sign, twotime is cleared so a recycled row
		// shows no day offset.
		String[] split = art.split("\\+");
		if (split.length > 1) {
			SetViewUtils.setView(arrivetime, split[0]);
			SetViewUtils.setView(twotime, "+" + split[1]);
		} else {
			SetViewUtils.setView(arrivetime, art);
			SetViewUtils.setView(twotime, "");
		}

		final String sto = ticketListingInfo.getSfjt();
		// A getSftchb value of "1" takes priority over getSfjt. In that case the stopover flag is
		// ignored, and the label shows "通程" with the getTchbdx city and tags.
		if ("1".equals(ticketListingInfo.getSftchb())) {
			jingting_tv.setText("通程");
			jingting_tv.setVisibility(View.VISIBLE);
			FlightTicketTcDetailInfo ticketTcDetail = ticketListingInfo.getTchbdx();
			if(ticketTcDetail != null){
				jingtingcs_tv.setText(ticketTcDetail.getTczzcsmc());
				jingtingcs_tv.setVisibility(View.VISIBLE);

				// Collects up to three tag labels from getTchbdx flags equal to "1". The layout is
				// shown and rebuilt only when at least one tag applies.
				ArrayList<String> themes = new ArrayList<>();
				if("1".equals(ticketTcDetail.getHbwybq())){
					themes.add("航变无忧");
				}
				if("1".equals(ticketTcDetail.getSfxlzg())) {
					themes.add("行李直挂");
				}
				if("1".equals(ticketTcDetail.getSfzcjs())) {
					themes.add("专车接送");
				}
				if(themes.size() > 0){
					SetViewUtils.setVisible(theme_layout,true);
					refreshThemeShow(theme_layout,themes);
				}else{
					SetViewUtils.setVisible(theme_layout,false);
				}
			}else{
				SetViewUtils.setVisible(theme_layout,false);
				jingtingcs_tv.setVisibility(View.GONE);
			}
		} else {
			// The non-through branch always hides the tags and city and only toggles the label on
			// getSfjt, so nothing from a previous through-flight row survives.
			SetViewUtils.setVisible(theme_layout,false);
			jingtingcs_tv.setVisibility(View.GONE);
			jingting_tv.setText("经停");
			if ("1".equals(sto)) {
				jingting_tv.setVisibility(View.VISIBLE);
			} else {
				jingting_tv.setVisibility(View.GONE);
			}
		}
		String formatPrice = FormatUtils.formatPrice(ticketListingInfo.getMinPrice());
		ticketprice.setText(formatPrice);

			// Defaults for the price block, restored on every bind before the getCwdx checks below
			// narrow them down.
			ticketpricetv.setVisibility(View.VISIBLE);
			ticketprice.setVisibility(View.VISIBLE);
			discountstate.setVisibility(View.VISIBLE);
			ticketrefund.setVisibility(View.VISIBLE);
			weiimg.setVisibility(View.GONE);//默认不显示
			ticketstate.setVisibility(View.VISIBLE);
			ticketpriceqi.setVisibility(View.VISIBLE);
			ticketpricetv.setText("¥");

		if (cwdx != null) {
			//listing页面显示退改签
			SetViewUtils.setView(ticketrefund, cwdx.getTgqjc());

			// The icon image is chosen by a global flag, but the icon is visible only when this
			// item's getCwdx reports booleanIsWeiBei and CacheB2GData allows it.
			final boolean booleanIsWeiBei = cwdx.booleanIsWeiBei();
			if(CacheB2GData.getIsShowChaoMark()){
				weiimg.setImageResource(R.mipmap.icon_chao_img);
			}else {
				weiimg.setImageResource(R.mipmap.flight_ic_violate);
			}
			if(booleanIsWeiBei&&CacheB2GData.booleanIsShowWeiImg()){
				weiimg.setVisibility(View.VISIBLE);
			}else {
				weiimg.setVisibility(View.GONE);
			}
			String ticketcount = cwdx.getZws();
			// getSeatNum writes the seat text into ticketstate, which is then hidden. The text is
			// shown only in the sold-out branch, when seatNumC equals "0".
			String seatNumC = FlightCommonLogic.getSeatNumC(ticketcount);
			FlightCommonLogic.getSeatNum(seatNumC, ticketstate, false, context);
			ticketstate.setVisibility(View.GONE);

			discountstate.setVisibility(View.GONE);
			//价格为0的时候
			if("0".equals(formatPrice)){
				ticketprice.setVisibility(View.GONE);
				ticketpricetv.setText("获取特价");
				ticketrefund.setVisibility(View.GONE);
				ticketpriceqi.setVisibility(View.GONE);
				discountstate.setVisibility(View.GONE);
			}
			//剩余座位数为0的时候
			if("0".equals(seatNumC)){
				ticketpricetv.setVisibility(View.GONE);
				ticketprice.setVisibility(View.GONE);
				discountstate.setVisibility(View.GONE);
				ticketrefund.setVisibility(View.GONE);
				ticketpriceqi.setVisibility(View.GONE);
				ticketstate.setVisibility(View.VISIBLE);
			}
		}else{
			// With no getCwdx object, the row is rendered exactly like zero seats: the price block
			// is hidden, and ticketstate shows getSeatNum's text for "0".
			ticketpricetv.setVisibility(View.GONE);
			ticketprice.setVisibility(View.GONE);
			discountstate.setVisibility(View.GONE);
			ticketrefund.setVisibility(View.GONE);
			weiimg.setVisibility(View.GONE);
			ticketstate.setVisibility(View.VISIBLE);
			ticketpriceqi.setVisibility(View.GONE);
			FlightCommonLogic.getSeatNum("0", ticketstate, false, context);
		}
		try{
			// Runs last so it can override any branch above that made the refund text visible. A
			// failure while reading the setting is swallowed, and the refund text keeps whatever
			// state it already has.
			boolean showFlightTgqXs = FlightCommonLogic.isShowFlightTgqXs();
			if( !showFlightTgqXs && ticketrefund.getVisibility() == View.VISIBLE){
				ticketrefund.setVisibility(View.GONE);
			}
		}catch (Exception e){
		}

		return cvh.convertView;
	}

	private void refreshThemeShow(LinearLayout theme_layout,ArrayList<String> themes) {
		// Clears earlier children first, because a recycled row's layout would otherwise keep its
		// previous tags and add new ones.
		theme_layout.removeAllViews();
		for (int i = 0; i < themes.size(); i++) {
			String theme = themes.get(i);
			TextView textView = new TextView(context);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// Only tags after the first get a left margin, giving gaps between tags without an
			// offset at the start. The padding values are raw pixels, while setTextSize(12) is in
			// sp.
			if(i > 0){
				float size = context.getResources().getDimension(R.dimen.dp_5);
				layoutParams.leftMargin = (int) size;
			}
			textView.setLayoutParams(layoutParams);
			textView.setPadding(3, 0, 3, 0);
			textView.setBackgroundResource(R.drawable.border_yellow_rd1);
			textView.setTextColor(context.getResources().getColor(R.color.price_color));
			textView.setTextSize(12);
			SetViewUtils.setView(textView, theme);
			theme_layout.addView(textView);
		}
	}

	/**
	 * Returns true as soon as any non-null passenger has a non-empty getWbsxdm. A null or empty
	 * list, or one with only null entries, gives false.
	 */
	private boolean booleanCabinIsWeibei(List<FlightListingPassengerInfo> cjrjh) {
		if (cjrjh != null && !cjrjh.isEmpty()) {
			for (int i = 0; i < cjrjh.size(); i++) {
				FlightListingPassengerInfo flightListingPassengerInfo = cjrjh.get(i);
				if (flightListingPassengerInfo != null) {
					String wbsxdm = flightListingPassengerInfo.getWbsxdm();
					if (!TextUtils.isEmpty(wbsxdm)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * A "*" in getHbh marks a codeshare flight, for which the user must confirm a dialog naming
	 * getCyhbh (empty when absent) before navigating. Cancel only dismisses; confirm navigates and
	 * then dismisses.
	 */
	public void forward(final FilghtTicketListingInfo ticketListingInfo) {

		String fln = ticketListingInfo.getHbh();
		String cfn = TextUtils.isEmpty(ticketListingInfo.getCyhbh())? ""
				: ticketListingInfo.getCyhbh();
		boolean contains = fln.contains("*");

		if (contains) {
			final CustomDialog customDialog=new CustomDialog(context);
			customDialog.setTitle("提示");
			customDialog
			.setMessage("您预订的是共享航班，实际承运航班号是 " + cfn + ",请按实际承运航班办理值机！");
			customDialog.setLeftButton("取消", new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					customDialog.dismiss();
				}
			});
			customDialog.setRightButton("确定", new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

						 forwardActivity(ticketListingInfo);
						 customDialog.dismiss();
					 }
			});
			customDialog.show();
		} else {
			forwardActivity(ticketListingInfo);
		}

	}

	/**
	 * Keeps the response for forwardActivity's sid and replaces flis with its getHbj list; a null
	 * response clears the rows. The title count is refreshed before notifyDataSetChanged, with 0
	 * for a null response or list.
	 */
	public void updataFlis(FilghtTicketListingResponseInfo listingresponse) {
		this.listingresponse=listingresponse;
		if(listingresponse!=null)
		{
			this.flis = listingresponse.getHbjh();
			listingInterface.refreshTitleHbCount(flis!=null?flis.size():0);
		}else{
			this.flis=null;
			listingInterface.refreshTitleHbCount(0);
		}
		notifyDataSetChanged();
	}

	public void updateInterface(
			FlightTicketListingInterface listingInterface) {
		this.listingInterface = listingInterface;
	}

	/**
	 * Requires a prior updataFlis call with a non-null response, since the sid is read from it.
	 * The sid is set on the list's own item object before that item is put into the intent.
	 */
	private void forwardActivity(FilghtTicketListingInfo ticketListingInfo) {
		Intent intent = new Intent(context, FlightTicketCabinListActivity.class);
		ticketListingInfo.setSid(listingresponse.getSid());
		intent.putExtra(TICKETLISTINGINFO, ticketListingInfo);
		context.startActivity(intent);
	}

	/**
	 * Returns the adapter's own list reference, not a copy, so changes by the caller affect the
	 * rows on the next refresh.
	 */
	public List<FilghtTicketListingInfo> getDatas() {
		return flis;
	}

}
