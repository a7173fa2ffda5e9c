package client.torsavan_overseas.base.net

object UrlUtil {
    /** The backend used while no other address is saved under DEBUG_URL. */
    const val debugUrl = "https://api.example/"
    /** The page that a web payment returns to. */
    const val backUrl = "https://api.example/pay/back"
}
