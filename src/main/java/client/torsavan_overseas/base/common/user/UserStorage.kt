/*
 * Keeps the signed-in user's token and profile in the paramDao key-value store, and mirrors the
 * profile in the in-memory userInfo. doOnSignIn stores the token under "Token", which isLogin and
 * getToken read. save writes the profile under its own keys, and loadUserInfo must run after that
 * to rebuild userInfo. The update methods write the store, then patch userInfo only if it is
 * loaded. doOnSignOut clears the token, the profile keys and userInfo, but keeps
 * last_login_mobile.
 */
package client.torsavan_overseas.base.common.user

import android.text.TextUtils

import client.torsavan_overseas.base.ext.paramDao

object UserStorage {

    /**
     * The JVM getter and setter are renamed because the default getUserInfo() would clash with the
     * function of the same signature below; Kotlin callers still use userInfo.
     */
    @get:JvmName("userInfoValue")
    @set:JvmName("userInfoValue")
    var userInfo: UserInfo? = null

    fun getUserInfo() = userInfo

    /**
     * Renamed for the same reason as userInfo, since the default getter would clash with
     * getToken(); the value is read from the store on every access.
     */
    @get:JvmName("tokenValue")
    val token: String? get() = getToken()

        /**
         * Checks the store, not userInfo, so this can be true before loadUserInfo runs.
         */
        fun isLogin(): Boolean {
        return !TextUtils.isEmpty(paramDao.getValue("Token"))
    }

    /**
     * Saves profile data only, not the token. Numbers such as registerTime and the gains are
     * stored as strings, and a null avatar becomes "". The mobile is also copied to
     * last_login_mobile.
     */
    fun save(userInfo: HolderUserInfo) {
        paramDao.setValue("key_avatar",userInfo.avatar?:"")
        paramDao.setValue("key_nickname",userInfo.nickname)
        paramDao.setIntegerValue("key_gender", userInfo.sex)
        paramDao.setValue("key_mobile_phone", userInfo.mobile)
        paramDao.setValue("key_register_time", userInfo.registerTime.toString())
        paramDao.setIntegerValue("key_level", userInfo.level)
        paramDao.setValue("key_invite_code", userInfo.inviteCode)
        paramDao.setIntegerValue("key_survival_days", userInfo.survivalDays)
        paramDao.setIntegerValue("key_integration", userInfo.score)
        paramDao.setBooleanValue("key_hasalipay",userInfo.hasAlipay)
        paramDao.setBooleanValue("key_haswechat",userInfo.hasWeChat)
        paramDao.setValue("key_monthgain",userInfo.monthGain.toString())
        paramDao.setValue("key_todaygain",userInfo.todayGain.toString())
        paramDao.setValue("key_usableamount",userInfo.usableAmount.toString())
        paramDao.setValue("last_login_mobile",userInfo.mobile)
    }

     /**
      * Stored codes map back to enums: a gender code matching no SEX entry gives UNSET, and a
      * level code matching no LEVEL entry gives NORMAL.
      */
     fun loadUserInfo() {
         val avatar=paramDao.getValue("key_avatar")
         val gender=paramDao.getIntegerValue("key_gender")
         val sex:UserInfo.SEX = if(gender==UserInfo.SEX.MALE.code) UserInfo.SEX.MALE
         else if (gender==UserInfo.SEX.FEMALE.code) UserInfo.SEX.FEMALE
         else if (gender==UserInfo.SEX.UNSET.code) UserInfo.SEX.UNSET else UserInfo.SEX.UNSET
         val nickname=paramDao.getValue("key_nickname")
         val mobilephone=paramDao.getValue("key_mobile_phone")
         // A missing or non-numeric value, such as one cleared by clearInfo, becomes -1L.
         val registertime=paramDao.getValue("key_register_time").toLongOrNull() ?: -1L
         val levlint=paramDao.getIntegerValue("key_level")
         val level:UserInfo.LEVEL = if(levlint==UserInfo.LEVEL.NORMAL.code) UserInfo.LEVEL.NORMAL
          else if (levlint==UserInfo.LEVEL.VIP.code) UserInfo.LEVEL.VIP
         else if (levlint==UserInfo.LEVEL.CITY_MANAGER.code) UserInfo.LEVEL.CITY_MANAGER
         else if (levlint==UserInfo.LEVEL.BRUNCH_COMPANY.code) UserInfo.LEVEL.BRUNCH_COMPANY else UserInfo.LEVEL.NORMAL
         val invitecode=paramDao.getValue("key_invite_code")
         val survivaldays=paramDao.getIntegerValue("key_survival_days")
         val integration=paramDao.getIntegerValue("key_integration")
         val monthgain=paramDao.getValue("key_monthgain")
         val todaygain=paramDao.getValue("key_todaygain")
         val usableamount=paramDao.getValue("key_usableamount")
         val hasalipay=paramDao.getBooleanValue("key_hasalipay")
         val haswechat=paramDao.getBooleanValue("key_haswechat")

       userInfo= UserInfo(
           avatar=avatar,
           nickname = nickname,
           sex = sex,
           mobile = mobilephone,
           registerTime=registertime,
           level =level,
           invitationCode=invitecode,
           survivalDays=survivaldays,
           score = integration,
           monthGain=monthgain,
           todayGain=todaygain,
           usableAmount=usableamount,
           hasAlipay=hasalipay,
           hasWechat=haswechat)


    }

    /**
     * Stores only the token; save and loadUserInfo fill the profile separately.
     */
    fun doOnSignIn(token:String){
        paramDao.setValue("Token",token)
    }

    /**
     * After this, isLogin is false and getUserInfo returns null, but hasLastLogin still sees the
     * last mobile.
     */
    fun doOnSignOut(){
        paramDao.clearValue("Token")
        clearInfo()
        userInfo = null
    }


    /**
     * Removes every key save writes except last_login_mobile; doOnSignOut removes the token.
     */
    fun clearInfo() {
        paramDao.clearValue("key_avatar")
        paramDao.clearValue("key_nickname")
        paramDao.clearValue("key_gender")
        paramDao.clearValue("key_mobile_phone")
        paramDao.clearValue("key_register_time")
        paramDao.clearValue("key_level")
        paramDao.clearValue("key_invite_code")
        paramDao.clearValue("key_survival_days")
        paramDao.clearValue("key_integration")
        paramDao.clearValue("key_hasalipay")
        paramDao.clearValue("key_haswechat")
        paramDao.clearValue("key_monthgain")
        paramDao.clearValue("key_todaygain")
        paramDao.clearValue("key_usableamount")
     }


    /**
     * The store is written even when userInfo is null, so a later loadUserInfo picks up the new
     * value.
     */
    fun updateNickname(nickname: String) {
        paramDao.setValue("key_nickname", nickname)
        userInfo?.nickname = nickname
    }

    fun updateMobile(mobile: String) {
        paramDao.setValue("key_mobile_phone", mobile)
        userInfo?.mobile = mobile
    }

    /**
     * Stored as the enum's code, which loadUserInfo maps back to a SEX value.
     */
    fun updateSex(sex: UserInfo.SEX) {
        paramDao.setIntegerValue("key_gender", sex.code)
        userInfo?.sex = sex
    }

    /**
     * Stays true after sign-out, because nothing in this object clears last_login_mobile.
     */
    fun hasLastLogin(): Boolean = !TextUtils.isEmpty(paramDao.getValue("last_login_mobile"))

    fun getLastLoginMobile(): String = paramDao.getValue("last_login_mobile")
        /**
         * Gives null instead of an empty string when no token is stored.
         */
        fun getToken(): String? {
            if(paramDao.getValue("Token").length>0)
            return paramDao.getValue("Token")
            return null
        }
}
