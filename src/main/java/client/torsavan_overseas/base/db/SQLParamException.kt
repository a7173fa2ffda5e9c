/*
 * An exception that only carries a message string to Exception.
 */
package client.torsavan_overseas.base.db

class SQLParamException(msg: String) : Exception(msg)
