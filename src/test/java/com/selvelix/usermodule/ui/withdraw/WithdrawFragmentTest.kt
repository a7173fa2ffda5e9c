/*
 * Checks WithdrawActivity and the withdrawal records reached from ProfitActivity's header, against
 * balances made by backend.buy at 6.0 per unit. One unit gives 6.0, two give 12.0 and three give
 * 18.0. withdrawScreen opens the screen and waits for a given balance, while bind() and withdraw()
 * fill fields and return the toast through toastOf. Direct API withdraw calls create records or
 * lower the backend's balance under an open screen. Record tests cover paging by ten, state "2"
 * refusals on the list, the totals and the next page, and a stop during loading.
 */
package com.selvelix.usermodule.ui.withdraw

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvelix.usermodule.R
import com.selvelix.usermodule.activities.ProfitActivity
import com.selvelix.usermodule.activities.WithdrawActivity
import com.selvelix.usermodule.api.responseholder.ParamsWithdraw
import com.selvelix.usermodule.http.RetrofitClient
import com.selvelix.usermodule.ui.profit.ProfitFragment
import com.xd.liemoneylife.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

class WithdrawFragmentTest : AppTest() {
    private fun withdrawScreen(balance: String): View {
        val a = Robolectric.buildActivity(WithdrawActivity::class.java).setup().get()
        val v = shownFragment(a, R.id.nav_host, WithdrawFragment::class.java)
        // The balance text is the sign the screen has loaded. Callers pass it in the one-decimal
        // form shown, such as "12.0".
        waitFor("balance $balance") { v.findViewById<TextView>(R.id.tv_withdrawable).text == "可提现余额¥$balance" }
        return v
    }

    /** Clicks and waits for the toast; toasts within a second of the last one are dropped, so it waits that out first. */
    private fun toastOf(v: View, id: Int): String {
        Thread.sleep(1100)
        // Resetting clears the last toast, so the wait below only succeeds on one raised by this
        // click.
        ShadowToast.reset()
        v.findViewById<View>(id).performClick()
        waitFor("toast") { ShadowToast.getTextOfLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    private fun bind(v: View, account: String, name: String): String {
        // Both fields are set even when empty, so a missing name reaches the screen's own check.
        v.findViewById<EditText>(R.id.edit_account).setText(account)
        v.findViewById<EditText>(R.id.edit_real_name).setText(name)
        return toastOf(v, R.id.btn_bind_account)
    }

    private fun withdraw(v: View, amount: String): String {
        v.findViewById<EditText>(R.id.edit_amount).setText(amount)
        return toastOf(v, R.id.btn_withdraw)
    }

    @Test
    fun withdrawLowersTheBalance() {
        signIn()
        backend.buy("13800000001", "5001", 2, System.currentTimeMillis())
        val v = withdrawScreen("12.0")
        assertEquals("单笔最低提现1.0元", v.findViewById<TextView>(R.id.tv_min_amount_hint).text)
        assertEquals("提现手续费0.6%", v.findViewById<TextView>(R.id.tv_service_charge).text)
        assertEquals("绑定成功", bind(v, "me@example.com", "Li Lei"))
        // Withdrawing 10 of 12.0 leaves 2.0, and the amount field is cleared afterwards.
        assertEquals("提现申请已提交", withdraw(v, "10"))
        waitFor("new balance") { v.findViewById<TextView>(R.id.tv_withdrawable).text == "可提现余额¥2.0" }
        assertEquals("", v.findViewById<EditText>(R.id.edit_amount).text.toString())
    }

    @Test
    fun boundAlipayAccountIsShownAgain() {
        signIn()
        val v = withdrawScreen("0.0")
        // An empty real name is refused with the message asking for both account and name; the
        // second call with both fields binds.
        assertEquals("请填写支付宝账户和姓名", bind(v, "me@example.com", ""))
        assertEquals("绑定成功", bind(v, "me@example.com", "Li Lei"))
        // A second WithdrawActivity shows the bound account and name again, so the binding
        // outlasts the screen that made it.
        val again = withdrawScreen("0.0")
        waitFor("bound account") { again.findViewById<EditText>(R.id.edit_account).text.toString() == "me@example.com" }
        assertEquals("Li Lei", again.findViewById<EditText>(R.id.edit_real_name).text.toString())
    }

    @Test
    fun amountChecksAndRefusals() {
        signIn()
        backend.buy("13800000001", "5001", 2, System.currentTimeMillis())
        val v = withdrawScreen("12.0")
        // Refusals come in this order: no binding, empty amount, below the 1.0 minimum, above the
        // 12.0 shown balance.
        assertEquals("请先绑定支付宝", withdraw(v, "5"))
        bind(v, "me@example.com", "Li Lei")
        assertEquals("请输入提现金额", withdraw(v, ""))
        assertEquals("提现金额不能低于1.0元", withdraw(v, "0.5"))
        assertEquals("可提现金额不足", withdraw(v, "12.5"))
        // The balance shown is older than the backend's: the backend refuses what it no longer holds.
        RetrofitClient.instance.userApi.withdraw(ParamsWithdraw(10f)).blockingFirst()
        // 5 is within the shown 12.0, but the backend holds only 2.0 after the direct withdrawal
        // of 10, so its refusal carries the same message.
        assertEquals("可提现金额不足", withdraw(v, "5"))
        // 2 is exactly what is left, and the screen then shows 0.0.
        assertEquals("提现申请已提交", withdraw(v, "2"))
        waitFor("balance 0") { v.findViewById<TextView>(R.id.tv_withdrawable).text == "可提现余额¥0.0" }
    }

    @Test
    fun withdrawalRecordsFromTheProfitHeaderPageByTen() {
        signIn()
        backend.buy("13800000001", "5001", 3, System.currentTimeMillis())
        withdrawScreen("18.0").let { bind(it, "me@example.com", "Li Lei") }
        // Twelve direct withdrawals of 1 make twelve records and take 12.0 of the 18.0.
        repeat(12) { RetrofitClient.instance.userApi.withdraw(ParamsWithdraw(1f)).blockingFirst() }
        val a = Robolectric.buildActivity(ProfitActivity::class.java).setup().get()
        shownFragment(a, R.id.nav_host, ProfitFragment::class.java).findViewById<View>(R.id.container_withdrew_profit).performClick()
        val v = shownFragment(a, R.id.nav_host, WithdrawRecordFragment::class.java)
        val list = v.findViewById<RecyclerView>(R.id.recycler_view)
        // This list has no extra item: ten records on the first page and twelve after the second.
        waitFor("first page") { list.adapter!!.itemCount == 10 }
        // Totals read 12 × 1.0 withdrawn out of 18.0 earned.
        waitFor("totals") { v.findViewById<TextView>(R.id.tv_withdrew).text == "已提现：¥12.0" }
        assertEquals("累计收益：¥18.0", v.findViewById<TextView>(R.id.tv_total_income).text)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("提现成功", row.findViewById<TextView>(R.id.tv_state).text)
        assertEquals("提现金额：¥1.0", row.findViewById<TextView>(R.id.tv_withdraw_amount).text)
        val refresh = v.findViewById<View>(R.id.refresh_layout)
        pullUp(refresh, list)
        waitFor("second page") { list.adapter!!.itemCount == 12 }
        // The sleeps give a third pull-up time to load. With all twelve records shown, the count
        // stays 12.
        Thread.sleep(300)
        pullUp(refresh, list)
        Thread.sleep(300)
        assertEquals(12, list.adapter!!.itemCount)
    }

    /** The withdrawal records, opened from the profit screen's header, as a user reaches them. */
    private fun recordScreen(c: ActivityController<ProfitActivity> = Robolectric.buildActivity(ProfitActivity::class.java).setup()): View {
        // Clicking container_withdrew_profit on the overview navigates to WithdrawRecordFragment
        // in the same nav_host. The default argument builds a fresh ProfitActivity when the caller
        // needs no controller.
        shownFragment(c.get(), R.id.nav_host, ProfitFragment::class.java).findViewById<View>(R.id.container_withdrew_profit).performClick()
        return shownFragment(c.get(), R.id.nav_host, WithdrawRecordFragment::class.java)
    }

    @Test
    fun recordsRefusedWithAnotherStateShowTheMessageAndStop() {
        signIn()
        // The records route refuses from the first request, so the initial refresh ends with the
        // toast.
        backend.answer("POST cashOut/findMoreCashOut", "2", "提现记录暂不可用")
        allowToast()
        val v = recordScreen()
        waitFor("message") { ShadowToast.getTextOfLatestToast() == "提现记录暂不可用" }
        waitFor("refresh ended") { !refreshing(v.findViewById(R.id.refresh_layout)) }
    }

    @Test
    fun totalsRefusedWithAnotherStateShowTheMessage() {
        signIn()
        // Only the totals route is refused, and the test waits for its message alone.
        backend.answer("GET cashOut/findCashOutBase", "2", "收益信息暂不可用")
        allowToast()
        recordScreen()
        waitFor("message") { ShadowToast.getTextOfLatestToast() == "收益信息暂不可用" }
    }

    @Test
    fun aNextPageRefusedWithAnotherStateShowsTheMessageAndStops() {
        signIn()
        backend.buy("13800000001", "5001", 3, System.currentTimeMillis())
        withdrawScreen("18.0").let { bind(it, "me@example.com", "Li Lei") }
        repeat(12) { RetrofitClient.instance.userApi.withdraw(ParamsWithdraw(1f)).blockingFirst() }
        val v = recordScreen()
        val list = v.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("first page") { list.adapter!!.itemCount == 10 }
        // The refusal is set after the first page arrived, so it answers only the load-more from
        // pullUp.
        backend.answer("POST cashOut/findMoreCashOut", "2", "提现记录暂不可用")
        allowToast()
        val refresh = v.findViewById<View>(R.id.refresh_layout)
        pullUp(refresh, list)
        waitFor("message") { ShadowToast.getTextOfLatestToast() == "提现记录暂不可用" }
        waitFor("load ended") { !loadingMore(refresh) }
    }

    @Test
    fun recordsStillArriveWhenTheScreenStopsWhileTheyLoad() {
        signIn()
        backend.buy("13800000001", "5001", 1, System.currentTimeMillis())
        withdrawScreen("6.0").let { bind(it, "me@example.com", "Li Lei") }
        RetrofitClient.instance.userApi.withdraw(ParamsWithdraw(1f)).blockingFirst()
        // Held after the record exists and before the activity is built, so the first records
        // request is the one named to leaveWhileLoading.
        backend.hold("POST cashOut/findMoreCashOut")
        val c = Robolectric.buildActivity(ProfitActivity::class.java).setup()
        val v = recordScreen(c)
        leaveWhileLoading(c, "POST cashOut/findMoreCashOut")
        waitFor("record") { v.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount == 1 }
    }
}
