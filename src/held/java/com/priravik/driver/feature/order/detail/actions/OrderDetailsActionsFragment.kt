/*
 * Shows a list of order actions in a RecyclerView, giving each row an icon and title from its
 * action type and passing taps to the view model. The view model is built by a local factory from
 * saved state, the app component and a tracking repository. It publishes the item list plus three
 * outcome streams, all observed in onViewCreated. A chosen code, or a code and client pair, is
 * sent back under "actions_result" after navigating up. A named action opens its screen through
 * PickTypeActions using the pickType navigation argument.
 */
package com.priravik.driver.feature.order.detail.actions

import action.OrderAction
import adapter.ItemAdapterBuilder
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import args.OrderDetailsActionsArgs
import com.priravik.driver.ui.fragments.BaseFragment
import com.priravik.R
import com.priravik.databinding.FragmentSlideMenuBinding
import com.priravik.databinding.ItemOrderActionBinding
import component.getAppComponent
import decoration.createItemDecoration
import module.getModule
import navigation.navigate
import repository.TrackingRepository
import screen.dismiss
import tracking.OrderTrackingStatus
import by.kirich1409.viewbindingdelegate.viewBinding
import viewmodel.OrderDetailsActionsViewModel

class OrderDetailsActionsFragment : BaseFragment(R.layout.fragment_slide_menu) {

    private val binding by viewBinding { FragmentSlideMenuBinding.bind(requireView()) }
    private val argsLazy by navArgs<OrderDetailsActionsArgs>()
    /**
     * Built once per fragment instance, before any view exists, with a single row type for
     * OrderAction whose binding is delegated to bindActionView.
     */
    private val adapter = ItemAdapterBuilder(listOf<OrderAction>()).apply {
        add {
            viewClass = OrderAction::class.java
            layoutRes = R.layout.item_order_action
            content { action ->
                bindActionView(itemView, action)
            }
        }
    }.build()

    /**
     * Created lazily on first access in onViewCreated, when the fragment is attached, so the
     * requireContext calls in createViewModel succeed.
     */
    private val viewModel: OrderDetailsActionsViewModel by viewModels {
        ViewModelFactory(::createViewModel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter field outlives the view, so it is detached here to let the destroyed
        // RecyclerView go; a recreated view reattaches it in onViewCreated.
        binding.recycler.adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireContext().also { context ->
            // No decoration before the first item
            binding.recycler.addItemDecoration(
                createItemDecoration(context, predicate = { _: OrderAction, position: Int -> position > 0 })
            )
        }

        binding.recycler.adapter = adapter

        // Observers are bound to viewLifecycleOwner, so they stop with the view and are registered
        // afresh for each new view.
        viewModel.items.observe(viewLifecycleOwner, ::submitItems)
        viewModel.returnCode.observe(viewLifecycleOwner, ::returnActionCode)
        viewModel.returnResult.observe(viewLifecycleOwner, ::returnActionResult)
        viewModel.navigation.observe(viewLifecycleOwner, ::navigateToAction)
    }

    private fun createViewModel(extras: CreationExtras): OrderDetailsActionsViewModel {
        // The handle is built from the creation extras, which for viewModels include the
        // fragment's arguments, so navigation arguments are available to the view model.
        val handle = extras.createSavedStateHandle()
        return OrderDetailsActionsViewModel(
            handle,
            requireContext().getAppComponent(),
            TrackingRepository(requireContext().getModule().repository),
        )
    }

    private fun submitItems(items: List<OrderAction>) {
        // Besides the list, a lambda that dismisses this screen is handed to the adapter.
        adapter.submit(items) { dismissScreen() }
    }

    private fun dismissScreen() {
        dismiss(this)
    }

    private fun returnActionCode(code: Int?) {
        findNavController().navigateUp()
        // The code may be null. A fragment result is kept until a listener for its key is started,
        // so posting it after navigateUp still reaches the previous screen.
        setFragmentResult(
            "actions_result",
            bundleOf("selected_action_code" to code),
        )
    }

    /**
     * The pair is untyped: first goes under "selected_action_code" and second under
     * "selected_client_id". bundleOf throws IllegalArgumentException for a value type it cannot
     * store.
     */
    private fun returnActionResult(result: Pair<*, *>) {
        findNavController().navigateUp()
        setFragmentResult(
            "actions_result",
            bundleOf(
                "selected_action_code" to result.first,
                "selected_client_id" to result.second,
            ),
        )
    }

    private fun navigateToAction(name: String) {
        // The destination is chosen from the pickType navigation argument together with the action
        // name.
        navigate(PickTypeActions.create(argsLazy.pickType, name))
    }

    /**
     * Runs for every bind, including recycled rows. For a TrackingStatus whose title lookup
     * returns null, setText is skipped and the title is left as it was.
     */
    private fun bindActionView(view: View, action: OrderAction) {
        val binding = ItemOrderActionBinding.bind(view)

        when (action.type) {
            is OrderAction.Type.Message -> {
                binding.icon.setImageResource(R.drawable.ic_message)
                binding.title.setText(R.string.priravik_message)
            }

            is OrderAction.Type.Call -> {
                binding.icon.setImageResource(R.drawable.ic_call)
                binding.title.setText(R.string.priravik_call_action)
            }

            is OrderAction.Type.Navigate -> {
                binding.icon.setImageResource(R.drawable.ic_navigate)
                binding.title.setText(R.string.priravik_maps)
            }

            is OrderAction.Type.TrackingStatus -> {
                binding.icon.setImageResource(R.drawable.ic_navigate)
                getTitleResId(action.type as OrderAction.Type.TrackingStatus)?.let(binding.title::setText)
            }

            is OrderAction.Type.Photo -> {
                binding.icon.setImageResource(R.drawable.ic_photo)
                binding.title.setText(R.string.priravik_photo)
            }

            is OrderAction.Type.Signature -> {
                binding.icon.setImageResource(R.drawable.ic_signature)
                binding.title.setText(R.string.priravik_signature)
            }

            is OrderAction.Type.Stop -> {
                binding.icon.setImageResource(R.drawable.ic_stop)
                binding.title.setText(R.string.priravik_stop)
            }

            is OrderAction.Type.Delay -> {
                binding.icon.setImageResource(R.drawable.ic_delay)
                binding.title.setText(R.string.priravik_delay)
            }

            is OrderAction.Type.Report -> {
                binding.icon.setImageResource(R.drawable.ic_report)
                binding.title.setText(R.string.priravik_report)
            }

            is OrderAction.Type.Cancel -> {
                binding.icon.setImageResource(R.drawable.ic_cancel)
                binding.title.setText(R.string.priravik_cancel_order)
            }

            is OrderAction.Type.Other -> {
                binding.icon.setImageResource(R.drawable.ic_other)
                binding.title.setText(R.string.priravik_other)
            }
        }

        // The listener is replaced on each bind, so a recycled row reports the action it currently
        // shows.
        binding.root.setOnClickListener { viewModel.onActionSelected(action) }
    }

    /**
     * Idle is matched by equality, the other statuses by type. Arrived reuses the maps title, and
     * any status not listed yields null.
     */
    private fun getTitleResId(type: OrderAction.Type.TrackingStatus): Int? {
        return when (type.status) {
            OrderTrackingStatus.Idle -> R.string.pre_tracking_status
            is OrderTrackingStatus.Arrived -> R.string.priravik_maps
            is OrderTrackingStatus.InProgress -> R.string.trip_start
            is OrderTrackingStatus.Waiting -> R.string.waiting_status
            is OrderTrackingStatus.Completed -> R.string.complete_order
            else -> null
        }
    }

    /**
     * Ignores modelClass and casts whatever the creator returns. This holds only because this
     * fragment requests OrderDetailsActionsViewModel through it.
     */
    private class ViewModelFactory(private val creator: (CreationExtras) -> ViewModel) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            @Suppress("UNCHECKED_CAST")
            return creator(extras) as T
        }
    }

    companion object {

    }
}
