/*
 * Delegates code confirmation to CalsavoRepository.confirmCode as a suspending call in
 * continuation form, completing with Unit instead of the repository's result.
 */
package calsavo.activate;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ConfirmCalsavoCodeInteractor {

    private final CalsavoRepository repository;

    public ConfirmCalsavoCodeInteractor(@NotNull CalsavoRepository remoteRepository) {
        Intrinsics.checkNotNullParameter(remoteRepository, "remoteRepository");
        repository = remoteRepository;
    }

    /**
     * phone and code pass to the repository unchanged, and any exception it throws reaches the
     * caller.
     */
    public final Object confirmCode(@NotNull String phone, @NotNull String code, @NotNull Continuation $completion) {
        Object unit = repository.confirmCode(phone, code, $completion);
        // A suspended call hands the marker back; otherwise the result is dropped and Unit returned
        return unit == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? unit : Unit.INSTANCE;
    }
}
