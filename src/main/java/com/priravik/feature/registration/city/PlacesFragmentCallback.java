/*
 * Serves the places screen in two ways chosen by kind. Kind 0 draws a view model state onto the
 * screen's binding and list adapter. Kind 1 builds the RegistrationPlacesViewModel from the remote
 * repository, with fragment.getViewModel() as its arguments. Rendering first hides the retry and
 * message views, then shows only what the state needs, so each state looks the same whatever state
 * came before it.
 */
package com.priravik.feature.registration.city;

import android.view.View;

import com.priravik.R;
import com.priravik.feature.registration.RegistrationRemoteRepository;
import com.priravik.feature.registration.impl.databinding.FragmentRegistrationPlacesBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The places screen's callbacks, by kind: 0 shows a state of the view model (loading, the error with a retry, the
 * places or that none matches the search), 1 makes the view model for the screen's arguments.
 */
@SuppressWarnings("rawtypes")
final class PlacesFragmentCallback implements Function1 {
    private final RegistrationPlacesFragment fragment;
    private final int kind;

    PlacesFragmentCallback(RegistrationPlacesFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 0:
                render((RegistrationPlacesViewModel.State) value);
                return Unit.INSTANCE;
            case 1:
                return new RegistrationPlacesViewModel(RegistrationRemoteRepository.of(fragment.requireContext()),
                        fragment.getViewModel());
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }

    private void render(RegistrationPlacesViewModel.State state) {
        FragmentRegistrationPlacesBinding binding = fragment.getBinding();
        boolean loading = state instanceof RegistrationPlacesViewModel.State.Loading;
        binding.placesProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        // Retry and message are hidden for every state and shown again below only for Error or an
        // empty Content, so a Loading state shows just the progress.
        binding.placesRetry.setVisibility(View.GONE);
        binding.placesMessage.setVisibility(View.GONE);
        if (state instanceof RegistrationPlacesViewModel.State.Error) {
            String message = ((RegistrationPlacesViewModel.State.Error) state).getMessage();
            // A null error message falls back to the screen's generic error text.
            binding.placesMessage.setText(message != null ? message : fragment.getString(R.string.registration_places_error));
            binding.placesMessage.setVisibility(View.VISIBLE);
            binding.placesRetry.setVisibility(View.VISIBLE);
            binding.placesRetry.setOnClickListener(v -> ((Function0) fragment.onRetryHandler.getValue()).invoke());
            // The list is emptied on error so that places from an earlier load do not stay under
            // the message.
            fragment.adapterLazy.submitList(java.util.Collections.emptyList());
        } else if (state instanceof RegistrationPlacesViewModel.State.Content) {
            java.util.List items = ((RegistrationPlacesViewModel.State.Content) state).getItems();
            // An empty list, e.g. a search that matches no place, shows the empty text but is
            // still submitted, so the old rows go away.
            if (items.isEmpty()) {
                binding.placesMessage.setText(R.string.registration_places_empty);
                binding.placesMessage.setVisibility(View.VISIBLE);
            }
            fragment.adapterLazy.submitList(items);
        }
    }
}
