package client.torsavan_overseas.base.db

/**
 * The key-value table behind ParamDao.
 */
interface DataSheetManager {
    /** The value stored under key, or "" when there is none. */
    fun query(key: String): String
    fun add(key: String, value: String)
    fun clearData(key: String)
    /**
     * Unlike query, this tells a stored empty value apart from an absent key.
     */
    fun find(key: String): Boolean
}
