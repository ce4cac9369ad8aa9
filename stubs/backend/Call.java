// Stands in for: the app's backend servers (part of the local stand-in, see Backend).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** One request as the endpoint groups read it: fields from a JSON body, a form or the query string. */
public final class Call {
    final HttpExchange exchange;
    final Map<String, String> pathParams;
    private final Accounts accounts;
    private final Map<String, String> fields = new HashMap<>();
    private JsonObject json = new JsonObject();
    private final byte[] body;

    Call(HttpExchange exchange, Map<String, String> pathParams, Accounts accounts) throws IOException {
        this.exchange = exchange;
        this.pathParams = pathParams;
        this.accounts = accounts;
        this.body = exchange.getRequestBody().readAllBytes();
        parseForm(exchange.getRequestURI().getRawQuery());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.contains("json") || text.trim().startsWith("{")) {
            try {
                JsonElement e = JsonParser.parseString(text.isBlank() ? "{}" : text);
                if (e.isJsonObject()) json = e.getAsJsonObject();
            } catch (JsonParseException e) {
                throw new ApiError(400, Accounts.BAD_PARAM, "请求格式错误");
            }
        } else if (type.contains("x-www-form-urlencoded")) {
            parseForm(text);
        }
    }

    private void parseForm(String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** A field of the JSON body, else of the form or query; null when absent. */
    public String str(String name) {
        JsonElement e = json.get(name);
        if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        return fields.get(name);
    }

    /** Like {@link #str} but refuses the request when the field is missing or blank. */
    public String required(String name) {
        String v = str(name);
        if (v == null || v.isBlank()) throw new ApiError(Accounts.BAD_PARAM, "缺少参数 " + name);
        return v;
    }

    public JsonObject json() {
        return json;
    }

    public byte[] body() {
        return body;
    }

    public String path(String name) {
        return pathParams.get(name);
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /**
     * The account whose token the {@code x-auth-token} header carries. No token: HTTP 401. A token
     * that names no live session: code 10107 (not logged in) with HTTP 403.
     */
    public Accounts.Account account() {
        String token = header("x-auth-token");
        if (token == null || token.isBlank()) throw new ApiError(401, 401, "未登录");
        Accounts.Account a = accounts.session(token);
        if (a == null) throw new ApiError(403, Accounts.NOT_LOGGED_IN, "登录已失效，请重新登录");
        return a;
    }
}
