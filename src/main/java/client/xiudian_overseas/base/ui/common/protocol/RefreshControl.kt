/*
 * Extends the refresh view contract with a typed list adapter, so an implementer also receives
 * list data and error text.
 */
package client.xiudian_overseas.base.ui.common.protocol

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

interface RefreshControl<D:Any,H:BaseViewHolder>:RefreshViewProtocol{
    val adapter: BaseQuickAdapter<D,H>?
    fun setListData(listData: List<D>)
    fun setErrorTtpContent(text: String = "") {}
    fun setInitAdapter(adapter: BaseQuickAdapter<D, H>)
}
