/*
 * Shows the login variants from SelectLoginVariantViewModel as a dialog list, with a title and an
 * optional description for each, and sends taps back as ItemClicked actions. State is collected
 * only while the view is started, and Msg.Done from the view model dismisses the dialog.
 */
package com.priravik.screen.login.login_by_phone.select_login_variant

import adapter.AdapterBuilder
import adapter.DelegateAdapter
import adapter.DelegateBuilder
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import base.BaseDialogFragment
import com.priravik.screen.login.login_by_phone.select_login_variant.SelectLoginVariantViewModel.Msg
import com.priravik.screen.login.login_by_phone.select_login_variant.SelectLoginVariantViewModel.State
import com.priravik.screen.login_impl.R
import com.priravik.screen.login_impl.databinding.FragmentSelectLoginVariantBinding
import com.priravik.screen.login_impl.databinding.ItemLoginVariantBinding
import com.priravik.viewmodel.extensions.viewModelExtrasFactory
import coroutines.repeatOnStarted
import decoration.DividerDecorations
import extensions.updateLayout
import kotlinx.coroutines.launch
import app.session2.LoginVariant
import viewbinding.viewBinding

class SelectLoginVariantFragment : BaseDialogFragment(R.layout.fragment_select_login_variant) {

    /**
     * The view model is scoped to the activity, so it outlives this dialog and is shared with any
     * fragment in that activity; the factory runs only when no instance exists yet.
     */
    private val viewModel: SelectLoginVariantViewModel by activityViewModels(
        factoryProducer = viewModelExtrasFactory { SelectLoginVariantViewModel() }
    )
    private val binding by viewBinding { FragmentSelectLoginVariantBinding.bind(requireView()) }
    private val listAdapter: DelegateAdapter<LoginVariant>

    /**
     * The adapter is built once per fragment instance and starts empty, so it survives view
     * recreation; its single delegate binds LoginVariant rows through bindItemView.
     */
    init {
        val items: List<LoginVariant> = emptyList()
        listAdapter = AdapterBuilder(items).apply {
            addDelegate(
                DelegateBuilder<LoginVariant>().apply {
                    itemClass(LoginVariant::class.java)
                    layout(R.layout.item_login_variant)
                    content { item -> bindItemView(itemView, item) }
                }
            )
        }.build()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter keeps the adapter, which outlives the view, from holding the
        // destroyed RecyclerView.
        binding.rvLoginVariants.adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvLoginVariants.run {
            // Disables item animations, so resubmitted lists change without animating.
            itemAnimator = null
            adapter = listAdapter
            addItemDecoration(
                DividerDecorations.create(
                    context = requireContext(),
                    // no divider above the first item
                    isVisible = { _: Any?, position: Int -> position > 0 }
                )
            )
        }

        // Collection starts each time the view reaches STARTED and is cancelled when it stops.
        viewLifecycleOwner.repeatOnStarted {
            launch {
                viewModel.state.collect(::applyState)
            }
        }

        viewModel.msg.observe(viewLifecycleOwner, ::handleMsg)
    }

    private fun applyState(state: State) {
        listAdapter.submitList(state.items) {
            // Runs only after the new list has been committed to the adapter.
            updateLayout()
        }
    }

    private fun handleMsg(msg: Msg) {
        when (msg) {
            is Msg.Done -> {
                dismiss()
            }
        }
    }

    private fun bindItemView(view: View, item: LoginVariant) {
        val itemBinding = ItemLoginVariantBinding.bind(view)
        itemBinding.tvTitle.text = item.name
        // A null or blank description hides the text view, and any other value shows it with that
        // text.
        if (item.description.isNullOrBlank()) {
            itemBinding.tvDescription.run {
                isVisible = false
            }
        } else {
            itemBinding.tvDescription.run {
                isVisible = true
                text = item.description
            }
        }
        // The listener is replaced on every bind, so a recycled row always reports the item it
        // currently shows.
        itemBinding.root.setOnClickListener {
            viewModel.onAction(SelectLoginVariantViewModel.Action.ItemClicked(item))
        }
    }
}
