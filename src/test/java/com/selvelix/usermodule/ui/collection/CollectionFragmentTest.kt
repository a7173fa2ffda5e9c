/*
 * Drives CollectionActivity against the test backend. It checks that favourites come back newest
 * first and open the product screen, that a second page answered while the activity is stopped
 * still reaches the list, and that a refusal with another status shows its message and ends the
 * refresh. Favourites are seeded through UserApi with the stored token before the screen opens, so
 * the first load already sees them.
 */
package com.selvelix.usermodule.ui.collection

import android.view.View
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
import org.robolectric.shadows.ShadowToast

class CollectionFragmentTest : AppTest() {
    @Test
    fun favouritesListNewestFirstAndOpenTheProduct() {
        signIn()
        val api = RetrofitManager.instance.setCreate(UserApi::class.java)
        // Saved as 1001 and then 1002, so newest-first order puts Tea Cup (1002) at position 0.
        for ((id, name) in listOf("1001" to "Desk Lamp", "1002" to "Tea Cup")) api.saveFavoriteGoods(getParamDao().getValue("Token"),
            SaveFavoriteGoodsHttpBean("1", "Shop", id, name, "120", "30", "25", "2", "5", null)).blockingFirst()
        val a = Robolectric.buildActivity(CollectionActivity::class.java).setup().get()
        val list = a.findViewById<RecyclerView>(R.id.recycler_view)
        // The wait also requires a holder at position 1, so both rows are laid out before position
        // 0's view is read.
        waitFor("favourites") { list.adapter!!.itemCount == 2 && list.findViewHolderForAdapterPosition(1) != null }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Tea Cup", row.findViewById<TextView>(R.id.name).text)
        row.performClick()
        val detail = waitForStarted<ProductDetailFragment>()
        // Clicking the row must pass the goods id and collectStatus true, since the row is a saved
        // favourite.
        assertEquals("1002", detail.getStringExtra("goodsId"))
        assertTrue(detail.getBooleanExtra("collectStatus", false))
    }

    @Test
    fun aNextPageAnsweredWhileTheScreenIsStoppedIsStillShown() {
        signIn()
        val api = RetrofitManager.instance.setCreate(UserApi::class.java)
        // Twelve favourites against a first page of ten leave two for the next page, so a count of
        // 12 proves that the second page arrived.
        for (id in 1001..1012) api.saveFavoriteGoods(getParamDao().getValue("Token"),
            SaveFavoriteGoodsHttpBean("1", "Shop", "$id", "Goods $id", "120", "30", "25", "2", "5", null)).blockingFirst()
        val c = Robolectric.buildActivity(CollectionActivity::class.java).setup()
        val list = c.get().findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("first page") { list.adapter!!.itemCount == 10 }
        // The held request keeps the pull-up's load unanswered while leaveWhileLoading stops the
        // screen. The reply therefore lands while the activity is stopped.
        backend.hold("POST user/findFavoriteGoods")
        pullUp(c.get().findViewById<View>(R.id.refresh_layout), list)
        leaveWhileLoading(c, "POST user/findFavoriteGoods")
        waitFor("second page") { list.adapter!!.itemCount == 12 }
    }

    @Test
    fun favouritesRefusedWithAnotherStateShowTheMessageAndStop() {
        signIn()
        // The backend answers with status "2" and a message. allowToast is called before the
        // screen starts so that the toast can be observed.
        backend.answer("POST user/findFavoriteGoods", "2", "收藏暂不可用")
        allowToast()
        val a = Robolectric.buildActivity(CollectionActivity::class.java).setup().get()
        waitFor("message") { ShadowToast.getTextOfLatestToast() == "收藏暂不可用" }
        // The refresh indicator must stop after the refusal, so the screen does not stay in its
        // loading state.
        waitFor("refresh ended") { !refreshing(a.findViewById(R.id.refresh_layout)) }
    }
}
