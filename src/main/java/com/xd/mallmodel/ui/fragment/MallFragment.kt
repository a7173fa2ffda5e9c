/*
 * Acts as an entry screen that reads a screen type and product ids from its arguments and then
 * forwards straight to another destination in the navigation graph. argumentsParam has to run
 * before initView, because initView branches on uiType and forwards cid and goodsId.
 */
package com.xd.mallmodel.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.navigation.fragment.findNavController

import client.torsavan_overseas.base.ui.BaseFragment

import com.xd.mallmodel.R

class MallFragment : BaseFragment() {

    private var uiType: Int? = -1

    private var cid: String? = ""
    private var goodsId: String? = ""

    override fun argumentsParam(it: Bundle) {
        uiType = it.getInt("")
        // goodsId is read in both branches. cid is overwritten only when the key is present, and
        // otherwise keeps its empty default.
        if (it.containsKey("cid")) {
            cid = it.getString("cid")
            goodsId =it.getString("goodsId")
        } else {
            goodsId =it.getString("goodsId")
        }
    }


    override fun initView(view: View) {
        // Only type 1 passes arguments. Type 2 uses the same detail action without them, and any
        // other value, including the -1 default, leaves navigation untouched.
        when (uiType) {
            //商品
            2 -> {
                findNavController().navigate(R.id.action_mallFragment_to_productDetailFragment)

            }
            3 -> {
                findNavController().navigate(R.id.action_mallFragment_to_limitedTimeFragment)
            }
            1 -> {
                val bundle = Bundle()
                // cid is left out of the bundle when it is null or empty, but goodsId is always
                // put, even if it is null.
                if (!cid.isNullOrEmpty()) {
                    bundle.putString("cid", cid)
                }
                bundle.putString("goodsId", goodsId)
                findNavController().navigate(
                    R.id.action_mallFragment_to_productDetailFragment,
                    bundle
                )


            }
            4 -> {
                findNavController().navigate(R.id.action_mallFragment_to_editAddressFragment)
            }
            5 -> {
                findNavController().navigate(R.id.action_mallFragment_to_channelFragment)
            }
            6 -> {
                findNavController().navigate(R.id.action_mallFragment_to_creatShareFragment)

            }
        }

    }

    override fun lazyLoad() {


    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {

    }

    override fun initLayoutRes(): Int {
        return R.layout.fragment_mall
    }

}
