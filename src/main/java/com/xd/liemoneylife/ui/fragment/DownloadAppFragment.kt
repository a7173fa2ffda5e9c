/*
 * Only shows the fragment_download_app layout; every BaseFragment hook is left empty, so it reads
 * no arguments, restores no state and loads no data.
 */
package com.xd.liemoneylife.ui.fragment

import android.os.Bundle
import android.view.View

import client.torsavan_overseas.base.ui.BaseFragment

import com.xd.liemoneylife.R

class DownloadAppFragment: BaseFragment() {
    override fun argumentsParam(arguments: Bundle) {
    }

    override fun initView(view: View) {
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
    }

    override fun initLayoutRes(): Int {
        return R.layout.fragment_download_app
    }

    override fun lazyLoad() {
    }
}
