/*
 * Builds the filter rows in code and drives two ApiRequest calls: loading the filters when the
 * view is created, and setting the active filter on a tap. Both callbacks check getView first, so
 * a result that arrives after the view is destroyed is dropped before it touches the cached views.
 * While a set request runs, the rows stay disabled and are enabled again only on failure, since
 * success finishes the activity.
 */
package com.priravik.shared.feature.auto_assign_order.select.active_filter.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.priravik.R;
import com.priravik.driver.common.CheckArgs;
import com.priravik.driver.core.network.api.requests.base.ApiRequest;
import com.priravik.driver.domain.model.AutoAssignFilter;
import com.priravik.driver.domain.model.SetActiveFilterRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * The select_active_filter destination of the auto-assign filters flow: the driver's filters
 * (GetAutoAssignFilters), the active one checked; a tapped filter is made the active one
 * (SetActiveFilter, as SetActiveFilterRequest) and the flow closes with RESULT_OK. A failed
 * request shows the server's message and leaves the list as it is.
 */
public final class SelectActiveFilterFragment extends Fragment {

    private LinearLayout filtersView;
    private ProgressBar progressView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select_active_filter, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        filtersView = view.findViewById(R.id.llActiveFilters);
        progressView = view.findViewById(R.id.pbSelectActiveFilter);
        loadFilters();
    }

    private void loadFilters() {
        progressView.setVisibility(View.VISIBLE);
        new ApiRequest<AutoAssignFilter[]>("GetAutoAssignFilters") {
            @Override
            public void onResult(AutoAssignFilter[] result, CheckArgs args) {
                if (getView() == null) return;
                progressView.setVisibility(View.GONE);
                // A successful call with a null body also counts as an error, so showFilters never
                // gets null.
                if (!args.success || result == null) {
                    showError(args);
                    return;
                }
                showFilters(result);
            }
        }.execute(requireContext());
    }

    private void showFilters(AutoAssignFilter[] filters) {
        // Old rows are removed first, so loading again replaces the list instead of adding to it.
        filtersView.removeAllViews();
        // Converts 16dp to pixels: at density 2.0 this gives 32, and a fractional product such as
        // 1.5 × 16.3 would be truncated toward zero.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        for (final AutoAssignFilter filter : filters) {
            TextView row = new TextView(requireContext());
            row.setText(filter.getName());
            row.setTextSize(16);
            row.setPadding(padding, padding, padding, padding);
            // The active filter is the checked one.
            row.setCompoundDrawablesWithIntrinsicBounds(0, 0, filter.isActive() ? android.R.drawable.checkbox_on_background : 0, 0);
            // Each row's lambda keeps its own filter, so the id sent is the tapped row's; tapping
            // the filter that is already active still sends a request.
            row.setOnClickListener(v -> setActiveFilter(new SetActiveFilterRequest(filter.getId())));
            filtersView.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void setActiveFilter(final SetActiveFilterRequest request) {
        // One pick at a time: the rows wait for the answer.
        setRowsEnabled(false);
        progressView.setVisibility(View.VISIBLE);
        new ApiRequest<String>("SetActiveFilter") {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The id goes as a decimal string under filterId, the only parameter this override
                // adds.
                params.put("filterId", String.valueOf(request.getFilterId()));
                return params;
            }

            @Override
            public void onResult(String result, CheckArgs args) {
                if (getView() == null) return;
                progressView.setVisibility(View.GONE);
                if (!args.success) {
                    setRowsEnabled(true);
                    showError(args);
                    return;
                }
                Activity activity = requireActivity();
                // RESULT_OK goes to whatever started this activity, and finishing closes the whole
                // flow, not just this fragment.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        }.execute(requireContext());
    }

    /**
     * After showFilters the container holds only the rows it created, so this reaches every filter
     * row.
     */
    private void setRowsEnabled(boolean enabled) {
        for (int i = 0; i < filtersView.getChildCount(); i++) {
            filtersView.getChildAt(i).setEnabled(enabled);
        }
    }

    private void showError(CheckArgs args) {
        // The server's message is shown when present; ErrorExcl is used only when it is null.
        String message = args.message != null ? args.message : getString(R.string.ErrorExcl);
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
    }
}
