// Stand-in for the app's backend (which can't be had): the driver's auto-assign filters (request names
// GetAutoAssignFilters, RemoveFilter and SetFiltersOrder are invented: the code names only the body RemoveFilterRequest {filterId}).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class FiltersRoutes {
    private FiltersRoutes() {
    }

    static void register(Router router) {
        router.get("GetAutoAssignFilters", FiltersRoutes::getFilters);
        router.get("RemoveFilter", FiltersRoutes::removeFilter);
        router.get("SetFiltersOrder", FiltersRoutes::setOrder);
    }

    /** The session driver's filters: {s:true, d:[{Id, Name, IsCurrent, IsReadonly, Color}]}. */
    static StubResponse getFilters(StubRequest request, StubState state) {
        StubState.Driver driver = state.driverByToken(request.token());
        if (driver == null) return StubResponse.error(401, "No session");
        JsonArray filters = state.autoAssignFilters.get(String.valueOf(driver.id));
        JsonObject out = StubResponse.envelope(true, null);
        out.add("d", filters == null ? new JsonArray() : filters.deepCopy());
        return StubResponse.ok(out);
    }

    /**
     * Removes the session driver's filter "filterId". An unknown id answers 404, a read-only
     * filter (the default one) 400; both change nothing.
     */
    static StubResponse removeFilter(StubRequest request, StubState state) {
        StubState.Driver driver = state.driverByToken(request.token());
        if (driver == null) return StubResponse.error(401, "No session");
        String id = request.param("filterId");
        if (id == null) return StubResponse.error(400, "filterId is required");
        JsonArray filters = state.autoAssignFilters.get(String.valueOf(driver.id));
        if (filters != null) {
            for (int i = 0; i < filters.size(); i++) {
                JsonObject filter = filters.get(i).getAsJsonObject();
                if (!filter.get("Id").getAsString().equals(id)) continue;
                JsonElement readOnly = filter.get("IsReadonly");
                if (readOnly != null && readOnly.getAsInt() == 1) {
                    return StubResponse.error(400, "The filter " + filter.get("Name").getAsString() + " can't be removed");
                }
                filters.remove(i);
                return StubResponse.ok(StubResponse.envelope(true, null));
            }
        }
        return StubResponse.error(404, "No filter " + id);
    }

    /**
     * Puts the session driver's filters in the order of "ids" (comma-separated filter ids), which
     * must name each of them once; otherwise 400 and nothing changes.
     */
    static StubResponse setOrder(StubRequest request, StubState state) {
        StubState.Driver driver = state.driverByToken(request.token());
        if (driver == null) return StubResponse.error(401, "No session");
        String ids = request.param("ids");
        JsonArray filters = state.autoAssignFilters.get(String.valueOf(driver.id));
        if (ids == null || filters == null) return StubResponse.error(400, "ids are required");
        String[] order = ids.split(",");
        if (order.length != filters.size()) return StubResponse.error(400, "Every filter must be named once");
        JsonArray ordered = new JsonArray();
        for (String id : order) {
            JsonObject found = null;
            for (JsonElement filter : filters) {
                if (filter.getAsJsonObject().get("Id").getAsString().equals(id.trim())) found = filter.getAsJsonObject();
            }
            if (found == null || ordered.contains(found)) return StubResponse.error(400, "Every filter must be named once");
            ordered.add(found);
        }
        state.autoAssignFilters.put(String.valueOf(driver.id), ordered);
        return StubResponse.ok(StubResponse.envelope(true, null));
    }
}
