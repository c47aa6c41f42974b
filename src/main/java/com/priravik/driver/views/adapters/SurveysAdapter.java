/*
 * Lists surveys by title and hands a tapped row's survey to the listener. The list passed to the
 * constructor is kept as is, so setItems changes the caller's list too. That list must be mutable
 * for clear and addAll to work.
 */
package com.priravik.driver.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.priravik.R;
import com.priravik.driver.responses.Survey;

import java.util.Arrays;
import java.util.List;

/** Rows of surveys by title; a tap hands the survey to the listener. */
public class SurveysAdapter<T extends Survey> extends RecyclerView.Adapter<SurveysAdapter.SurveyHolder> {

    public interface Listener {
        void onSurveyClick(Survey survey);
    }

    private final LayoutInflater inflater;
    private final List<T> items;
    private final Listener listener;

    public SurveysAdapter(Context context, List<T> items, Listener listener) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.listener = listener;
    }

    /** Adds the items, after dropping the shown ones when clear is set, and redraws the list. A null array adds nothing. */
    public void setItems(T[] newItems, boolean clear) {
        // With clear off, new surveys follow the shown ones, e.g. 3 shown plus 2 new gives 5 rows.
        if (clear) items.clear();
        if (newItems != null) items.addAll(Arrays.asList(newItems));
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SurveyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent for its layout params but not attached;
        // RecyclerView attaches it.
        return new SurveyHolder(inflater.inflate(R.layout.item_survey, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SurveyHolder holder, int position) {
        T survey = items.get(position);
        holder.title.setText(survey.title);
        // The listener receives the survey as the base type Survey, whatever T is.
        holder.itemView.setOnClickListener(v -> listener.onSurveyClick(survey));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class SurveyHolder extends RecyclerView.ViewHolder {
        final TextView title;

        SurveyHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
        }
    }
}
