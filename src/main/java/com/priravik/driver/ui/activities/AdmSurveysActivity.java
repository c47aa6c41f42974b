/*
 * Lists driver surveys and takes the screen title from the "title" extra. A tapped survey opens
 * its url in WebViewActivity. onPostCreate installs the adapter before it calls loadSurveys, which
 * fetches the list through the GetDriverSurveys request and replaces the adapter's items on
 * success.
 */
package com.priravik.driver.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.priravik.driver.common.CheckArgs;
import com.priravik.driver.core.network.api.requests.base.ApiRequest;
import com.priravik.driver.responses.Survey;
import com.priravik.driver.views.adapters.SurveysAdapter;

import java.util.ArrayList;

public class AdmSurveysActivity extends AddressSearchPresenter {

    /**
     * A null context is ignored and no activity starts.
     */
    public static void start(Context context, String title) {
        if (context != null) {
            context.startActivity(new Intent(context, AdmSurveysActivity.class)
                    .putExtra("title", title));
        }
    }

    // Events listeners classes
    private class SurveyClickListener implements SurveysAdapter.Listener {
        @Override
        public void onSurveyClick(Survey survey) {
            WebViewActivity.launch(AdmSurveysActivity.this, survey.url, survey.title);
        }
    }

    @Override
    protected void loadSurveys() {
        super.loadSurveys();
        // The loading indicator turns on when the request starts and turns off when a result
        // arrives, whatever its outcome.
        executeRequest(new ApiRequest<Survey[]>("GetDriverSurveys") {
            @Override
            public boolean onStart() {
                setLoading(true);
                return super.onStart();
            }

            @Override
            public void onResult(Survey[] result, CheckArgs checkArgs) {
                // A result that arrives after the screen began finishing is dropped before any UI
                // is touched.
                if (isFinishing) {
                    return;
                }
                setLoading(false);
                if (checkArgs.success) {
                    if (adapter != null) {
                        adapter.setItems(result, true);
                    }
                } else {
                    showError(checkArgs);
                }
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (toolbarController != null) {
            toolbarController.setTitle(getIntent().getStringExtra("title"));
        }
        // The adapter must exist before loadSurveys runs, because a result that finds it null is
        // discarded.
        adapter = new SurveysAdapter<>(this, new ArrayList<>(), new SurveyClickListener());
        surveyList.setAdapter(adapter);
        loadSurveys();
    }
}
