// Stand-in for the app's backend (which can't be had): a small HTTP server on 127.0.0.1 answering from in-memory state loaded from a JSON seed.
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Serves the seed's first host at the root and every other host under h/NAME/, so a redirect to
 * another host is a redirect to another base URL of this same server. Requests are handled one at
 * a time.
 */
public final class StubServer {
    private final HttpServer http;
    private final StubState state;
    private final Router router = new Router();

    private StubServer(HttpServer http, StubState state) {
        this.http = http;
        this.state = state;
    }

    public static StubServer start(String seedJsonPath, int port) throws IOException {
        String seed = new String(Files.readAllBytes(Paths.get(seedJsonPath)), StandardCharsets.UTF_8);
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StubServer server = new StubServer(http, StubState.load(seed));
        StartRoutes.register(server.router);
        LoginRoutes.register(server.router);
        GasRoutes.register(server.router);
        OrderOptionsRoutes.register(server.router);
        ChatRoutes.register(server.router);
        ClientChatRoutes.register(server.router);
        MenuRoutes.register(server.router);
        ProfileRoutes.register(server.router);
        OrderRoutes.register(server.router);
        SettingsRoutes.register(server.router);
        AccountRoutes.register(server.router);
        LangRoutes.register(server.router);
        FiltersRoutes.register(server.router);
        SearchRoutes.register(server.router);
        FeedbackRoutes.register(server.router);
        SupportRoutes.register(server.router);
        HistoryRoutes.register(server.router);
        SyncRoutes.register(server.router);
        CompleteRoutes.register(server.router);
        MappanicRoutes.register(server.router);
        PartnerRoutes.register(server.router);
        RegRoutes.register(server.router);
        CommissionRoutes.register(server.router);
        ServiceRoutes.register(server.router);
        SelfEmploymentRoutes.register(server.router);
        NotificationsRoutes.register(server.router);
        CalsavoRoutes.register(server.router);
        VoiceRoutes.register(server.router);
        http.createContext("/", server::serve);
        http.start();
        server.state.setPort(http.getAddress().getPort());
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Base URL of the default host, ending in '/'. */
    public String baseUrl() {
        return state.baseUrl(state.defaultHost().name);
    }

    public Router router() {
        return router;
    }

    public StubState state() {
        return state;
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        StubResponse response;
        String method = exchange.getRequestMethod();
        String rawPath = exchange.getRequestURI().getRawPath();
        try {
            response = answer(exchange, method, rawPath);
        } catch (Exception e) {
            e.printStackTrace();
            response = StubResponse.error(500, String.valueOf(e));
        }
        System.err.println("[stub-server] " + method + " " + rawPath + " -> " + response.status);
        byte[] bytes = response.bytes != null ? response.bytes : response.body.getBytes(StandardCharsets.UTF_8);
        response.headers.forEach((k, v) -> exchange.getResponseHeaders().set(k, v));
        exchange.sendResponseHeaders(response.status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    private StubResponse answer(HttpExchange exchange, String method, String rawPath) throws Exception {
        String path = URLDecoder.decode(rawPath, StandardCharsets.UTF_8);
        while (path.startsWith("/")) path = path.substring(1);
        String host = state.defaultHost().name;
        if (path.startsWith("h/")) {
            int end = path.indexOf('/', 2);
            host = end < 0 ? path.substring(2) : path.substring(2, end);
            path = end < 0 ? "" : path.substring(end + 1);
            if (state.host(host) == null) return StubResponse.error(404, "No host " + host);
        }
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        StubRequest request = new StubRequest(method, path, host, exchange.getRequestURI().getRawQuery(),
                exchange.getRequestHeaders(), body);

        // An app that names its version (header or parameter AppVersion / AppVersionCode) below the
        // seed's minimum gets 426 Upgrade Required on every request.
        String versionName = firstOf(request.header("AppVersion"), request.param("AppVersion"));
        String versionCode = firstOf(request.header("AppVersionCode"), request.param("AppVersionCode"));
        Integer code = versionCode == null || !versionCode.trim().matches("\\d+") ? null : Integer.valueOf(versionCode.trim());
        if (!state.versionSupported(versionName, code)) {
            JsonObject o = StubResponse.envelope(false, state.version.message);
            if (state.version.updateUrl != null) o.addProperty("updateUrl", state.version.updateUrl);
            return StubResponse.json(426, o);
        }

        Router.Match match = router.find(method, path);
        if (match == null) return StubResponse.error(404, "No stand-in for " + method + " " + path);
        request.setVars(match.vars);
        synchronized (state) {
            return Dialogs.attach(state, request, match.handler.handle(request, state));
        }
    }

    private static String firstOf(String a, String b) {
        return a != null && !a.isEmpty() ? a : b != null && !b.isEmpty() ? b : null;
    }

    /** Runs the server alone: seed path, then port (0 or none = any free port). */
    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: StubServer SEED.json [PORT]");
            System.exit(2);
        }
        StubServer server = start(args[0], args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("stub server at " + server.baseUrl());
    }
}
