/*
 * Exposes the current page number and page size of a list.
 */
package client.xiudian_overseas.base.common

interface IPageManager {
    var pageIndex: Int
    var pageSize: Int
}
