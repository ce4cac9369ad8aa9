package app.sdk.net.http;

import java.util.LinkedHashMap;

/** Fields of a GET request, sent in the query string. */
public class QueryParams extends LinkedHashMap<String, String> {
}
