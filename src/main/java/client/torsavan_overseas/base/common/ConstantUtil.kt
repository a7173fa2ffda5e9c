/*
 * Shared constants: key strings for the parameter store and user fields, placeholder third-party
 * app identifiers and keys, a page size, share-platform codes and HTML text templates in which the
 * literal {replace} marker is to be substituted with the text to show.
 */
package client.torsavan_overseas.base.common

object ConstantUtil {
    const val TERMINAL_CODE = "1"

    /**
     * The country, language and token key strings here equal the literal keys CommonHttpBeen
     * reads, so changing one side alone makes them read and write different store entries.
     */
    const val KEY_LANGUAGE = "language"
    const val KEY_LANGUAGE_SYSTEM = "languageSystem"
    const val KEY_COUNTRY = "country"
    const val KEY_CURRENCY = "currency"
    const val KEY_TOKEN = "Token"

    const val KEY_MOBILE_PHONE = "key_mobile_phone"
    const val KEY_INVITE_CODE = "key_invite_code"
    const val KEY_NICKNAME = "key_nickname"
    const val KEY_AVATAR = "key_avatar"
    const val KEY_REGISTER_TIME = "key_register_time"
    const val KEY_GENDER = "key_gender"
    const val KEY_LAST_LOGIN_MOBILE = "last_login_mobile"
    const val KEY_USER_INFO = "key_userInfo"
    const val KEY_INTEGRATION = "key_integration"
    const val KEY_LEVEL = "key_level"
    const val KEY_USABLEAMOUNT = "key_usableamount"
    const val KEY_TODAYGAIN = "key_todaygain"
    const val KEY_MONTHGAIN = "key_monthgain"
    const val KEY_SURVIVAL_DAYS = "key_survival_days"

    const val KEY_HASWECHAT = "key_haswechat"
    const val KEY_HASALIPAY = "key_hasalipay"

    // 微信appId
    const val APP_ID = "YOUR_WECHAT_APP_ID"

    //支付宝支付appId
    const val ALIPAY_APP_ID = "YOUR_ALIPAY_APP_ID"

    const val SDK_PAY_FLAG = 1




    //分页行数
    const val ROWS = 10

    //分享平台参数
    const val SHARE_WECHAT = 1
    const val SHARE_WECHAT_FRIEND = 2
    const val SHARE_QQ = 3
    const val SHARE_QQ_FRIEND = 4
    const val SHARE_SAVE_PIC = 5


    /**
     * The number of nested big tags matches the level suffix, from 1 to 3; the RED variants add
     * the same fixed color, and Green_Text changes only the color.
     */
    const val BIGDEMOL_1_LEVEL = "<font><big>{replace}</big></font>"
    const val BIGDEMOL_2_LEVEL = "<font><big><big>{replace}</big></big></font>"
    const val BIGDEMOL_3_LEVEL = "<font><big><big><big>{replace}</big></big></big></font>"
    const val BIGDEMOL_RED_1_LEVEL = "<font color=#ed2860><big>{replace}</big></font>"
    const val BIGDEMOL_RED_2_LEVEL = "<font color=#ed2860><big><big>{replace}</big></big></font>"
    const val BIGDEMOL_RED_3_LEVEL = "<font color=#ed2860><big><big><big>{replace}</big></big></big></font>"
    const val Green_Text = "<font color= #13b88a>{replace}</font>"


    //联合SDK
    const val UnionSDK_APP_ID  = "YOUR_UNION_SDK_APP_ID"
    const val UnionSDK_APP_KEY = "YOUR_UNION_SDK_APP_KEY"
    const val UnionSDK_SECREKEY = "YOUR_UNION_SDK_SECRET_KEY"
}
