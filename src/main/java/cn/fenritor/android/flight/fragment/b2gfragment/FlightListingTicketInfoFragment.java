/*
 * Shows flight tickets in a ListView backed by FlightTickLisAdapter, with a ContentErrorLayout
 * that switches between the list and empty or error views. The host FlightTicketListingActivity
 * pushes results in through setRefreshData, cleanadapter and the view-show methods, and every
 * retry button calls back into that activity's dorequestData. A tap checks the activity's
 * async-loading flag and the seat count before passing the ticket to the adapter's forward.
 * Vertical drags past the touch slop flip mShow, which slides the activity's sort bar and adds or
 * removes the footer.
 */
package cn.fenritor.android.flight.fragment.b2gfragment;

import android.animation.Animator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.AnimatorUtils;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.activity.FlightTicketListingActivity;
import cn.fenritor.android.flight.adapter.b2gadapter.FlightTickLisAdapter;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.inter.FlightTicketListingInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.flight.response.b2gresponse.FilghtTicketListingResponseInfo;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.bjmyhk.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The listing interface is handed to the adapter only inside onCreateView, so setListingInterface
 * takes effect only if it is called before the view is created.
 */
public class FlightListingTicketInfoFragment extends BaseFragment {

	@ViewInject(R.id.flightlistingticketinfo_fragment_lv)
	ListView ticketinfo_lv;
	@ViewInject(R.id.flightlistingticketinfo_fragment_contenterrorlayout)
	ContentErrorLayout contentErrorLayout;

	private View footview;
	private FlightTickLisAdapter listAdapter;
	protected float mCurrentY;
	protected float mFirstY;
	protected int direction;
	protected boolean mShow = true;
	private int mTouchSlop;
	private Animator mAnimator;
	private int screenheight;
	private View sort_lineral;
	private FlightTicketListingInterface listingInterface;
	private FlightB2GSearchRequest goSearchRequest;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.flightlistingticketinfo_fragment, null);
		x.view().inject(this, view);

		footview = LayoutInflater.from(getActivity()).inflate(R.layout.footview_layout, null);
		// The footer is added before setAdapter, which older ListView versions require for header
		// and footer views.
		ticketinfo_lv.addFooterView(footview);
		// The cast means this fragment works only inside FlightTicketListingActivity, whose sort
		// bar it animates.
		sort_lineral = ((FlightTicketListingActivity)getActivity()).sort_lineral;
		screenheight = ScreenUtils.getScreenHeight(getActivity());
		//初始化
		listAdapter = new FlightTickLisAdapter(getActivity(), null);
		ticketinfo_lv.setAdapter(listAdapter);
		listAdapter.updateInterface(listingInterface);
		contentErrorLayout.init(ticketinfo_lv, 1);
		// Both error-layout buttons rerun the host activity's request.
		contentErrorLayout.setCommonLeftButtonLayout("重新查询", null, new
				ContentErrorLayoutInterface() {
					@Override
					public void doButtonOnclick() {
						((FlightTicketListingActivity)getActivity()).dorequestData();
					}
				}, null);
		contentErrorLayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				((FlightTicketListingActivity)getActivity()).dorequestData();
			}
		});
		// This is the smallest drag distance, in pixels, that counts as a scroll direction.
		mTouchSlop = ViewConfiguration.get(getActivity()).getScaledTouchSlop();
		ticketinfo_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// With no header views, the footer row sits at position getCount(), so taps on it
				// are ignored; with 10 tickets, the footer is position 10.
				if (position >= listAdapter.getCount()) return;
				final FilghtTicketListingInfo ticketListingInfo = listAdapter.getDatas().get(position);
				boolean isAsyncLoading = ((FlightTicketListingActivity) getActivity()).isAsyncLoading;
				// While results are still arriving, the user must confirm in a dialog; "continue"
				// runs itemClick and then closes it.
				if(isAsyncLoading){
					final CustomDialog dialog=new CustomDialog(getActivity());
					dialog.setTitle("提示");
					dialog.setMessage("航班加载还未结束，现在预订有可能不是最低价航班！");
					dialog.setRightButton("继续预订",new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							itemClick(ticketListingInfo);
							dialog.dismiss();
						}
					});
					dialog.setLeftButton("等待查询",new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.setCancelable(true);
					dialog.showDialog();
				}else{
					itemClick(ticketListingInfo);
				}

			}
		});
		ticketinfo_lv.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						mFirstY = event.getY();
						break;
					case MotionEvent.ACTION_MOVE:
						mCurrentY = event.getY();
						// Distance is measured from the ACTION_DOWN point. With mFirstY 300,
						// mCurrentY 250 and slop 16, 50 > 16 gives direction 1, which hides the
						// bar. Inside the slop, direction keeps its last value.
						if (mCurrentY - mFirstY > mTouchSlop) {
							direction = 0;//down
						} else if (mFirstY - mCurrentY > mTouchSlop) {
							direction = 1;//up
						}
						if (direction == 1) {
							// The bar animates only when the state changes, not on every move
							// event.
							if (mShow) {
								mShow = !mShow;
								tolbarAnim();
							}
						} else if (direction == 0) {
							if (!mShow) {
								mShow = !mShow;
								tolbarAnim();
							}
						}
						break;
					case MotionEvent.ACTION_UP:
						break;
				}
				// Returning false lets the ListView still scroll and deliver item clicks.
				return false;
			}
		});
		return view;
	}

	/**
	 * 单击之后执行那些操作
	 * @param ticketListingInfo
	 */
	private void itemClick(FilghtTicketListingInfo ticketListingInfo) {
		//判断是否可以预订
		String seatNumC = null;
		// If cwdx is null, seatNumC stays null and the ticket is treated as sold out.
		if(ticketListingInfo.getCwdx()!=null){
			seatNumC = FlightCommonLogic.getSeatNumC(ticketListingInfo.getCwdx().getZws());
		}
		// An empty count or "0" means no seats, so only a toast is shown.
		if (!TextUtils.isEmpty(seatNumC) && !"0".equals(seatNumC)) {
			// The single-trip check runs when the cached travel type or the search travel is 1;
			// otherwise the return-leg check runs. In every branch the ticket then goes to
			// listAdapter.forward.
			if (1 == CacheFlightCommonData.flighttravle_type) {
				//获取缓存里面的 航班类型
				boolean allowFlight = FlightCommonLogic.isAllowSingleFlight(ticketListingInfo);
				if (allowFlight) {
					listAdapter.forward(ticketListingInfo);
				} else {
					listAdapter.forward(ticketListingInfo);
				}
			} else if (1 == CacheFlightCommonData.getSearchTravle()) {
				boolean allowFlight = FlightCommonLogic.isAllowSingleFlight(ticketListingInfo);
				if (allowFlight) {
					listAdapter.forward(ticketListingInfo);
				} else {
					listAdapter.forward(ticketListingInfo);
				}
			} else {
				boolean allowFlight = FlightCommonLogic.isAllowBackHaulFlight(ticketListingInfo);
				if (allowFlight) {
					listAdapter.forward(ticketListingInfo);
				} else {
					listAdapter.forward(ticketListingInfo);
				}
			}
		} else {
			ToastUtils.Toast_default("该航班已售罄，不能预订，请选择其它航班预订!");
		}
	}

	/**
	 * When mShow is true the bar slides back in; otherwise it moves by its own height. Either way,
	 * the footer is then synced to the new state.
	 */
	private void tolbarAnim() {
		if (mShow) {
			AnimatorUtils.translateYCity2(sort_lineral, false, sort_lineral.getHeight());
		} else {
			AnimatorUtils.translateYCity(sort_lineral, true, sort_lineral.getHeight());
		}
		refreshFootViewShow();
	}

	private void refreshFootViewShow() {
		// The footer is present while the bar is shown and removed while it is hidden.
		if(mShow)ticketinfo_lv.addFooterView(footview);
		else ticketinfo_lv.removeFooterView(footview);
	}

	/**
	 * 刷新
	 * @param listingresponse
	 */
	public void setRefreshData(FilghtTicketListingResponseInfo listingresponse) {
		// The adapter is updated first, so an empty or null hbjh clears the list before the
		// no-data view appears.
		listAdapter.updataFlis(listingresponse);
		if (listingresponse.getHbjh() == null || listingresponse.getHbjh().isEmpty()) {
			String departcityname = SharedPreferencesUtils.get("DepartCityNAME");
			String arrivelcityname = SharedPreferencesUtils.get("ArrivelCityNAME");
			if (CacheFlightCommonData.flighttravle_type==1) {
				String rtp = "未查询到" + departcityname + "到" + arrivelcityname + "的直飞航班,请尝试更改查询条件重新查询";
				contralFailViewShow(rtp, 1);
			} else if (CacheFlightCommonData.getSearchTravle() == 1) {
				String rtp = "未查询到" + departcityname + "到" + arrivelcityname + "的直飞航班,请尝试更改查询条件重新查询";
				contralFailViewShow(rtp, 1);
			}else {
				// For the return leg the city names are swapped, so the message reads arrival to
				// departure.
				String rtp = "未查询到" + arrivelcityname + "到" + departcityname + "的直飞航班,请尝试更改查询条件重新查询";
				contralFailViewShow(rtp, 1);
			}


		}
	}


	/**
	 * Gives the host direct access to the adapter and its data.
	 */
	public FlightTickLisAdapter getAdaper() {
		return listAdapter;
	}

	public void setListingInterface(FlightTicketListingInterface listingInterface) {
		this.listingInterface = listingInterface;
	}

	/**
	 * 刷新查询的参数
	 *
	 * @param goSearchRequest
	 */
	public void setRefeshSearchRequest(FlightB2GSearchRequest goSearchRequest) {
		this.goSearchRequest = goSearchRequest;
		// A new search always brings the sort bar back into view.
		if (!mShow) {
			mShow = !mShow;
			tolbarAnim();
		}
	}

	/**
	 * 成功展示之后的view
	 */
	public void contralSuccessViewShow() {
		contentErrorLayout.setSuccessViewShow();
	}

	/**
	 * 失败之后展示的界面
	 *
	 * @param rtp
	 * @param type
	 */
	public void contralFailViewShow(String rtp, int type) {
		// Type 0 is a network failure. If the device is online it shows a system-exception image
		// with refresh text; if offline it shows a no-network image plus a "去设置" button that opens
		// settings through CommonlyLogic.jumpActivity.
		if (type == 0) {//网络异常
			contentErrorLayout.setButtonsVisible(false);
			if (CommonlyLogic.isNetworkConnected(getActivity())) {//网络正常
				contentErrorLayout.setFailViewShowMesage(R.mipmap.system_exception, this.getResources().getString(R.string.refresh_data), rtp);
			} else {//网络设置
				contentErrorLayout.setFailViewShowMesage(R.mipmap.no_net, "", rtp);
				contentErrorLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
					@Override
					public void doButtonOnclick() {
						CommonlyLogic.jumpActivity(getActivity());
					}
				});
			}
		} else if (type == 1) {
			// Type 1, no data, keeps the retry buttons visible. Type 2 shows a service-error image
			// without buttons. Any other type changes nothing.
			contentErrorLayout.setButtonsVisible(true);
			contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, rtp);

		} else if (type == 2) {
			contentErrorLayout.setButtonsVisible(false);
			contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong,
					getString(R.string.serviceerror), rtp);
		}
	}

	/**
	 * 清空数据
	 */
	public void cleanadapter() {
		// Passing null to the adapter empties the list.
		listAdapter.updataFlis(null);
	}

}
