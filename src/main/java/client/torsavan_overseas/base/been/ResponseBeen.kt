package client.torsavan_overseas.base.been

/**
 * The backend's envelope: status "1" success, "0" not logged in, else a failure with a message.
 * data keeps the payload as JSON text for the caller to parse.
 */
class ResponseBeen {
    /**
     * Defaults to empty, so a missing status matches neither "1" nor "0".
     */
    var status: String = ""
    var message: String? = null
    var data: String? = null
}
