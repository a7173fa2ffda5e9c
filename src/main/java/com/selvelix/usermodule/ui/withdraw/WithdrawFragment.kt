/*
 * Withdrawal screen built on data binding. Cash info is loaded into binding.info for the layout,
 * and the bound account and real name fill their fields. The user can bind an Alipay account and
 * submit an amount checked against that info. A successful withdrawal clears the amount and
 * reloads the cash info so the shown balance updates. All requests share one CompositeDisposable
 * that onStop clears.
 */
package com.selvelix.usermodule.ui.withdraw

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import client.xiudian_overseas.base.util.ToastUtil

import com.selvelix.usermodule.R
import com.selvelix.usermodule.databinding.WithdrawFragmentBinding
import com.selvelix.usermodule.http.call
import com.selvelix.usermodule.http.newProvider

import io.reactivex.disposables.CompositeDisposable

class WithdrawFragment : Fragment() {
    private lateinit var binding: WithdrawFragmentBinding
    private lateinit var viewModel: WithdrawViewModel
    private val disposable = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.withdraw_fragment, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.titleBar.openBackEvent(this)
        // Created before any handler or load that uses it.
        viewModel = ViewModelProvider(this).get(WithdrawViewModel::class.java)
        binding.tvWithdrawRecord.setOnClickListener {
            findNavController().navigate(WithdrawFragmentDirections.routeRecord())
        }
        loadCashInfo()
        viewModel.getAccountInfo().call(newProvider(requireContext(), disposable, false)) {
            // A null account or name shows as an empty field.
            binding.editAccount.setText(it.account ?: "")
            binding.editRealName.setText(it.name ?: "")
        }
        binding.btnBindAccount.setOnClickListener {
            val account = binding.editAccount.text.toString().trim()
            val name = binding.editRealName.text.toString().trim()
            if (account.isEmpty() || name.isEmpty()) {
                ToastUtil.Toast_ShortUtil(requireContext(), "请填写支付宝账户和姓名")
                return@setOnClickListener
            }
            viewModel.bindAlipay(account, name).call(newProvider(requireContext(), disposable, true)) {
                ToastUtil.Toast_ShortUtil(requireContext(), "绑定成功")
            }
        }
        binding.btnWithdraw.setOnClickListener {
            // Blank or non-numeric text gives null, which the first branch catches.
            val amount = binding.editAmount.text.toString().trim().toFloatOrNull()
            val info = binding.info
            // The amount must lie between the minimum and the withdrawable balance shown above.
            when {
                amount == null || amount <= 0 -> ToastUtil.Toast_ShortUtil(requireContext(), "请输入提现金额")
                // If the cash info has not arrived yet, only the positive check applies. Example:
                // minAmount 10 and input 5 gives the minimum message; input 200 with amount 150
                // gives the balance message.
                info != null && amount < info.minAmount ->
                    ToastUtil.Toast_ShortUtil(requireContext(), "提现金额不能低于${info.minAmount}元")
                info != null && amount > info.amount -> ToastUtil.Toast_ShortUtil(requireContext(), "可提现金额不足")
                else -> viewModel.withdraw(amount).call(newProvider(requireContext(), disposable, true)) {
                    ToastUtil.Toast_ShortUtil(requireContext(), "提现申请已提交")
                    binding.editAmount.setText("")
                    // Reloads so the balance and limits reflect the submitted withdrawal.
                    loadCashInfo()
                }
            }
        }
    }

    private fun loadCashInfo() {
        viewModel.getCashInfo().call(newProvider(requireContext(), disposable, true)) {
            // Assigning info refreshes every layout expression bound to it.
            binding.info = it
        }
    }

    override fun onStop() {
        super.onStop()
        // Drops pending requests; the disposable stays usable after a restart.
        disposable.clear()
    }
}
