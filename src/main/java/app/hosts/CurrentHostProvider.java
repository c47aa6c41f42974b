package app.hosts;

import androidx.annotation.NonNull;

/**
 * Implementations return a non-null host or throw.
 */
public interface CurrentHostProvider {

    /**
     * Возвращает текущий хост.
     *
     * @return - хост
     */

    @NonNull
    String getCurrentHost();
}
