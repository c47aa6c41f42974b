/*
 * Wires the login flow around one SessionDataLoader, built from the host, language, preference,
 * position, MCC, driver-id and session-token dependencies; the RemoteSessionLoader and the
 * SessionLoader both receive that same instance. A LoginUseCase, exposed through
 * getCommonArguments, is given the session-state and session-events Lazy objects themselves rather
 * than their values. Those loaders, and the shared SessionDataLoader, are therefore built only
 * when the use case first reads them. Each Lazy runs its factory at most once per
 * LoginDependencies instance, and the constructor only checks and stores the fourteen
 * collaborators.
 */
package app.session2;

import callsign.CallsignModule;

import mcc.MccDi;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import password.PasswordModule;

import phone.PhoneModule;

import logincode.LoginCodeModule;

import app.hosts.CurrentHostSelector;
import app.hosts.HostsComponent;

import language.LocaleHolder;

import app.location.CurrentPositionReader;
import app.location.LocationModule;

import driverid.DriverIdDi;

import accounts.AccountManagerHelper;
import accounts.AccountManagerModule;

import app.core.CoreModule;

public final class LoginDependencies {
    
    private final CoreModule coreModule;
    
    private final SessionDependencies sessionAppModule;
    
    private final SessionModule currentSessionModule;
    
    private final CallsignModule callsignDi;
    
    private final PasswordModule passwordDi;
    
    private final PhoneModule phoneModule;
    
    private final LoginCodeModule loginCodeModule;
    
    private final AccountManagerModule accountManagerModule;
    
    private final HostsComponent hostsDi;
    
    private final LocaleHolder currentLanguageDi;
    
    private final LocationModule currentPositionModule;
    
    private final MccDi mccDi;
    
    private final DriverIdDi driverIdDi;
    
    private final LastSessionTokenModule lastSessionTokenModule;
    
    /**
     * Holds the LoginUseCase built by createCommonArguments.
     */
    private final Lazy commonArgumentsLazy = LazyKt.lazy(() -> {
        return createCommonArguments(this);
    });
    
    private final Lazy sessionStateLazy = LazyKt.lazy(() -> {
        return createSessionState(this);
    });
    
    private final Lazy sessionEventsLazy = LazyKt.lazy(() -> {
        return createSessionEvents(this);
    });
    
    /**
     * Shared by createSessionState and createSessionEvents, which both force it, so whichever runs
     * first builds the SessionDataLoader and the other reuses it.
     */
    private final Lazy sessionLazy = LazyKt.lazy(() -> {
        return createSession(this);
    });
    
    /**
     * Every parameter must be non-null, or checkNotNullParameter throws naming it. No dependency
     * is read here, so the module getters run later, inside the lazy factories.
     */
    public LoginDependencies(CoreModule coreModule, SessionDependencies sessionAppModule, SessionModule currentSessionModule, CallsignModule callsignDi, PasswordModule passwordDi, PhoneModule phoneModule, LoginCodeModule loginCodeModule, AccountManagerModule accountManagerModule, HostsComponent hostsDi, LocaleHolder currentLanguageDi, LocationModule currentPositionModule, MccDi mccDi, DriverIdDi driverIdDi, LastSessionTokenModule lastSessionTokenModule) {
        super();
        Intrinsics.checkNotNullParameter(coreModule, "coreModule");
        Intrinsics.checkNotNullParameter(sessionAppModule, "sessionAppModule");
        Intrinsics.checkNotNullParameter(currentSessionModule, "currentSessionModule");
        Intrinsics.checkNotNullParameter(callsignDi, "callsignDi");
        Intrinsics.checkNotNullParameter(passwordDi, "passwordDi");
        Intrinsics.checkNotNullParameter(phoneModule, "phoneModule");
        Intrinsics.checkNotNullParameter(loginCodeModule, "loginCodeModule");
        Intrinsics.checkNotNullParameter(accountManagerModule, "accountManagerModule");
        Intrinsics.checkNotNullParameter(hostsDi, "hostsDi");
        Intrinsics.checkNotNullParameter(currentLanguageDi, "currentLanguageDi");
        Intrinsics.checkNotNullParameter(currentPositionModule, "currentPositionModule");
        Intrinsics.checkNotNullParameter(mccDi, "mccDi");
        Intrinsics.checkNotNullParameter(driverIdDi, "driverIdDi");
        Intrinsics.checkNotNullParameter(lastSessionTokenModule, "lastSessionTokenModule");
        this.coreModule = coreModule;
        this.sessionAppModule = sessionAppModule;
        this.currentSessionModule = currentSessionModule;
        this.callsignDi = callsignDi;
        this.passwordDi = passwordDi;
        this.phoneModule = phoneModule;
        this.loginCodeModule = loginCodeModule;
        this.accountManagerModule = accountManagerModule;
        this.hostsDi = hostsDi;
        this.currentLanguageDi = currentLanguageDi;
        this.currentPositionModule = currentPositionModule;
        this.mccDi = mccDi;
        this.driverIdDi = driverIdDi;
        this.lastSessionTokenModule = lastSessionTokenModule;
    }
    
    /**
     * The current host, current language, preferences, MCC provider and driver-id provider are
     * read once, when this factory first runs; the position reader and session-token loader Lazies
     * are forced at that same moment.
     */
    private static final SessionDataLoader createSession(LoginDependencies loginDependencies) {
        return new SessionDataLoader(
            loginDependencies.coreModule,
            loginDependencies.hostsDi.getCurrentHost(),
            loginDependencies.currentLanguageDi.getCurrentLanguage(),
            loginDependencies.sessionAppModule.getPreferencesParam(),
            (CurrentPositionReader) loginDependencies.currentPositionModule.getCurrentPositionReader().getValue(),
            loginDependencies.mccDi.getMccProvider(),
            loginDependencies.driverIdDi.getDriverIdProvider(),
            (SessionTokenLoader) loginDependencies.lastSessionTokenModule.getSessionTokenLoader().getValue()
        );
    }
    
    /**
     * The save-session use case is forced right away. The session-state and session-events Lazies
     * are passed unforced, and the account manager is wrapped in a new Lazy, so building the
     * LoginUseCase neither builds the session loaders nor fetches the account manager.
     */
    private static final LoginUseCase createCommonArguments(LoginDependencies loginDependencies) {
        return new LoginUseCase(
            loginDependencies.coreModule,
            (SaveSessionUseCase) loginDependencies.currentSessionModule.getSaveSessionUseCase().getValue(),
            loginDependencies.sessionAppModule.getSetSessionData(),
            loginDependencies.callsignDi.getCallsign(),
            loginDependencies.passwordDi.getPassword(),
            loginDependencies.sessionStateLazy,
            loginDependencies.phoneModule.getPhone(),
            loginDependencies.loginCodeModule.getLoginCode(),
            loginDependencies.loginCodeModule.getSetLoginCode(),
            loginDependencies.sessionEventsLazy,
            LazyKt.lazy(() -> {
                return createAccountManager(loginDependencies);
            })
        );
    }
    
    private static final AccountManagerHelper createAccountManager(LoginDependencies loginDependencies) {
        return loginDependencies.accountManagerModule.getAccountManager();
    }
    
    /**
     * Forces sessionLazy but defers fetching the host selector, through a Lazy, until the
     * RemoteSessionLoader reads it.
     */
    private static final RemoteSessionLoader createSessionState(LoginDependencies loginDependencies) {
        return new RemoteSessionLoader(
            (SessionDataLoader) loginDependencies.sessionLazy.getValue(),
            loginDependencies.sessionAppModule.getStartSessionRemoteRepository(),
            LazyKt.lazy(() -> {
                return createCurrentHostSelector(loginDependencies);
            })
        );
    }
    
    private static final CurrentHostSelector createCurrentHostSelector(LoginDependencies loginDependencies) {
        return loginDependencies.hostsDi.getCurrentHostSelector();
    }
    
    /**
     * Unlike createSessionState, fetches the host selector immediately, at the same time as it
     * forces sessionLazy.
     */
    private static final SessionLoader createSessionEvents(LoginDependencies loginDependencies) {
        return new SessionLoader(
            (SessionDataLoader) loginDependencies.sessionLazy.getValue(),
            loginDependencies.hostsDi.getCurrentHostSelector(),
            loginDependencies.sessionAppModule.getStartSessionRemoteRepository()
        );
    }
    
    /**
     * Returns the Lazy, not the LoginUseCase, so a caller that only holds it triggers no
     * construction.
     */
    public final Lazy getCommonArguments() {
        return this.commonArgumentsLazy;
    }
    
    public final Lazy getSessionState() {
        return this.sessionStateLazy;
    }
    
    public final Lazy getSessionEvents() {
        return this.sessionEventsLazy;
    }
}
