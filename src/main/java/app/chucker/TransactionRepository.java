/*
 * Describes access to stored HTTP transactions: LiveData queries by id, status code or path, plus
 * a count and a delete-all that take a Continuation and suspend when called from Kotlin.
 */
package app.chucker;

import androidx.lifecycle.LiveData;

import kotlin.coroutines.Continuation;

public interface TransactionRepository {

    Object deleteAllTransactions(Continuation continuation);

    LiveData getAllTransactions();

    Object getTransactionCount(Continuation continuation);

    LiveData getTransactionById(long j);

    LiveData getTransactionsByCode(String str);

    LiveData getTransactionsByPath(String str);
}
