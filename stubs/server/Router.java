// Stand-in for the app's backend (which can't be had): the route table, keyed by method and path.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes are "METHOD path" with the path relative to the host and without a leading slash:
 * {@code api/v1/login-by-phone}, {@code api/v1/order/{id}/state/{code}} ({name} takes one segment),
 * or a method name of the older requests such as {@code Cities}. Method "*" takes any method.
 */
public final class Router {

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.segments = split(path);
            this.handler = handler;
        }
    }

    /** A found route: its handler and the values of its {name} segments. */
    public static final class Match {
        public final Handler handler;
        public final Map<String, String> vars;

        Match(Handler handler, Map<String, String> vars) {
            this.handler = handler;
            this.vars = vars;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    /** Adds a route; a later route for the same method and path replaces the earlier one. */
    public Router add(String method, String path, Handler handler) {
        String m = method.toUpperCase();
        routes.removeIf(r -> r.method.equals(m) && String.join("/", r.segments).equals(String.join("/", split(path))));
        routes.add(new Route(m, path, handler));
        return this;
    }

    public Router get(String path, Handler handler) {
        return add("GET", path, handler);
    }

    public Router post(String path, Handler handler) {
        return add("POST", path, handler);
    }

    /** Literal routes win over routes with {name} segments. Null when nothing matches. */
    public Match find(String method, String path) {
        String[] parts = split(path);
        Match best = null;
        int bestLiterals = -1;
        for (Route route : routes) {
            if (!route.method.equals("*") && !route.method.equalsIgnoreCase(method)) continue;
            if (route.segments.length != parts.length) continue;
            Map<String, String> vars = new LinkedHashMap<>();
            int literals = 0;
            boolean ok = true;
            for (int i = 0; i < parts.length && ok; i++) {
                String s = route.segments[i];
                if (s.startsWith("{") && s.endsWith("}")) {
                    vars.put(s.substring(1, s.length() - 1), parts[i]);
                } else if (s.equals(parts[i])) {
                    literals++;
                } else {
                    ok = false;
                }
            }
            if (ok && literals > bestLiterals) {
                best = new Match(route.handler, vars);
                bestLiterals = literals;
            }
        }
        return best;
    }

    private static String[] split(String path) {
        String p = path;
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.isEmpty() ? new String[0] : p.split("/");
    }
}
