/*
 * Screen route path strings grouped under the /home, /user, /login and /mall prefixes, plus the
 * integer codes 1 to 6 declared beside the mall screens and a single string key. The integer codes
 * are all distinct, so a new one needs an unused value if it is to be told apart from the rest.
 */
package client.torsavan_overseas.base.common

object RouteConstants {

    /**
     * Path segments are not cased uniformly, for example /login/loginActivity beside
     * /home/MainActivity and /user/SettingActivity, so a path has to match its registered form
     * exactly, letter case included.
     */
    const val mainActivity = "/home/MainActivity"

    const val webActivity = "/home/WebActivity"
    //消息页
    const val msgActivity = "/home/MsgActivity"
    //邀约注册
    const val invitationRegistActivity = "/home/InvitationRegistActivity"

    //用户页
    const val userActivity = "/user/UserActivity"
    //登录页
    const val loginActivity = "/login/loginActivity"
    //商品详情页
    const val productDetailFragment = "/mall/ProductDetailFragment"

    //鉴定机构、专家页
    const val teacherActivity = "/user/teacherActivity"

    //收藏页
    const val collectionActivity = "/user/collectionActivity"

    //积分
    const val scoreActivity ="/user/scoreActivity"

    //奖金
    const val withdrawActivity ="/user/withdrawActivity"

    //收益
    const val profitActivity ="/user/profitActivity"

    //收益详情
    const val profitDailyDetailActivity ="/user/profitDailyDetailActivity"

    //月内每日收益
    const val profitDayOfMonthActivity ="/user/profitDayOfMonthActivity"

    //我的团队
    const val myTeamActivity = "/user/myTeamActivity"

    //我的权益
    const val myRightActivity ="/user/myRightActivity"

    //我的权益和会员等级
    const val rightAndLevelActivity ="/user/rightAndLevelActivity"

    //分享
    const val shareActivity ="/user/shareActivity"

    //关于我们
    const val aboutUsActivity ="/user/aboutUsActivity"

    //城市管理页
    const val cityManagerActivity = "/user/cityManagerActivity"

    //设置页
    const val settingActivity = "/user/SettingActivity"

    //商城页
    const val mallActivity = "/mall/MallActivity"

    //确认订单页
    const val makeSureOrderFragment = "/mall/MakeSureOrderFragment"

    //确认订单页
    const val make_sure_order = 2

    //品牌页
    const val brandActivity = "/mall/BrandActivity"

    //订单页
    const val orderActivity = "/mall/OrderActivity"

    //搜索页
    const val searchMallActivity = "/mall/SearchMallActivity"

    //搜索页-mainMall
    const val searchOwnerMallActivity = "/mall/SearchOwnerMallActivity"

    //新手指引页
    const val newUserGuideActivity ="/home/newUserGuideActivity"

    // 订单详情跳转
    const val orderDetailFragment = "/mall/OrderDetailFragment"

    // 订单列表跳转
    const val orderListFragment = "/mall/OrderListFragment"

    // 限时抢购
    const val limitedTimeFragment = "/mall/LimitedTimeFragment"

    // 主题馆
    const val channelFragment = "/mall/ChannelFragment"

    //地址列表
    const val editAddressFragment = "/mall/EditAddressFragment"

    //创建店铺
    const val createShareFragment = "/mall/CreateShareFragment"

    // 商品详情页
    const val mall_product_detail = 1

    /**
     * The codes are not declared in numeric order: mall_product_detail is 1, make_sure_order 2,
     * limited_time 3, edit_address 4, channel 5 and create_share 6.
     */
    const val edit_address = 4
    // 限时购
    const val limited_time = 3

    //创建店铺
    const val create_share = 6

    // 主题频道
    const val channel = 5

    /**
     * Unlike the integer codes above, this is a string constant.
     */
    const val mall_fragment_type = "MALL_FRAGMENT_TYPE"
}
