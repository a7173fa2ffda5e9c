/*
 * Supplies the banner library with a new BannerViewHomeHolder, built with the argument true, on
 * each createViewHolder call.
 */
package com.xd.mallmodel.ui.adapter

import com.torsavan.provider.ui.adapter.BannerViewHomeHolder
import com.zhouwei.mzbanner.holder.MZHolderCreator
import com.zhouwei.mzbanner.holder.MZViewHolder

object BannerHolderTrueCreator : MZHolderCreator<MZViewHolder<*>> {
    override fun createViewHolder(): BannerViewHomeHolder? {
        return BannerViewHomeHolder(true)
    }
}
