/*
 * Maps a FeedbackOrganization to its id as a boxed Long, or to null for a null organization. The
 * single shared INSTANCE gives the organizations list adapter its item ids.
 */
package com.priravik.driver.feature.feedback.organizations;

import com.priravik.driver.domain.model.feedback.FeedbackOrganization;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class OrganizationIdMapper extends Lambda<Long> implements Function1<FeedbackOrganization, Long> {
    public static final OrganizationIdMapper INSTANCE = new OrganizationIdMapper();

    OrganizationIdMapper() {
        super(1);
    }

    @Override
    public final Long invoke(FeedbackOrganization feedbackOrganization) {
        return feedbackOrganization != null ? Long.valueOf(feedbackOrganization.getId()) : null;
    }
}
