// Stands in for: the app's backend servers (part of the local stand-in, see Backend).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The registry of endpoints: each group (AccountEndpoints, ...) adds its routes by method and the
 * URL the app's models call, e.g. {@code add("GET", "https://api.example/api/profile", ...)};
 * a path segment {@code {name}} matches any value, read back with {@link Call#path}.
 */
public final class Router implements HttpHandler {

    /** One endpoint's work. */
    public interface Handler {
        Reply handle(Call call) throws Exception;
    }

    /** A set of endpoints written together (one class per area). */
    public interface Group {
        void register(Router router);
    }

    private static final class Route {
        final String method, host;
        final String[] segments;
        final Handler handler;

        Route(String method, String host, String path, Handler handler) {
            this.method = method;
            this.host = host;
            this.segments = path.split("/", -1);
            this.handler = handler;
        }

        Map<String, String> match(String method, String host, String[] path) {
            if (!this.method.equals(method) || !this.host.equals(host) || segments.length != path.length) return null;
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < path.length; i++) {
                String s = segments[i];
                if (s.startsWith("{") && s.endsWith("}")) params.put(s.substring(1, s.length() - 1), path[i]);
                else if (!s.equals(path[i])) return null;
            }
            return params;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final Accounts accounts;

    Router(Accounts accounts) {
        this.accounts = accounts;
    }

    public void add(String method, String url, Handler handler) {
        // URI refuses the braces of a {name} segment: escaped to parse, restored for matching
        URI u = URI.create(url.replace("{", "%7B").replace("}", "%7D"));
        routes.add(new Route(method, u.getHost(), u.getRawPath().replace("%7B", "{").replace("%7D", "}"), handler));
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
            // the request target as sent: URI reads a path that starts with "//" as an authority
            String target = ex.getRequestURI().toString().replaceFirst("[?#].*$", "");
            String[] path = target.split("/", -1);
            reply = null;
            for (Route r : routes) {
                Map<String, String> params = r.match(ex.getRequestMethod(), host, path);
                if (params != null) {
                    reply = r.handler.handle(new Call(ex, params, accounts));
                    break;
                }
            }
            if (reply == null) {
                System.err.println("backend stand-in: no endpoint for " + ex.getRequestMethod() + " https://" + host + ex.getRequestURI());
                reply = Reply.error(new ApiError(404, 404, "no endpoint " + ex.getRequestMethod() + " " + ex.getRequestURI().getPath()));
            }
        } catch (ApiError e) {
            reply = Reply.error(e);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.error(new ApiError(500, 500, String.valueOf(e)));
        }
        byte[] bytes = reply.raw != null ? reply.raw : reply.body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
