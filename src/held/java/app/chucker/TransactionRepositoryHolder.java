/*
 * Keeps one TransactionRepository for the whole process in a static field. initialize must run
 * before getRepository, and until it has run getRepository throws IllegalStateException.
 */
package app.chucker;

import android.content.Context;

import com.chuckerteam.chucker.internal.data.room.ChuckerDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class TransactionRepositoryHolder {

    public static final TransactionRepositoryHolder instance = new TransactionRepositoryHolder();
    private static TransactionRepository repository;

    private TransactionRepositoryHolder() {
    }

    public final void initialize(Context context) {
        Intrinsics.checkNotNullParameter(context, "applicationContext");
        // Only the first call builds the repository. Later calls, even with another context, keep
        // the first one.
        if (repository == null) {
            ChuckerDatabase databaseInstance = ChuckerDatabase.o.a(context);
            repository = new ChuckerTransactionRepository(databaseInstance);
        }
    }

    /**
     * Returns the repository created by initialize, and throws if there is none yet.
     */
    public final TransactionRepository getRepository() {
        TransactionRepository transactionRepository = repository;
        if (transactionRepository != null) {
            return transactionRepository;
        }
        throw new IllegalStateException("You can't access the transaction repository if you don't initialize it!");
    }
}
