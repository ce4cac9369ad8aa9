/*
 * Classifies scanned QR content and answers through a callback rather than a return value. Empty
 * or non-JSON content is rejected. JSON with tag pki-url and a URL matching the pattern is fetched
 * on a four-thread pool and, if its action is 100 to 199, handed to SignedQrParser with the
 * challenge and verifier. JSON with an action below 100 goes to QrParser. Every result first
 * passes a proxy that, when the result is invalid, tries each registered ResultParser on the
 * original content and returns the first valid one.
 */
package app.pki;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public class RequestRouter {
    /**
     * Fallback parsers tried in list order when the primary result is invalid, so the order of
     * registration decides precedence.
     */
    public static List<ResultParser> handlers = new ArrayList<>();
	/**
	 * When false, JSON carrying an action but no tag and url pair is rejected as unsupported.
	 */
	public static boolean actionEnabled=true;
	/**
	 * Passed as the level of every error QrResult built here.
	 */
	private static int errorLevel=2;
	/**
	 * Shared fixed pool of four threads that runs URL fetches; on that path the callback is
	 * invoked from a pool thread, not the caller's thread.
	 */
	private static ExecutorService workerPool= Executors.newFixedThreadPool(4);

	public static void dispatch(final String content, final String challenge, final Verifier trustStore, final ResultCallback callback) {
		ResultCallback proxy=result -> {

			if(result.isValid()){
				callback.onResult(result);
			}else{
				// The fallback loop re-parses the raw content, not the failed result; if no
				// handler succeeds, the original invalid result is returned.
				for (ResultParser handler: handlers){
					QrResult result2=handler.parse(content);
					if(result2.isValid()){
						callback.onResult(result2);
						return;
					}
				}
				callback.onResult(result);
			}
		};
		if (content.isEmpty()) {
			proxy.onResult(new QrResult(false, -1, Messages.getInstance().getEmptyContentMessage(),errorLevel,content));
		} else if (isJson(content)) {
			handleTagged(content, challenge, trustStore, proxy);
		} else {
			proxy.onResult(new QrResult(false, -1, Messages.getInstance().getUnsupportedMessage(),errorLevel,content));
		}
	}

	/**
	 * Parses fully just to test the content, so handleTagged parses it again.
	 */
	private static boolean isJson(String content) {
		try {
			new Gson().fromJson(content, JsonObject.class);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	private static boolean isValidUrl(String url) {
		// Requires an http or https scheme and a host containing a dot; for example, host
		// a.example with path /cb?x=1 matches, while an ftp scheme or a bare host without a dot
		// fails.
		return matchesPattern(url, "^((http|https)://)([\\w-]+\\.)+[\\w$]+([:\\d$]*)+(\\/[\\w-?=&./]*)?$");
	}

	private static void handleTagged(final String content, final String challenge, final Verifier trustStore, final ResultCallback callback) {
		JsonObject payload = new GsonBuilder().disableHtmlEscaping().create().fromJson(content, JsonObject.class);
		// Tag and URL together take precedence over action: once both are present, the request
		// either goes to the pool or is rejected, and the action branch below is not reached.
		if (payload.has("tag") && payload.has("url")) {
			final String tag = payload.get("tag").getAsString();
			final String targetUrl = payload.get("url").getAsString();
			if ("pki-url".equals(tag) && isValidUrl(targetUrl)) {
				workerPool.execute(() -> {
                    QrResult result;
                    try {
                        String authResponse = fetchUrl(targetUrl);
                        if (isJson(authResponse)) {
                            JsonObject record = new GsonBuilder().disableHtmlEscaping().create().fromJson(authResponse, JsonObject.class);
                            if (record.has("action")) {
                                int code = record.get("action").getAsInt();
                                // Only action codes from 100 to 199 in the fetched record count as
                                // signed requests; anything else is unsupported. A message field
                                // without an action is surfaced as the error text.
                                if (code >= 100 && code < 200) {
                                    result = SignedQrParser.parseSigned(authResponse, challenge, trustStore);
                                } else {
                                    result = new QrResult(false, -1, Messages.getInstance().getUnsupportedMessage(),errorLevel,content);
                                }
                            } else if (record.has("message")) {
                                result = new QrResult(false, -1, record.get("message").getAsString(),errorLevel,content);
                            } else {
                                result = new QrResult(false, -1, Messages.getInstance().getUnsupportedMessage(),errorLevel,content);
                            }
                        } else {
                            result = new QrResult(false, -1, Messages.getInstance().getUnsupportedMessage(),errorLevel,content);
                        }
                    } catch (SocketTimeoutException ste) {
                        ste.printStackTrace();
                        result = new QrResult(false, -1, Messages.getInstance().getTimeoutMessage(),errorLevel,content);
                    } catch (Exception e) {
                        e.printStackTrace();
                        result = new QrResult(false, -1, Messages.getInstance().getParamErrorMessage(),errorLevel,content);
                    }
                    callback.onResult(result);
                });
                return;
            } else {
                callback.onResult(new QrResult(false, -1, Messages.getInstance().getUnsupportedMessage(),errorLevel,content));
                return;
            }
        }

        if (payload.has("action") && actionEnabled) {
            int act;
            try {
                act = payload.get("action").getAsInt();
            } catch (RuntimeException e) {
                callback.onResult(new QrResult(false, -1, Messages.getInstance().getUnsupportedMessage(), errorLevel, content));
                return;
            }
			// Action values of 100 or more are accepted only through the fetched pki-url path, so
			// inline content carrying them is rejected.
			if(act<100){
				callback.onResult(QrParser.parse(content));
			}else {
				callback.onResult(new QrResult(false, -1, Messages.getInstance().getUnsupportedMessage(), errorLevel, content));
			}
		} else {
			callback.onResult(new QrResult(false, -1, Messages.getInstance().getUnsupportedMessage(),errorLevel,content));
		}
	}

	public static void dispatchWithInput(final String content, final String challenge, final String publicKeyPem, final ResultCallback callback) {
		dispatch(content, challenge, new KeyedVerifier(publicKeyPem), callback);
	}

	private static boolean matchesPattern(String raw, String pattern) {
		try {
			return Pattern.compile(pattern).matcher(raw).matches();
		} catch (RuntimeException e) {
			return false;
		}
	}

	/**
	 * Reads the body line by line and joins the lines without separators, so newlines are dropped;
	 * the connection is disconnected even when reading throws.
	 */
	private static String fetchUrl(String endpoint) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(endpoint).openConnection();
		connection.setRequestMethod("GET");
		connection.setReadTimeout(15000);
		connection.setConnectTimeout(15000);
		try {
			InputStream is = connection.getInputStream();
			StringBuilder sb = new StringBuilder();
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
				String line;
				while ((line = reader.readLine()) != null) {
					sb.append(line);
				}
			}
			return sb.toString();
		} finally {
			connection.disconnect();
		}
	}

	/** Called by KeyedVerifier with the key before each use; the key itself is read by SignedQrParser. */
	static void validate(String publicKey) {
	}
}
