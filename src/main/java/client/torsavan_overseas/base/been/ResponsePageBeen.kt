package client.torsavan_overseas.base.been

/**
 * A page of a list: each entry of data is kept as JSON text. fastjson fills a Kotlin list through
 * its getter, so data starts as an empty list.
 */
class ResponsePageBeen {
    /**
     * Nullable: a JSON null for data replaces the empty default.
     */
    var data: List<String>? = ArrayList()
}
