package com.selvelix.usermodule.ui.collection

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import client.torsavan_overseas.base.ext.getParamDao
import client.torsavan_overseas.base.net.RetrofitManager
import com.selvelix.usermodule.R
import com.selvelix.usermodule.activities.CollectionActivity
import com.torsavan.provider.been.http.SaveFavoriteGoodsHttpBean
import com.torsavan.provider.net.UserApi
import com.xd.liemoneylife.AppTest
import com.xd.mallmodel.ui.fragment.ProductDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class CollectionFragmentTest : AppTest() {
    @Test
    fun favouritesListNewestFirstAndOpenTheProduct() {
        signIn()
        val api = RetrofitManager.instance.setCreate(UserApi::class.java)
        for ((id, name) in listOf("1001" to "Desk Lamp", "1002" to "Tea Cup")) api.saveFavoriteGoods(getParamDao().getValue("Token"),
            SaveFavoriteGoodsHttpBean("1", "Shop", id, name, "120", "30", "25", "2", "5", null)).blockingFirst()
        val a = Robolectric.buildActivity(CollectionActivity::class.java).setup().get()
        val list = a.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("favourites") { list.adapter!!.itemCount == 2 && list.findViewHolderForAdapterPosition(1) != null }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Tea Cup", row.findViewById<TextView>(R.id.name).text)
        row.performClick()
        val detail = waitForStarted<ProductDetailFragment>()
        assertEquals("1002", detail.getStringExtra("goodsId"))
        assertTrue(detail.getBooleanExtra("collectStatus", false))
    }
}
