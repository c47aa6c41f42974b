/*
 * Serves stored HTTP transactions from Chucker's Room database. Every method looks up the DAO from
 * the database again and forwards to it. Queries return LiveData, while count and delete-all take
 * a Continuation so Kotlin callers can suspend on them. Code and path filters are sent as patterns
 * built with % wildcards.
 */
package app.chucker;

import androidx.lifecycle.LiveData;

import com.chuckerteam.chucker.internal.data.entity.HttpTransaction;
import com.chuckerteam.chucker.internal.data.room.ChuckerDatabase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

import u5.a_2;

import v5.t_2;

public final class ChuckerTransactionRepository implements TransactionRepository {
    private final ChuckerDatabase database;

    /**
     * Acts as the sameness test for the by-id LiveData. A null first value, or two transactions
     * with the same content, count as the same.
     */
    private static final boolean isSameContent(HttpTransaction httpTransaction, HttpTransaction httpTransaction2) {
        if (httpTransaction == null || httpTransaction.hasTheSameContent(httpTransaction2)) {
            return true;
        }
        return false;
    }

    public ChuckerTransactionRepository(ChuckerDatabase chuckerDatabase) {
        Intrinsics.checkNotNullParameter(chuckerDatabase, "database");
        this.database = chuckerDatabase;
    }

    private final a_2 getDao() {
        return this.database.X();
    }

    @Override
    public LiveData getAllTransactions() {
        return getDao().e();
    }

    @Override
    public Object getTransactionCount(Continuation continuation) {
        return getDao().a(continuation);
    }

    @Override
    public LiveData getTransactionById(long j) {
        // isSameContent is passed in as the comparison between two consecutive values of the DAO's
        // LiveData.
        return t_2.m(getDao().d(j), null,
                (first, second) -> isSameContent((HttpTransaction) first, (HttpTransaction) second), 1, null);
    }

    @Override
    public Object deleteAllTransactions(Continuation continuation) {
        Object objF = getDao().f(continuation);
        // If the DAO suspended, COROUTINE_SUSPENDED is passed up so the coroutine resumes later. A
        // direct result is replaced by Unit.
        return objF == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objF : Unit.INSTANCE;
    }

    @Override
    public LiveData getTransactionsByCode(String str) {
        Intrinsics.checkNotNullParameter(str, "code");
        // A trailing % makes the code a prefix, so "4" becomes "4%".
        return getDao().c(str + '%');
    }

    @Override
    public LiveData getTransactionsByPath(String str) {
        Intrinsics.checkNotNullParameter(str, "path");
        // Wildcards go on both sides so the text can appear anywhere in the path: "users" becomes
        // "%users%".
        return getDao().b('%' + str + '%');
    }
}
