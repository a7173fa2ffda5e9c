/*
 * Shows who invited the current user, or offers an invitation-code form when no inviter is on
 * record. The layout is inflated through data binding, and the confirm button is enabled only
 * while the code field holds non-blank text. Once the activity exists, the view model is created
 * and the inviter lookup runs. Submitting a code sends a relation request whose callback shows a
 * toast and repeats the lookup, so the cards switch over. Every request is tracked by one
 * CompositeDisposable that is cleared with the view.
 */
package com.selvelix.usermodule.ui.sharer

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import client.xiudian_overseas.base.util.ToastUtil

import com.google.android.material.button.MaterialButton
import com.selvelix.usermodule.R
import com.selvelix.usermodule.api.responseholder.HolderInvitor
import com.selvelix.usermodule.common.binding.FragmentBindingComponent
import com.selvelix.usermodule.databinding.SharerFragmentBinding
import com.selvelix.usermodule.http.call
import com.selvelix.usermodule.http.newProvider
import com.selvelix.usermodule.widget.TitleBar

import io.reactivex.disposables.CompositeDisposable

class SharerFragment : Fragment() {
    private lateinit var binding: SharerFragmentBinding
    private lateinit var viewModel: SharerViewModel
    /**
     * Handed to every newProvider call here so all pending requests can be cleared together.
     */
    private val disposable = CompositeDisposable()
    /**
     * Built with this fragment and passed to the inflated binding, so binding adapters in the
     * layout receive it.
     */
    private val fragmentBindingComponent = FragmentBindingComponent(this)
    companion object {
        fun newInstance() = SharerFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.sharer_fragment,
            container,
            false,
            fragmentBindingComponent
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<EditText>(R.id.edit_invitation_code)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                // Trimming first keeps a field of only spaces from enabling the button; for
                // example "  " trims to "" and the button stays disabled.
                override fun afterTextChanged(s: Editable?) {
                    val text = s.toString().trim()
                    (requireView().findViewById<MaterialButton>(R.id.btn_confirm)).isEnabled =
                        text.isNotEmpty() && text.isNotBlank()
                }
            })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<TitleBar>(R.id.titleBar).openBackEvent(this)
        // Must be assigned before findInvitor runs, since that method reads it; the provider is
        // scoped to this fragment.
        viewModel = ViewModelProvider(this).get(SharerViewModel::class.java)
        findInvitor()
        requireView().findViewById<MaterialButton>(R.id.btn_confirm).setOnClickListener {
            val invitationCode = requireView().findViewById<EditText>(R.id.edit_invitation_code)
            val text = invitationCode.text.toString().trim()
            // The code is sent trimmed, so " AB12 " goes out as "AB12", and an empty result sends
            // nothing.
            if (text.isNotEmpty()) {
                viewModel.buildRelation(text).call(newProvider(requireContext(), disposable, true)) {
                        ToastUtil.Toast_ShortUtil(requireContext(), "\u6dfb\u52a0\u6210\u529f")
                        // Fetching again makes the member card appear with the newly linked
                        // inviter.
                        findInvitor()
                }
            }
        }
    }

    private fun findInvitor() {

        // An inviter with headImageUrl, levelName and nickname all null counts as none, so the
        // share card and banner show; if any one is set, the member card shows instead and the
        // record is bound for display.
        viewModel.findInvitor().call(
            newProvider(
                requireContext(),
                disposable,
                true
            )
        ) { invitor: HolderInvitor ->
                if (invitor.headImageUrl == null && invitor.levelName == null && invitor
                        .nickname == null) {
                    requireView().findViewById<CardView>(R.id.container_member).visibility =
                        View.GONE
                    requireView().findViewById<CardView>(R.id.cv_share_member).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.banner).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<CardView>(R.id.container_member).visibility =
                        View.VISIBLE
                    requireView().findViewById<CardView>(R.id.cv_share_member).visibility =
                        View.GONE
                    requireView().findViewById<TextView>(R.id.banner).visibility = View.GONE
                    // info is set only in this branch, so with no inviter the binding keeps
                    // whatever it held before.
                    binding.info = invitor
                }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear rather than dispose keeps the composite usable, so requests started after the
        // view is made again are still tracked.
        disposable.clear()
    }
}
