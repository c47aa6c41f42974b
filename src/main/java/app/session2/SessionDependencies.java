/*
 * Holds three required collaborators: a session-data setter, a preferences source and a login API
 * client. The constructor null-checks each one, and the values never change after construction.
 * Each getter returns the stored reference.
 */
package app.session2;

import kotlin.jvm.internal.Intrinsics;

public final class SessionDependencies {
    private final SetSessionData setSessionData;
    private final GetPreferencesParam getPreferencesParam;
    private final LoginApiClient startSessionRemoteRepository;

    public SessionDependencies(SetSessionData setSessionData, GetPreferencesParam getPreferencesParam, LoginApiClient startSessionRemoteRepository) {
        Intrinsics.checkNotNullParameter(setSessionData, "setSessionData");
        Intrinsics.checkNotNullParameter(getPreferencesParam, "getPreferencesParam");
        Intrinsics.checkNotNullParameter(startSessionRemoteRepository, "startSessionRemoteRepository");
        this.setSessionData = setSessionData;
        this.getPreferencesParam = getPreferencesParam;
        this.startSessionRemoteRepository = startSessionRemoteRepository;
    }

    /**
     * Returns the GetPreferencesParam source itself, not preferences. Its getPreferences method
     * performs the actual fetch.
     */
    public final GetPreferencesParam getPreferencesParam() {
        return this.getPreferencesParam;
    }

    public final SetSessionData getSetSessionData() {
        return this.setSessionData;
    }

    public final LoginApiClient getStartSessionRemoteRepository() {
        return this.startSessionRemoteRepository;
    }
}
