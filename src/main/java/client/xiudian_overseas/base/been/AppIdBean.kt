package client.xiudian_overseas.base.been

/**
 * Version-upgrade info: type "1" optional, "2" forced.
 */
class AppIdBean {
    /**
     * All fields are nullable strings, and null when the data lacks them.
     */
    var appVersionCode: String? = null
    var type: String? = null
    var upgradePoint: String? = null
}
