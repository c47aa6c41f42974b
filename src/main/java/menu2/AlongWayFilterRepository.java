package menu2;

import kotlin.coroutines.Continuation;

/**
 * Stores the along-the-way filter: its saved coordinates and its items.
 */
public interface AlongWayFilterRepository {
    Object saveCoordinates(String name, double latitude, double longitude, Continuation continuation);

    Object fetchItem(int id, Continuation continuation);

    Object removeItem(int id, Continuation continuation);
}
