package client.torsavan_overseas.base.been

/**
 * A page of a list: each entry of data is kept as JSON text.
 */
class ResponsePageBeen {
    var data: List<String>? = null
}
