/*
 * Forwards the phone, first name and optional last name to CreateCalsavoRepository.createCalsavo
 * as a suspending call in continuation form, completing with Unit instead of the repository's
 * result.
 */
package calsavo.activate;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CreateCalsavoInteractor {

    private final CreateCalsavoRepository repository;

    public CreateCalsavoInteractor(@NotNull CreateCalsavoRepository remoteRepository) {
        Intrinsics.checkNotNullParameter(remoteRepository, "remoteRepository");
        repository = remoteRepository;
    }

    /**
     * lastName may be null and is passed on as is, and exceptions from the repository reach the
     * caller.
     */
    public final Object createCalsavo(@NotNull String phone, @NotNull String firstName, String lastName, @NotNull Continuation $completion) {
        Object unit = repository.createCalsavo(phone, firstName, lastName, $completion);
        // A suspended call hands the marker back; otherwise the result is dropped and Unit returned
        return unit == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? unit : Unit.INSTANCE;
    }
}
