// Stand-in for the app's backend (which can't be had): the driver's auto-assign filters (request names
// GetAutoAssignFilters, RemoveFilter and SetFiltersOrder are invented: the code names only the body RemoveFilterRequest {filterId};
// GetFilterInfo, GetNewFilterInfo and EditFilter are invented too: the code names only the body EditFilterRequest;
// SetActiveFilter is invented as well: the code names only the body SetActiveFilterRequest {filterId}).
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
        router.get("GetFilterInfo", FiltersRoutes::filterInfo);
        router.get("GetNewFilterInfo", FiltersRoutes::newFilterInfo);
        router.get("EditFilter", FiltersRoutes::editFilter);
        router.get("SetActiveFilter", FiltersRoutes::setActive);
    }

    /**
     * SetActiveFilter?filterId=: makes that filter of the session driver the current one (IsCurrent 1, every other
     * of his filters 0). An unknown id answers 404 and changes nothing.
     */
    static StubResponse setActive(StubRequest request, StubState state) {
        StubState.Driver driver = state.driverByToken(request.token());
        if (driver == null) return StubResponse.error(401, "No session");
        String id = request.param("filterId");
        if (id == null) return StubResponse.error(400, "filterId is required");
        JsonObject chosen = filter(state, driver, id);
        if (chosen == null) return StubResponse.error(404, "No filter " + id);
        for (JsonElement f : state.autoAssignFilters.get(String.valueOf(driver.id))) {
            f.getAsJsonObject().addProperty("IsCurrent", f.getAsJsonObject() == chosen ? 1 : 0);
        }
        return StubResponse.ok(StubResponse.envelope(true, null));
    }

    /**
     * GetFilterInfo?filterId=: the session driver's filter with the seed's filter conditions ({@code filterOptions}),
     * each with the filter's value (its {@code Options} by code), and the colors to pick from ({@code filterColors}).
     */
    static StubResponse filterInfo(StubRequest request, StubState state) {
        StubState.Driver driver = state.driverByToken(request.token());
        if (driver == null) return StubResponse.error(401, "No session");
        JsonObject filter = filter(state, driver, request.param("filterId"));
        if (filter == null) return StubResponse.error(404, "No filter " + request.param("filterId"));
        JsonObject info = new JsonObject();
        info.addProperty("name", filter.get("Name").getAsString());
        info.add("selectedColor", filter.get("Color"));
        info.add("options", options(state, filter.getAsJsonObject("Options")));
        info.add("recommendedColors", state.filterColors.deepCopy());
        info.addProperty("success", true);
        JsonObject out = StubResponse.envelope(true, null);
        out.add("d", info);
        return StubResponse.ok(out);
    }

    /** GetNewFilterInfo: a new filter's conditions, none set, and its name: "Filter N" after the driver's filters. */
    static StubResponse newFilterInfo(StubRequest request, StubState state) {
        StubState.Driver driver = state.driverByToken(request.token());
        if (driver == null) return StubResponse.error(401, "No session");
        JsonArray filters = state.autoAssignFilters.get(String.valueOf(driver.id));
        JsonObject info = new JsonObject();
        info.addProperty("name", "Filter " + ((filters == null ? 0 : filters.size()) + 1));
        info.add("options", options(state, null));
        info.add("recommendedColors", state.filterColors.deepCopy());
        info.addProperty("success", true);
        JsonObject out = StubResponse.envelope(true, null);
        out.add("d", info);
        return StubResponse.ok(out);
    }

    /**
     * EditFilter?[filterId=]&name=&[color=]&options=[{Code, Value}]: saves the session driver's filter (without
     * filterId a new one, last in the list). A name is required, at least one condition, only the seed's condition
     * codes, and the read-only filter stays as it is (400, nothing changes).
     */
    static StubResponse editFilter(StubRequest request, StubState state) {
        StubState.Driver driver = state.driverByToken(request.token());
        if (driver == null) return StubResponse.error(401, "No session");
        String name = request.param("name");
        if (name == null || name.isBlank()) return StubResponse.error(400, "The filter needs a name");
        JsonObject values = new JsonObject();
        try {
            for (JsonElement e : com.google.gson.JsonParser.parseString(request.param("options")).getAsJsonArray()) {
                JsonObject option = e.getAsJsonObject();
                String code = option.get("Code").getAsString();
                boolean known = false;
                for (JsonObject template : state.filterOptions) known |= code.equals(template.get("Code").getAsString());
                if (!known) return StubResponse.error(400, "Unknown condition " + code);
                values.addProperty(code, option.get("Value").getAsString());
            }
        } catch (RuntimeException e) {
            return StubResponse.error(400, "options must be a list of {Code, Value}");
        }
        if (values.size() == 0) return StubResponse.error(400, "Set at least one condition");
        String key = String.valueOf(driver.id);
        JsonArray filters = state.autoAssignFilters.computeIfAbsent(key, k -> new JsonArray());
        JsonObject filter;
        String id = request.param("filterId");
        if (id != null) {
            filter = filter(state, driver, id);
            if (filter == null) return StubResponse.error(404, "No filter " + id);
            JsonElement readOnly = filter.get("IsReadonly");
            if (readOnly != null && readOnly.getAsInt() == 1) return StubResponse.error(400, "The filter " + filter.get("Name").getAsString() + " can't be changed");
        } else {
            int next = 0;
            for (JsonArray list : state.autoAssignFilters.values()) {
                for (JsonElement f : list) next = Math.max(next, f.getAsJsonObject().get("Id").getAsInt());
            }
            filter = new JsonObject();
            filter.addProperty("Id", next + 1);
            filter.addProperty("IsCurrent", 0);
            filter.addProperty("IsReadonly", 0);
            filters.add(filter);
        }
        filter.addProperty("Name", name.trim());
        filter.addProperty("Color", request.param("color"));
        filter.add("Options", values);
        return StubResponse.ok(StubResponse.envelope(true, null));
    }

    private static JsonObject filter(StubState state, StubState.Driver driver, String id) {
        JsonArray filters = state.autoAssignFilters.get(String.valueOf(driver.id));
        if (filters == null || id == null) return null;
        for (JsonElement f : filters) {
            if (f.getAsJsonObject().get("Id").getAsString().equals(id)) return f.getAsJsonObject();
        }
        return null;
    }

    /** The seed's filter conditions, each with its value from values (by code) when there is one. */
    private static JsonArray options(StubState state, JsonObject values) {
        JsonArray out = new JsonArray();
        for (JsonObject template : state.filterOptions) {
            JsonObject option = template.deepCopy();
            String code = option.get("Code").getAsString();
            if (values != null && values.has(code)) option.add("Value", values.get(code));
            out.add(option);
        }
        return out;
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
