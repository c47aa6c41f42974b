package com.priravik.driver.ui.activities;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priravik.R;
import com.priravik.driver.responses.Survey;
import com.priravik.driver.views.adapters.SurveysAdapter;

/**
 * Base of the survey list screen: a toolbar over a list. The screen sets the adapter and loads the
 * surveys; answers that come in after the screen started finishing are dropped.
 */
public abstract class AddressSearchPresenter extends BaseActivity {
    protected SurveysAdapter<Survey> adapter;
    protected RecyclerView surveyList;
    /** Set once the screen starts finishing. */
    protected boolean isFinishing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.actionbar_recyclerview);
        surveyList = findViewById(R.id.listview);
        surveyList.setLayoutManager(new LinearLayoutManager(this));
    }

    /** Loads the list: the screen runs its request after calling this; the base has nothing to load. */
    protected void loadSurveys() {
    }

    protected void setLoading(boolean loading) {
        showProgress(loading);
    }

    @Override
    public void finish() {
        isFinishing = true;
        super.finish();
    }

    @Override
    protected void onDestroy() {
        isFinishing = true;
        super.onDestroy();
    }
}
