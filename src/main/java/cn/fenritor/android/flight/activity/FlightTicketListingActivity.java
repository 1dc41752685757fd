/*
 * Shows the flight search results screen. It reads the query from the launching intent, builds an
 * outbound request and, for round trips, a return request, and stores both in shared static
 * caches. It then places the calendar, result-list and sort fragments in their containers. The
 * first resume and every date change from the calendar run dorequestData, which picks the leg's
 * request and polls the server once a second until the server reports all flights returned or the
 * round limit is reached. A search counter drops answers that belong to a replaced search.
 * Destroying the screen clears the cached search data for the current leg.
 */
package cn.fenritor.android.flight.activity;

import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.flightcache.CacheFlightB2CData;
import cn.fenritor.android.cache.flightcache.CacheFlightB2GData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.flight.entity.b2gentity.FlightTravelPassengerInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightGetOrderBaseInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightTicketListingQueryInfo;
import cn.fenritor.android.flight.fragment.b2gfragment.FlightB2GListingTicketSortFragment;
import cn.fenritor.android.flight.fragment.b2gfragment.FlightListingTicketInfoFragment;
import cn.fenritor.android.flight.fragment.commonfragment.FlightListingTicketCalenderFragment;
import cn.fenritor.android.flight.inter.FlightTicketListingInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.flight.response.b2gresponse.FilghtTicketListingResponseInfo;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.bjmyhk.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.flight_ticketlisting_layout)
public class FlightTicketListingActivity extends BaseActivity {

    @ViewInject(R.id.flightticketlisting_topview)
    TopView topview;
    /**
     * The three fragments are created with the activity, so initWidget can test isAdded before
     * placing them and later searches refresh the same instances.
     */
    private FlightListingTicketCalenderFragment calenderFragment = new FlightListingTicketCalenderFragment();
    // 直接调用方法刷新数据 不用再重建新的 动态改变数据
    public FlightListingTicketInfoFragment infoFragment = new FlightListingTicketInfoFragment();
    private FlightB2GListingTicketSortFragment sortFragment = new FlightB2GListingTicketSortFragment();
    private FragmentManager fragmentManager;
    @ViewInject(R.id.flightticketlisting_calender_lineral)
    LinearLayout calender_lineral;
    @ViewInject(R.id.flightticketlisting_flightticketlisting_lineral)
    LinearLayout flightticketlisting_lineral;
    @ViewInject(R.id.flightticketlisting_sort_lineral)
    public LinearLayout sort_lineral;
    @ViewInject(R.id.flightticketlisting_progress_bar_layout)
    public LinearLayout progress_bar_layout;
    @ViewInject(R.id.flightticketlisting_progress_bar)
    public ProgressBar progress_bar;
    @ViewInject(R.id.flightticketlisting_progress_bar_tv)
    public TextView progress_bar_tv;

    /**
     * True while a normal search is still polling. refreshLoadingText uses it to show either the
     * progress strip or the sort strip.
     */
    public boolean isAsyncLoading = false;
    /**
     * Set to "1" when a search starts and to "3" once polling ends. refreshLoadingText picks its
     * text from this value.
     */
    String asyncLoadingState = "1";
    /**
     * Caps the number of polling rounds. requestCount is sent as sfsccx, so the rounds carry
     * counts 0 through 15, which makes at most 16 requests per search.
     */
    public static final int Max_Request_Count = 15;
    int requestCount = 0;
    /**
     * Search id returned by the server. It is sent back on the next round so the server continues
     * the same search, and dorequestData blanks it for a new search.
     */
    String sid = "";
    public static final int SCREENREQUESTCODE = 125;
    /** Runs the pending polling round; a new search or leaving the screen drops it. */
    Handler pollHandler = new Handler();
    /** Counts the searches, so the answers of a search that a newer one replaced are dropped. */
    int searchNo = 0;

    @Override
    public void initWidget() {
        // initData runs first so the static search caches and the calendar strip's visibility are
        // set before the fragments read them. The first request is sent later, from onResume.
        initData();
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager
                .beginTransaction();
        // Each fragment is added only if it is not already attached, and its container is emptied
        // first so replace does not leave stale views behind.
        if (!calenderFragment.isAdded()) {
            if (calender_lineral.getChildCount() > 0) {
                calender_lineral.removeAllViews();
            }
            // The calendar and list fragments get ListingInterface so a date change starts a new
            // search and the list can update the title count.
            calenderFragment.setListingInterface(ListingInterface);
            beginTransaction.replace(R.id.flightticketlisting_calender_lineral,
                    calenderFragment);
        }
        if (!infoFragment.isAdded()) {
            if (flightticketlisting_lineral.getChildCount() > 0) {
                flightticketlisting_lineral.removeAllViews();
            }
            infoFragment.setListingInterface(ListingInterface);
            beginTransaction.replace(
                    R.id.flightticketlisting_flightticketlisting_lineral,
                    infoFragment);
        }
        if (!sortFragment.isAdded()) {
            if (sort_lineral.getChildCount() > 0) {
                sort_lineral.removeAllViews();
            }
            beginTransaction.replace(R.id.flightticketlisting_sort_lineral,
                    sortFragment);
        }
        beginTransaction.commit();
    }

    /**
     * If the intent has no query or lacks either city, only the calendar strip is shown and no
     * request is cached. Otherwise the strip is hidden and requests are built from the query.
     */
    private void initData() {
        FlightTicketListingQueryInfo info = (FlightTicketListingQueryInfo) getIntent()
                .getSerializableExtra("ListingQueryInfo");
        if (null == info
                || null == info.getCfcityContent() || null == info.getDdcityContent()) {
            SetViewUtils.setVisible(calender_lineral, true);
        } else {
            SetViewUtils.setVisible(calender_lineral, false);
            int flight_traveltype = info.getFlight_traveltype();
            int flight_type = info.getFlight_type();
            int cllx = info.getCllx();
            List<Contact> cxrjh = info.getCxrjh();
            CityContent cfcityContent = info.getCfcityContent();
            CityContent ddcityContent = info.getDdcityContent();
            String cfrq = info.getCfrq();
            FlightB2GSearchRequest searchticketrequest = new FlightB2GSearchRequest();
            searchticketrequest.setCfcs(cfcityContent.getCityCode());
            searchticketrequest.setDdcs(ddcityContent.getCityCode());
            searchticketrequest.setCfrq(cfrq);
            // An iscitycode of "1" on a city sets the matching szmbs flag on the request. The
            // return request below swaps these flags together with the cities.
            if ("1".equals(cfcityContent.getIscitycode())) {
                searchticketrequest.setCfszmbs("1");
            }
            if ("1".equals(ddcityContent.getIscitycode())) {
                searchticketrequest.setDdszmbs("1");
            }

            // Only the B2G interface sends cllx. When cllx is 1, the sqdh value and the traveller
            // list are also attached.
            if ("B2G".equals(apptraveltype)) {
                searchticketrequest.setCllx(cllx + "");
                if (cllx == 1) {
                    searchticketrequest.setSqdh(info.getSqdh());
                    setTravelInfo(searchticketrequest, cxrjh);
                }
            }
            // 将城市名字放到缓存中
            SharedPreferencesUtils.put("DepartCityNAME",
                    cfcityContent.getCityName());
            SharedPreferencesUtils.put("ArrivelCityNAME",
                    ddcityContent.getCityName());

            CacheFlightCommonData.goSearchRequest = searchticketrequest;
            // For a round trip, the return request mirrors the outbound one: departure and arrival
            // cities swap and fhrq becomes the departure date.
            if (flight_traveltype == 2) {// 往返
                String fhrq = info.getFhrq();
                FlightB2GSearchRequest backsearchticketrequest = new FlightB2GSearchRequest();
                backsearchticketrequest.setCfcs(ddcityContent.getCityCode());
                backsearchticketrequest.setDdcs(cfcityContent.getCityCode());
                backsearchticketrequest.setCfrq(fhrq);

                if ("1".equals(ddcityContent.getIscitycode())) {
                    backsearchticketrequest.setCfszmbs("1");
                }
                if ("1".equals(cfcityContent.getIscitycode())) {
                    backsearchticketrequest.setDdszmbs("1");
                }
                if ("B2G".equals(apptraveltype)) {
                    backsearchticketrequest.setCllx(cllx + "");
                    if (cllx == 1) {
                        backsearchticketrequest.setSqdh(info.getSqdh());
                        setTravelInfo(backsearchticketrequest, cxrjh);
                    }
                }
                CacheFlightCommonData.backSearchRequest = backsearchticketrequest;
            }
            CacheFlightCommonData.setFlighttravle_type(flight_traveltype);
            CacheFlightCommonData.setFlight_type(flight_type);
            // Clears the shared orderHbListCaches list so a new query starts without results
            // cached from an earlier one.
            CacheFlightCommonData.orderHbListCaches = null;
            if ("B2G".equals(apptraveltype) && cllx == 1) {
                CacheB2GData.setSearchType(cllx);
                // The chosen travellers replace the shared contact list only when flight_type is 0
                // and the list is non-empty, so an empty query keeps the existing contacts.
                if (flight_type == 0 && null != cxrjh && !cxrjh.isEmpty()) {
                    CacheData.Contacts.clear();
                    CacheData.Contacts.addAll(cxrjh);
                }
            }

        }
    }

    /**
     * Turns each Contact into a passenger entry with type, employee id and erk. A blank type
     * defaults to "3". A null or empty list sets an empty passenger list on the request.
     */
    public void setTravelInfo(FlightB2GSearchRequest searchticketrequest,
                              List<Contact> cxrjh) {
        List<FlightTravelPassengerInfo> cxrjh_r = new ArrayList<FlightTravelPassengerInfo>();
        if (null != cxrjh && !cxrjh.isEmpty()) {
            for (int i = 0; i < cxrjh.size(); i++) {
                Contact contact = cxrjh.get(i);
                FlightTravelPassengerInfo passengerinfo = new FlightTravelPassengerInfo();
                String lx = contact.getLx();
                if (TextUtils.isEmpty(lx)) {
                    lx = "3";
                }
                passengerinfo.setCxrlx(lx);
                passengerinfo.setCxrid(contact.getEmpId());
                passengerinfo.setYgzj(contact.getErk());
                cxrjh_r.add(passengerinfo);
            }
        }
        searchticketrequest.setCxrjh(cxrjh_r);
    }

    boolean isfirst = true;

    /**
     * isfirst makes only the first resume search. Returning from another screen keeps the shown
     * results instead of querying again.
     */
    @Override
    protected void onResume() {
        if (isfirst) {
            dorequestData();
            isfirst = false;
        }
        super.onResume();
    }

    FlightTicketListingInterface ListingInterface = new FlightTicketListingInterface() {
        @Override
        public void changeSearchFlightDate() {
            dorequestData();
        }

        // Sets the subtitle to the flight count, for example 12 gives "共12条". A count of 0
        // produces the same pattern as any other count.
        @Override
        public void refreshTitleHbCount(int count) {
            if (count == 0) {
                topview.setTitleBelowText("共0条");
            } else {
                topview.setTitleBelowText("共" + count + "条");
            }
        }

        @Override
        public void refreshFlightCabinData(Object listingresponsenew) {
        }
    };

    /**
     * Starts a new search. Any pending polling round is removed and searchNo is bumped, so
     * callbacks from the previous search fail their no == searchNo check. The polling state is
     * then reset before the first request goes out with isClear true.
     */
    public void dorequestData() {
        pollHandler.removeCallbacksAndMessages(null);
        searchNo++;
        sortFragment.setadapter(infoFragment.getAdaper());
        asyncLoadingState = "1";
        requestCount = 0;
        sid = "";
        infoFragment.contralSuccessViewShow();
        // getSearchTravle picks the leg: 1 uses the cached outbound request, and any other value
        // uses the return request.
        if (CacheFlightCommonData.getSearchTravle() == 1) {// 去程
            refreshFlightData(CacheFlightCommonData.goSearchRequest, true);
        } else {
            refreshFlightData(CacheFlightCommonData.backSearchRequest, true);
        }
    }

    /**
     * Progress bar position, reset to 5 at each new search and raised by the countdown timer.
     */
    Double index = 5.0;

    /**
     * Sends one search round for the given request. Change-ticket searches (isEndorse) use
     * searchChangeTicket and answer once. Normal searches use searchTicket and may be polled again
     * by refreshListinfoViewShow. isClear is true only for the first round of a search.
     */
    private void refreshFlightData(
            final FlightB2GSearchRequest goSearchRequest, final boolean isClear) {
        // A flighttravle_type of 1 passes 0 to refreshTopView, giving a title without a leg
        // marker. Other trip types pass the current leg.
        if (CacheFlightCommonData.flighttravle_type == 1) {
            refreshTopView(goSearchRequest.getCfcs(), goSearchRequest.getDdcs(),
                    0);
        } else {
            refreshTopView(goSearchRequest.getCfcs(), goSearchRequest.getDdcs(),
                    CacheFlightCommonData.getSearchTravle());
        }
        if (CacheFlightCommonData.isEndorse) {// 改签所需要接口的方式和普通查询不一样
            infoFragment.cleanadapter();
            // 将输入的城市三字码转换成大三字母码
            String cfcs = goSearchRequest.getCfcs();
            String ddcs = goSearchRequest.getDdcs();
            // Only the codes listed here are rewritten: for example, PEK or NAY become BJS, and
            // PVG becomes SHA. Any other code is sent unchanged.
            if (StringUtils.isNotBlank(cfcs)) {
                if (cfcs.equals("PEK") || cfcs.equals("NAY")
                        || cfcs.equals("BJS")) {
                    goSearchRequest.setCfcs("BJS");
                }
                if (cfcs.equals("SHA") || cfcs.equals("PVG")) {
                    goSearchRequest.setCfcs("SHA");
                }
            }
            if (StringUtils.isNotBlank(ddcs)) {
                if (ddcs.equals("PEK") || ddcs.equals("NAY")
                        || ddcs.equals("BJS")) {
                    goSearchRequest.setDdcs("BJS");
                }
                if (ddcs.equals("SHA") || ddcs.equals("PVG")) {
                    goSearchRequest.setDdcs("SHA");
                }
            }

            // When an order has been loaded, its ddbh is added to the change request.
            if (CacheFlightCommonData.flightgetorderinfobynoresponse != null) {
                FlightGetOrderBaseInfo jbxx = CacheFlightCommonData.flightgetorderinfobynoresponse
                        .getJbxx();
                if (jbxx != null) {
                    if (StringUtils.isNotBlank(jbxx.getDdbh())) {
                        goSearchRequest.setDdbh(jbxx.getDdbh());
                    }
                }
            }
            new ProgressDialog(FlightTicketListingActivity.this, true, true).startNetWork(
                    new RequestForJson(apptraveltype)
                            .searchChangeTicket(goSearchRequest.toXML()),
                    new ProgressDialog.HpptRequestCallBackImpl() {
                        @Override
                        public String onSuccess(String json) {
                            if (null != FlightTicketListingActivity.this
                                    && !FlightTicketListingActivity.this
                                    .isFinishing()) {
                                FilghtTicketListingResponseInfo listingresponse = PraseUtils
                                        .parseJson(json,
                                                FilghtTicketListingResponseInfo.class);
                                refreshEndorseListinfoViewShow(
                                        listingresponse,
                                        goSearchRequest);
                            }
                            return null;
                        }

                        @Override
                        public void onFailure(HttpException error,
                                              String msg, ProgressDialog dialog) {
                            infoFragment.contralFailViewShow(getResources()
                                    .getString(R.string.flight_interneterror), 0);
                        }
                    });
        } else {
            // Tells the server which polling round this is. Round 0 is the first request of a
            // search.
            goSearchRequest.setSfsccx(requestCount + "");
            // While the sort fragment's screen filter is active, the request goes out without sid
            // and sfsx. Otherwise the last sid is sent so the server continues the same search.
            if (sortFragment.screenflag) {
                goSearchRequest.setSid("");
                goSearchRequest.setSfsx("");
            } else {
                goSearchRequest.setSid(sid);
            }
            isAsyncLoading = true;
            // Only the first round of a search empties the list, resets the progress to 5 and
            // cancels an old timer. Later rounds keep the rows already shown and let the bar keep
            // climbing.
            if (isClear) {
                index = 5.0;
                infoFragment.cleanadapter();
                refreshLoadingText(null);
                if (null != countDownTimer) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            }
            refreshLoaingProgress();
            // Captures the search number at send time. A late answer whose number no longer
            // matches searchNo is ignored in both callbacks.
            final int no = searchNo;
            new ProgressDialog(FlightTicketListingActivity.this, false, true,
                    true).startNetWork(
                    new RequestForJson(apptraveltype)
                            .searchTicket(goSearchRequest.toXML()),
                    new ProgressDialog.HpptRequestCallBackImpl() {
                        @Override
                        public String onSuccess(String json) {
                            if (null != FlightTicketListingActivity.this
                                    && !FlightTicketListingActivity.this
                                    .isFinishing() && no == searchNo) {
                                FilghtTicketListingResponseInfo listingresponse = PraseUtils
                                        .parseJson(json,
                                                FilghtTicketListingResponseInfo.class);
                                // The new sid is stored before the view refresh, so the next
                                // polling round sends it.
                                sid = listingresponse.getSid();
                                refreshListinfoViewShow(listingresponse,
                                        goSearchRequest);
                                // With a screen filter active, each answer is also run through the
                                // filter so the filtered result list stays current.
                                if (sortFragment.screenflag) {
                                    FlightCommonLogic.screenHblistData(
                                            sortFragment.screenlistinginterface,
                                            sortFragment.screenResaultList,
                                            listingresponse);
                                }
                            }
                            return null;
                        }

                        @Override
                        public void onFailure(HttpException error,
                                              String msg, ProgressDialog dialog) {
                            if (no == searchNo) {
                                infoFragment.contralFailViewShow(msg, 0);
                            }

                        }
                    });
        }
    }

    /** 刷新改签航班数据 */
    private void refreshEndorseListinfoViewShow(
            FilghtTicketListingResponseInfo listingresponse,
            FlightB2GSearchRequest goSearchRequest) {
        // On success, the list and sort fragments receive the request and response. On failure,
        // only the sort fragment gets them and the list shows the server message rtp.
        if (listingresponse.isSuccess()) {
            infoFragment.contralSuccessViewShow();
            infoFragment.setRefeshSearchRequest(goSearchRequest);
            sortFragment.setRefreshSearchRequest(goSearchRequest);
            infoFragment.setRefreshData(listingresponse);
            sortFragment.setresponseData(listingresponse);
            sortFragment.setRefreshViewShow();
        } else {
            sortFragment.setRefreshSearchRequest(goSearchRequest);
            sortFragment.setresponseData(listingresponse);
            infoFragment.contralFailViewShow(listingresponse.getRtp(), 2);
        }
    }

    /** 刷新普通航班数据 */
    private void refreshListinfoViewShow(
            FilghtTicketListingResponseInfo listingresponse,
            final FlightB2GSearchRequest goSearchRequest) {
        // A successful answer always updates the sort fragment. Whether polling goes on depends on
        // requestCount and sfhywfhhb. A failed answer shows rtp and schedules no further round.
        if (listingresponse.isSuccess()) {
            infoFragment.setRefeshSearchRequest(goSearchRequest);
            sortFragment.setRefreshSearchRequest(goSearchRequest);
            sortFragment.setresponseData(listingresponse);
            sortFragment.setRefreshViewShow();

            // Trace: rounds 0 to 14 can schedule another round. The answer to round 15 fails the
            // requestCount < 15 test and ends polling whatever sfhywfhhb says.
            if (requestCount < Max_Request_Count) {
                // A blank sfhywfhhb or "1" ends polling. Any other value means more flights are
                // pending, so the partial list is shown and another round is queued.
                if (StringUtils.isBlank(listingresponse.getSfhywfhhb())
                        || "1".equals(listingresponse.getSfhywfhhb())) {
                    asyncLoadingState = "3";
                    isAsyncLoading = false;
                    infoFragment.setRefreshData(listingresponse);
                    refreshLoadingText(listingresponse);
                } else {
                    refreshLoadingText(listingresponse);
                    infoFragment.setRefreshData(listingresponse);
                    infoFragment.contralSuccessViewShow();
                    // 还有航班未返回，1秒后继续查询
                    pollHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            requestCount++;
                            refreshFlightData(goSearchRequest, false);
                        }
                    }, 1000);
                }
            } else {
                asyncLoadingState = "3";
                isAsyncLoading = false;
                refreshLoadingText(listingresponse);
                infoFragment.setRefreshData(listingresponse);
            }
        } else {
            sortFragment.setRefreshSearchRequest(goSearchRequest);
            sortFragment.setresponseData(listingresponse);
            infoFragment.contralFailViewShow(listingresponse.getRtp(), 2);
        }
    }

    /**
     * The progress strip and the sort strip swap visibility on isAsyncLoading. While loading, the
     * text shows the number of flights found so far, or just the searching text when there is no
     * list yet.
     */
    private void refreshLoadingText(FilghtTicketListingResponseInfo listingresponse) {
        SetViewUtils.setVisible(progress_bar_layout, isAsyncLoading);
        SetViewUtils.setVisible(sort_lineral, !isAsyncLoading);
        if ("1".equals(asyncLoadingState)
                || "2".equals(asyncLoadingState)) {
            if (null != listingresponse) {
                if (listingresponse.getHbjh() == null
                        || listingresponse.getHbjh().isEmpty()) {
                    progress_bar_tv.setText("正在查询...");
                } else {
                    progress_bar_tv.setText("正在查询... 已查询到"
                            + listingresponse.getHbjh().size() + "个航班");
                }
            } else {
                progress_bar_tv.setText("正在查询...");
            }
        } else if ("3".equals(asyncLoadingState)) {
            // State "3" means loading is finished; a final response without a flight list counts 0.
            progress_bar_tv.setText("正在查询... 已查询到"
                    + (listingresponse.getHbjh() == null ? 0 : listingresponse.getHbjh().size()) + "个航班");
        }
    }

    /**
     * Starts the progress animation at most once per search. Every 50 ms, index grows by 0.5 while
     * it is 90 or below. From 5.0 it reaches 90.5 after 171 ticks, about 8.6 seconds, and the bar
     * stops at 90. The 100-second length of the timer is never reached in that case, because the
     * timer cancels itself.
     */
    private void refreshLoaingProgress() {
        if (null == countDownTimer) {
            countDownTimer = new CountDownTimer(100000, 50) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (index <= 90) {
                        index = index + 0.5;
                        progress_bar.setProgress(index.intValue());
                    } else {
                        countDownTimer.cancel();
                    }
                }

                @Override
                public void onFinish() {
                    Log.i("i", "计时结束");
                }
            }.start();
        }
    }

    /**
     * Created by refreshLoaingProgress and cancelled and nulled at the first round of each new
     * search, so the next search starts a fresh timer.
     */
    CountDownTimer countDownTimer = null;

    /**
     * Builds the title from the city names stored by initData. A searchTravle of 0 adds no marker,
     * 1 adds "(去)" and any other value adds "(回)". For 2 the cities swap: depart A and arrive B
     * give "(回)B-A".
     */
    private void refreshTopView(String departcityszm, String arrivecityszm,
                                int searchTravle) {
        String title;
        if (searchTravle == 0) {
            title = "";
        } else if (searchTravle == 1) {
            title = "(去)";
        } else {
            title = "(回)";
        }
        String departcityname = SharedPreferencesUtils
                .get("DepartCityNAME");
        String arrivelcityname = SharedPreferencesUtils
                .get("ArrivelCityNAME");
        if (null != topview) {
            StringBuilder sb_title = new StringBuilder();
            sb_title.append(title);
            if (searchTravle == 2) {
                sb_title.append(arrivelcityname);
                sb_title.append("-");
            } else {
                sb_title.append(departcityname);
                sb_title.append("-");
            }
            if (searchTravle == 2) {
                sb_title.append(departcityname);
            } else {
                sb_title.append(arrivelcityname);
            }
            topview.setTitle(sb_title.toString());
        }
    }

    @Override
    protected void onDestroy() {
        // Leaving the outbound leg clears either the change-ticket caches or the normal caches,
        // chosen by apptraveltype. Leaving the return leg removes only the return leg's data and
        // the stored outbound flight choice.
        if (CacheFlightCommonData.getSearchTravle() == 1) {// 去程
            if (CacheFlightCommonData.isEndorse) {// 改签时清除改签数据
                if ("B2G".equals(apptraveltype)) {// B2G接口
                    CacheFlightB2GData.clean_endorseData();
                } else if ("B2C"
                        .equals(apptraveltype)) {// B2C接口
                    CacheFlightB2CData.clean_endorseData();
                }
            } else {
                if ("B2G".equals(apptraveltype)) {// B2G接口
                    CacheFlightB2GData.cleanData();
                } else if ("B2C"
                        .equals(apptraveltype)) {// B2C接口
                    CacheFlightB2CData.cleanData();
                }
                // 去程的筛选条件在返回时一并清除
                FlightCommonLogic.refreshSearchScreenCabinListData();
                CacheFlightCommonData.clearn_data();
            }
        } else if (CacheFlightCommonData.getSearchTravle() == 2) {// 回程
            CacheFlightCommonData.travelDataMap.remove("GO_FLIGHT_DATA");
            CacheFlightCommonData.backlastScreenResaultList = null;
            CacheFlightCommonData.backnowScreenResaultList = null;
            if ("B2G".equals(apptraveltype)) {// B2G接口
                CacheFlightB2GData.backweibei = false;
            }
        }
        // The timer and a pending polling round are cancelled here so neither runs on a destroyed
        // screen; an answer still on its way is dropped because onSuccess checks isFinishing.
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        pollHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
