/*
 * Shows the user's profile page, which refreshes when pulled, and fills its header numbers from
 * stored paramDao keys and its profile card from the UserInfo cached in UserStorage. The page has
 * a set of tiles and labels, and each one opens a routed screen through ARouter. initView connects
 * the listeners, draws the page once from stored data and starts an automatic refresh. onStart
 * starts another refresh. Each refresh fetches user info with RxJava, saves it through UserStorage
 * and redraws through initPersonInfo on the main thread, and it turns failures into toasts.
 * Request disposables are kept in dis and cleared in onDestroyView.
 */
package com.xd.liemoneylife.ui.fragment

import android.accounts.NetworkErrorException
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import client.xiudian_overseas.base.R as BaseR
import client.torsavan_overseas.base.common.user.HolderUserInfo
import client.torsavan_overseas.base.common.user.UserInfo
import client.torsavan_overseas.base.common.user.UserStorage
import client.torsavan_overseas.base.ext.paramDao
import client.torsavan_overseas.base.net.NetWorkUtil
import client.xiudian_overseas.base.ui.fragment.BaseMvpFragment
import client.xiudian_overseas.base.util.ToastUtil
import client.xiudian_overseas.base.widget.refresh.MySmartRefreshHeader
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.imageview.ShapeableImageView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.xd.liemoneylife.R
import com.xd.liemoneylife.mvp.mine.MinePresenter
import com.xd.liemoneylife.mvp.mine.MineView
import com.selvelix.usermodule.api.JsonResult
import com.selvelix.usermodule.http.ApiException
import com.selvelix.usermodule.http.RetrofitClient
import com.selvelix.usermodule.http.newProvider
import com.selvelix.usermodule.widget.LevelTypeMarkView
import com.torsavan.provider.ui.DialogManagerUtils
import com.torsavan.provider.util.PictureUtil
import com.torsavan.provider.util.SystemUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import retrofit2.HttpException

/**
 * Acts as both the fragment and its own MVP view. The base class gets the presenter from
 * createPresenter, and findUserInfoV is the callback the view contract requires.
 */
class MineFragment : BaseMvpFragment<MineView, MinePresenter>(), MineView {
    /**
     * 邀请码
     */
    private lateinit var invitationCode: String
    /**
     * Passed to newProvider so each request's disposable is collected here through
     * provider.addDisposable, and cleared when the view is destroyed.
     */
    val dis = CompositeDisposable()

    /**
     * Clearing dis cancels requests that are still running, so their callbacks do not reach views
     * that no longer exist. A cleared CompositeDisposable, unlike a disposed one, still accepts
     * new disposables, so the next view created on this fragment instance can reuse it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dis.clear()
    }

    /**
     * Runs once for each view creation. initPersonInfo runs here before any click is possible, and
     * it is the first code that assigns the lateinit invitationCode used by the copy button.
     * autoRefresh comes last, after the header and listener are attached.
     */
    override fun initView(view: View) {


        requireView().findViewById<SmartRefreshLayout>(R.id.smart_layout_mine).setRefreshHeader(
            MySmartRefreshHeader(
                requireContext()
            )
        )
        // Each pull, and each autoRefresh call here and in onStart, goes through refreshData.
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_layout_mine)
            .setOnRefreshListener { refreshData() }

        // Draws from locally stored values first, so the page is not blank while the network
        // refresh runs.
        initPersonInfo()

        //消息
        requireView().findViewById<ImageView>(R.id.iv_mine_msg).setOnClickListener {
            ARouter.getInstance().build("/home/MsgActivity").navigation()
        }
        //今日收益详情
        requireView().findViewById<TextView>(R.id.tv_member_todaygain).setOnClickListener {
            ARouter.getInstance().build("/user/profitDayOfMonthActivity").navigation()
        }
        //本月收益详情
        requireView().findViewById<TextView>(R.id.tv_member_monthgain).setOnClickListener {
            ARouter.getInstance().build("/user/profitActivity").navigation()
        }
        //数据明类
        requireView().findViewById<LinearLayout>(R.id.ll_mine_grid_1).setOnClickListener {
            // Grid tile 1 opens the same route as the month income label above.
            ARouter.getInstance().build("/user/profitActivity").navigation()
        }
        requireView().findViewById<LinearLayout>(R.id.ll_mine_grid_2).setOnClickListener {
            ARouter.getInstance().build("/mall/OrderListFragment").navigation()
        }
        requireView().findViewById<LinearLayout>(R.id.ll_mine_grid_3).setOnClickListener {
            ARouter.getInstance().build("/user/myTeamActivity").navigation()
        }
        requireView().findViewById<LinearLayout>(R.id.ll_mine_grid_4).setOnClickListener {
            ARouter.getInstance().build("/home/InvitationRegistActivity").navigation()
        }

        //功能列表
        requireView().findViewById<LinearLayout>(R.id.ll_mine_function_1).setOnClickListener {
            //新手教程
            ARouter.getInstance().build("/home/WebActivity")
                .withString("url", "https://mall.example/h5/#/pagesHome/noob/noob")
                .withString("title", "新人教程").navigation()
        }
        requireView().findViewById<LinearLayout>(R.id.ll_mine_function_2).setOnClickListener {
            //我的权益
            ARouter.getInstance().build("/user/myRightActivity").navigation()
        }
        requireView().findViewById<LinearLayout>(R.id.ll_mine_function_3).setOnClickListener {
            //我的收藏
            ARouter.getInstance().build("/user/collectionActivity").navigation()
        }
        // Shows a phone popup with the serviceTel param. Confirming reads the param again at that
        // moment and opens the dialer with the number prefilled, because ACTION_DIAL does not
        // place the call itself.
        requireView().findViewById<LinearLayout>(R.id.ll_mine_function_4).setOnClickListener {
            //联系客服
            DialogManagerUtils.getInstance()
                .showTelPhonePop(requireContext(), paramDao.getValue("serviceTel")) {
                    val dialIntent = Intent(
                        Intent.ACTION_DIAL, Uri.parse("tel:" + paramDao.getValue("serviceTel"))
                    )
                    // FLAG_ACTIVITY_NEW_TASK launches the dialer activity in a new task.
                    dialIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(dialIntent)
                }
        }
        requireView().findViewById<LinearLayout>(R.id.ll_mine_function_5).setOnClickListener {
            //分享
            ARouter.getInstance().build("/user/shareActivity").navigation()
        }
        requireView().findViewById<LinearLayout>(R.id.ll_mine_function_6).setOnClickListener {
            //特约老师
            ARouter.getInstance().build(
                "/user/teacherActivity"
            ).navigation()
        }
        requireView().findViewById<LinearLayout>(R.id.ll_mine_function_7).setOnClickListener {
            //关于我们
            ARouter.getInstance().build("/user/aboutUsActivity").navigation()
        }
        //马上提现
        requireView().findViewById<TextView>(R.id.btn_withdraw).setOnClickListener {
            ARouter.getInstance().build("/user/withdrawActivity").navigation()
        }
        //设置
        requireView().findViewById<ImageView>(R.id.ic_setting).setOnClickListener {
            ARouter.getInstance().build("/user/SettingActivity").navigation()
        }
        //抵扣积分
        requireView().findViewById<TextView>(R.id.text_score).setOnClickListener {
            ARouter.getInstance().build("/user/scoreActivity").navigation()
        }

        // This bar is the only way to reach the rights-and-level screen from here. initPersonInfo
        // hides it for any level other than NORMAL and VIP.
        requireView().findViewById<LinearLayout>(R.id.container_user_bottom).setOnClickListener {
            ARouter.getInstance().build("/user/rightAndLevelActivity").navigation()
        }

        //点击复制邀请码
        requireView().findViewById<ImageView>(R.id.iv_copy).setOnClickListener {
            // Copies the value last loaded by initPersonInfo, not a fresh read of key_invite_code,
            // so it stays unchanged until the next redraw.
            SystemUtils.copyString(requireContext(), invitationCode)
            ToastUtil.Toast_ShortUtil(requireContext(), "复制成功")
        }
        //自动刷新
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_layout_mine).autoRefresh()
    }

    /**
     * The base class calls this to get the presenter, and each call returns a new instance.
     */
    override fun createPresenter(): MinePresenter {
        return MinePresenter()
    }

    /**
     * Left empty, like initViewInstanceState and lazyLoad: data reaches this page through
     * autoRefresh instead of arguments, saved state or lazy loading.
     */
    override fun argumentsParam(arguments: Bundle) {}

    /**
     * Every id looked up with requireView().findViewById in this class must exist in this layout.
     * Otherwise the lookup returns null and the call made on it throws.
     */
    override fun initLayoutRes(): Int {
        return R.layout.fragment_mine
    }


    override fun initViewInstanceState(savedInstanceState: Bundle?) {}

    override fun lazyLoad() {}

    /**
     * Ends the refresh animation at once, then starts the user-info request without waiting for
     * it. The page is redrawn later in the success callback. The unread-message badge at the end
     * is updated from the stored unReadCount param whatever the request's outcome.
     */
    private fun refreshData() {
        // Because finishRefresh comes before the request, the spinner stops right away and not
        // when the response arrives.
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_layout_mine).finishRefresh()
        val observable: Observable<JsonResult<HolderUserInfo>> =
            RetrofitClient.instance.userApi.getUserInfo()
        // The provider wraps dis. Its actionBeforeSubscribe, actionOnNext, actionOnError,
        // onTokenExpired and addDisposable hooks are called around this request.
        val provider = requireContext().newProvider(dis, false)
        val context = provider.context
        provider.actionBeforeSubscribe()
        // When the network is unavailable, no request is made. A ConnectException is built only to
        // send it down the same path as other errors: a toast, then actionOnError.
        if (NetWorkUtil.isNetWorkAvailable(context)) {
            // The request runs on the IO scheduler. Both callbacks arrive on the main thread,
            // which they need because they touch views and show toasts.
            val disposable = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        provider.actionOnNext()
                        //解析http成功，返回数据
                        if (response.data != null) {
                            // A response whose data is null is ignored: actionOnNext still runs,
                            // but nothing is saved or redrawn.
                            val userInfo = response.data!!
                            // save runs before loadUserInfo, and both run before initPersonInfo.
                            // initPersonInfo reads back through UserStorage.getUserInfo() and
                            // paramDao, not from this local userInfo.
                            UserStorage.save(userInfo)

                            UserStorage.loadUserInfo()


                            //展示用户数据
                            initPersonInfo()
                        }
                    }, { throwable ->
                        provider.actionOnError(throwable)
                        // actionOnError always runs first, then the throwable's type picks the
                        // message. An ApiException with state "0" counts as an expired session and
                        // goes to provider.onTokenExpired with no toast. State "-1" shows the
                        // server message, or the shared net_error string when the message is null.
                        when (throwable) {
                            is ApiException -> {
                                // Any other state matches neither branch. For example, state "2"
                                // only goes through actionOnError and the user sees no toast.
                                if (throwable.state == "0") {
                                    provider.onTokenExpired()
                                    Log.e("not login", throwable.message ?: "", throwable)
                                } else if (throwable.state == "-1") {
                                    Log.e("err", throwable.message ?: "", throwable)
                                    ToastUtil.Toast_ShortUtil(
                                        context,
                                        if (throwable.message == null) context.getString(BaseR.string.net_error) else throwable.message!!
                                    )
                                }
                            }
                            is ConnectException -> {
                                // The six network and HTTP branches below act the same way: they
                                // log under "Net ERROR" and toast the net_error resource string.
                                Log.e("Net ERROR", throwable.message ?: "", throwable)
                                ToastUtil.Toast_ShortUtil(
                                    context, context.getString(BaseR.string.net_error)
                                )
                            }
                            is TimeoutException -> {
                                Log.e("Net ERROR", throwable.message ?: "", throwable)
                                ToastUtil.Toast_ShortUtil(
                                    context, context.getString(BaseR.string.net_error)
                                )
                            }
                            is NetworkErrorException -> {
                                Log.e("Net ERROR", throwable.message ?: "", throwable)
                                ToastUtil.Toast_ShortUtil(
                                    context, context.getString(BaseR.string.net_error)
                                )
                            }
                            is UnknownHostException -> {
                                Log.e("Net ERROR", throwable.message ?: "", throwable)
                                ToastUtil.Toast_ShortUtil(
                                    context, context.getString(BaseR.string.net_error)
                                )
                            }
                            is SocketTimeoutException -> {
                                Log.e("Net ERROR", throwable.message ?: "", throwable)
                                ToastUtil.Toast_ShortUtil(
                                    context, context.getString(BaseR.string.net_error)
                                )
                            }
                            is HttpException -> {
                                // HttpException is Retrofit's error for a non-2xx response. A
                                // server 500, for example, shows the same net_error toast as a
                                // lost connection.
                                Log.e("Net ERROR", throwable.message ?: "", throwable)
                                ToastUtil.Toast_ShortUtil(
                                    context, context.getString(BaseR.string.net_error)
                                )
                            }
                            else -> {
                                // Catches any other throwable type. It shows a hard-coded message
                                // instead of the net_error resource.
                                Log.e("Unknown ERROR", throwable.message ?: "", throwable)
                                ToastUtil.Toast_ShortUtil(context, "网络请求错误，请稍后重试")
                            }
                        }
                    })
            // Registered through the provider so that it ends up in dis and gets cleared in
            // onDestroyView.
            provider.addDisposable(disposable)
        } else {
            // Built only for its type and message, and never thrown.
            val ex: ConnectException = ConnectException("网络未连接，请检查您的网络状态")
            ToastUtil.Toast_ShortUtil(context, ex.message!!)
            provider.actionOnError(ex)
        }
        //消息信息
        if (paramDao.getValue("unReadCount").isNullOrEmpty()
            || paramDao.getValue("unReadCount") == "0"
        ) {
            // The badge is hidden when unReadCount is null, empty or exactly "0".
            requireView().findViewById<TextView>(R.id.tv_msg_mine_num).visibility =
                View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tv_msg_mine_num).visibility =
                View.VISIBLE
            // Counts above 99 are capped: 150 shows "99+", and 99 shows "99". Any value other than
            // empty or "0" reaches parseInt, so the stored value must be an integer string.
            if (Integer.parseInt(paramDao.getValue("unReadCount")) > 99) {
                requireView().findViewById<TextView>(R.id.tv_msg_mine_num).text = "99+"
            } else {
                requireView().findViewById<TextView>(R.id.tv_msg_mine_num).text =
                    paramDao.getValue("unReadCount")
            }
        }
    }

    /**
     * Refreshes each time the fragment starts, so coming back from any routed screen reloads the
     * user info. requireView() here relies on the view already existing when onStart runs.
     */
    override fun onStart() {
        super.onStart()
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_layout_mine).autoRefresh()
    }

    /**
     * The presenter's callback. It only redraws from storage and makes no request.
     */
    override fun findUserInfoV() {
        initPersonInfo()
    }

    /**
     * Redraws from local state only, with no network call. It can run any number of times and
     * shows whatever refreshData last stored in paramDao and UserStorage.
     */
    @SuppressLint("SetTextI18n")
    fun initPersonInfo() {
        invitationCode = paramDao.getValue("key_invite_code")

        requireView().findViewById<TextView>(R.id.tv_member_code).text =
            "邀请码：$invitationCode"
        requireView().findViewById<TextView>(R.id.tv_member_score).text =
            paramDao.getValue("key_integration")
        requireView().findViewById<TextView>(R.id.tv_member_survival).text =
            paramDao.getValue("key_survival_days")
        // The income labels get fixed prefixes. For example, a key_todaygain of "12.5" shows as
        // "今日收益 ￥12.5".
        requireView().findViewById<TextView>(R.id.tv_member_todaygain).text =
            "今日收益 ￥" + paramDao.getValue("key_todaygain")
        requireView().findViewById<TextView>(R.id.tv_member_monthgain).text =
            "本月收益 ￥" + paramDao.getValue("key_monthgain")
        requireView().findViewById<TextView>(R.id.tv_balance).text =
            paramDao.getValue("key_usableamount")

        // With no stored UserInfo, the level mark, name, avatar and card styling keep whatever
        // they last showed: the layout defaults or the previous draw.
        val userInfo: UserInfo? = UserStorage.getUserInfo()
        if (userInfo != null) {
            requireView().findViewById<LevelTypeMarkView>(R.id.level_view).make(userInfo.level)
            //设置昵称
            requireView().findViewById<TextView>(R.id.tv_name).text = userInfo.nickname
            //设置头像
            if (!TextUtils.isEmpty(userInfo.avatar)) {
                // TextUtils.isEmpty treats null as empty, so a missing avatar URL falls through to
                // the default image chosen by sex below.
                PictureUtil.loadImg(
                    requireView().findViewById<ShapeableImageView>(R.id.iv_avatar),
                    userInfo.avatar,
                    requireContext()
                )
            } else {
                // Any sex value other than FEMALE or MALE gets the unknown-avatar drawable.
                val drawableId: Int = when (userInfo.sex) {
                    UserInfo.SEX.FEMALE -> R.drawable.ic_default_avatar_famale_normal
                    UserInfo.SEX.MALE -> R.drawable.ic_default_avatar_male_normal
                    else -> R.drawable.ic_default_avatar_unknown_normal
                }
                PictureUtil.loadImg(
                    requireView().findViewById<ShapeableImageView>(R.id.iv_avatar),
                    drawableId,
                    requireActivity()
                )
            }
            // There are three card styles. NORMAL and VIP both keep the rounded-top card with the
            // bottom bar shown, and differ only in the bar background and which state container is
            // visible. Any other level uses the all-corner card and hides the bottom bar, leaving
            // both state containers as they were.
            if (userInfo.level == UserInfo.LEVEL.NORMAL) {
                requireView().findViewById<LinearLayout>(R.id.container_user)
                    .setBackgroundResource(R.drawable.shape_15_mine_top)
                requireView().findViewById<LinearLayout>(R.id.container_user_bottom).visibility =
                    View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.container_user_bottom)
                    .setBackgroundResource(R.drawable.bg_comm_user_bar)
                requireView().findViewById<LinearLayout>(R.id.container_normal_state)
                    .visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.container_vip_state).visibility =
                    View.GONE
            } else if (userInfo.level == UserInfo.LEVEL.VIP) {

                requireView().findViewById<LinearLayout>(R.id.container_user)
                    .setBackgroundResource(R.drawable.shape_15_mine_top)
                requireView().findViewById<LinearLayout>(R.id.container_user_bottom).visibility =
                    View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.container_user_bottom)
                    .setBackgroundResource(R.drawable.vip_bg)
                requireView().findViewById<LinearLayout>(R.id.container_vip_state).visibility =
                    View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.container_normal_state).visibility =
                    View.GONE
            } else {
                requireView().findViewById<LinearLayout>(R.id.container_user)
                    .setBackgroundResource(R.drawable.shape_15_mine_top_all_corner)
                requireView().findViewById<LinearLayout>(R.id.container_user_bottom).visibility =
                    View.GONE
            }
        }
    }
}
