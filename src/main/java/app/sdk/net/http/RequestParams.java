package app.sdk.net.http;

import java.util.LinkedHashMap;

/** Fields of a POST request, sent as a JSON object. */
public class RequestParams extends LinkedHashMap<String, String> {
}
