package client.torsavan_overseas.base.net

/**
 * The base module's own Retrofit service: it declares no call.
 */
interface ApiService
