/*
 * Lazily wires the location-validation objects from four inputs: the core module, a time module, a
 * validation-check source and time-location arguments. Six Kotlin lazy holders are registered in
 * the constructor, and nothing is built until one is read. Objects receive their collaborators as
 * the Lazy holders themselves, not as values, so building the params formatter does not force the
 * validator to be built. Each holder yields one instance per module that every consumer shares.
 * The validator depends on the time validator, mock checker and system time provider, and the time
 * validator and formatter depend on the location time provider.
 */
package app.location;

import app.core.CoreModule;

import di.TimeLocationArgs;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import servertime.TimeModule;

import validation.ValidateLocationDi;

public final class LocationValidationModule {
    /**
     * Read only by the mock-checker factory, to get the app configuration.
     */
    @NotNull
    private final CoreModule coreModule;

    /**
     * Supplies the relative server-time converter holder used by both time providers.
     */
    @NotNull
    private final TimeModule timeModule;

    /**
     * Supplies the validation check whose enabled flag can switch validation off entirely.
     */
    @NotNull
    private final ValidateLocationDi validateLocationDi;

    /**
     * Supplies the accuracy limits and time windows that the time validator reads on every check.
     */
    @NotNull
    private final TimeLocationArgs timeLocationArgsProvider;

    @NotNull
    private final Lazy locationValidator;

    @NotNull
    private final Lazy timeLocationValidator;

    @NotNull
    private final Lazy mockLocationChecker;

    @NotNull
    private final Lazy locationParamsFormatter;

    @NotNull
    private final Lazy serverTimeProvider;

    @NotNull
    private final Lazy systemServerTimeProvider;

    public LocationValidationModule(
            @NotNull CoreModule coreModule,
            @NotNull TimeModule timeModule,
            @NotNull ValidateLocationDi validateLocationDi,
            @NotNull TimeLocationArgs timeLocationArgsProvider
    ) {
        Intrinsics.checkNotNullParameter(coreModule, "coreModule");
        Intrinsics.checkNotNullParameter(timeModule, "timeModule");
        Intrinsics.checkNotNullParameter(validateLocationDi, "validateLocationDi");
        Intrinsics.checkNotNullParameter(timeLocationArgsProvider, "timeLocationArgsProvider");
        this.coreModule = coreModule;
        this.timeModule = timeModule;
        this.validateLocationDi = validateLocationDi;
        this.timeLocationArgsProvider = timeLocationArgsProvider;
        // These lambdas dereference sibling holders through the module instance when they run. All
        // holders are assigned by then, but reading a value inside this constructor could pass a
        // still-null field and fail the null checks.
        this.locationValidator = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                LocationValidator createLocationValidator_delegate$lambda$0;
                createLocationValidator_delegate$lambda$0 =
                        LocationValidationModule.createLocationValidator_delegate$lambda$0(
                                LocationValidationModule.this
                        );
                return createLocationValidator_delegate$lambda$0;
            }
        });
        this.timeLocationValidator = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                TimeLocationValidator createTimeLocationValidator_delegate$lambda$1;
                createTimeLocationValidator_delegate$lambda$1 =
                        LocationValidationModule.createTimeLocationValidator_delegate$lambda$1(
                                LocationValidationModule.this
                        );
                return createTimeLocationValidator_delegate$lambda$1;
            }
        });
        this.mockLocationChecker = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                MockLocationChecker createMockLocationChecker_delegate$lambda$2;
                createMockLocationChecker_delegate$lambda$2 =
                        LocationValidationModule.createMockLocationChecker_delegate$lambda$2(
                                LocationValidationModule.this
                        );
                return createMockLocationChecker_delegate$lambda$2;
            }
        });
        this.locationParamsFormatter = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                LocationParamsFormatter createLocationParamsFormatter_delegate$lambda$3;
                createLocationParamsFormatter_delegate$lambda$3 =
                        LocationValidationModule.createLocationParamsFormatter_delegate$lambda$3(
                                LocationValidationModule.this
                        );
                return createLocationParamsFormatter_delegate$lambda$3;
            }
        });
        this.serverTimeProvider = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                LocationServerTimeProvider createServerTimeProvider_delegate$lambda$4;
                createServerTimeProvider_delegate$lambda$4 =
                        LocationValidationModule.createServerTimeProvider_delegate$lambda$4(
                                LocationValidationModule.this
                        );
                return createServerTimeProvider_delegate$lambda$4;
            }
        });
        this.systemServerTimeProvider = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                SystemServerTimeProvider createSystemServerTimeProvider_delegate$lambda$5;
                createSystemServerTimeProvider_delegate$lambda$5 =
                        LocationValidationModule.createSystemServerTimeProvider_delegate$lambda$5(
                                LocationValidationModule.this
                        );
                return createSystemServerTimeProvider_delegate$lambda$5;
            }
        });
    }

    private static final LocationServerTimeProvider createServerTimeProvider_delegate$lambda$4(
            LocationValidationModule this$0
    ) {
        // Both time providers take the converter holder returned by the time module; they differ
        // only in which clock reading they convert.
        return new LocationServerTimeProvider(this$0.timeModule.getTimeRelativeServerTime());
    }

    private static final SystemServerTimeProvider createSystemServerTimeProvider_delegate$lambda$5(
            LocationValidationModule this$0
    ) {
        return new SystemServerTimeProvider(this$0.timeModule.getTimeRelativeServerTime());
    }

    private static final MockLocationChecker createMockLocationChecker_delegate$lambda$2(
            LocationValidationModule this$0
    ) {
        // The checker receives the app configuration when it is created.
        return new MockLocationChecker(this$0.coreModule.getAppConfiguration());
    }

    private static final LocationValidator createLocationValidator_delegate$lambda$0(
            LocationValidationModule this$0
    ) {
        // The validation check is whatever holder the validation source returns. The other three
        // are this module's own holders, so the validator shares their instances with the module's
        // getters and with the formatter.
        return new LocationValidator(
                this$0.timeLocationValidator,
                this$0.validateLocationDi.getValidationCheck(),
                this$0.mockLocationChecker,
                this$0.systemServerTimeProvider
        );
    }

    private static final TimeLocationValidator createTimeLocationValidator_delegate$lambda$1(
            LocationValidationModule this$0
    ) {
        // The time validator keeps the arguments object and calls getParams on each check rather
        // than capturing the parameters now.
        return new TimeLocationValidator(
                this$0.timeLocationArgsProvider,
                this$0.serverTimeProvider
        );
    }

    private static final LocationParamsFormatter createLocationParamsFormatter_delegate$lambda$3(
            LocationValidationModule this$0
    ) {
        // The same holders are passed here, so the formatter uses the same validator and
        // time-provider instances as the rest of the module.
        return new LocationParamsFormatter(
                this$0.locationValidator,
                this$0.serverTimeProvider,
                this$0.systemServerTimeProvider
        );
    }

    @NotNull
    public final Lazy<LocationServerTimeProvider> getServerTimeProvider() {
        return this.serverTimeProvider;
    }

    @NotNull
    public final Lazy<SystemServerTimeProvider> getSystemServerTimeProvider() {
        return this.systemServerTimeProvider;
    }

    @NotNull
    public final Lazy<LocationParamsFormatter> getLocationParamsFormatter() {
        return this.locationParamsFormatter;
    }

    @NotNull
    public final Lazy<MockLocationChecker> getMockLocationChecker() {
        return this.mockLocationChecker;
    }

    @NotNull
    public final Lazy<LocationValidator> getLocationValidator() {
        return this.locationValidator;
    }
}
