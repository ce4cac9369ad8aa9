// Stand-in for the OkGo-style HTTP client's request with a body (cn.valnetia.custom.smartnet): a
// JSON body when one is set (the parameters then go into the query string), otherwise the
// parameters as form fields, as multipart form data when files are added or multipart is asked for.
package cn.valnetia.custom.smartnet.request.base;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R>
        implements cn.valnetia.custom.smartnet.k.e.a_2<T, R> {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final MediaType OCTET = MediaType.get("application/octet-stream");

    private String json;
    private final Map<String, File> files = new LinkedHashMap<>();
    private boolean multipart;

    protected BodyRequest(String url) {
        super(url);
    }

    public R upJson(String json) {
        this.json = json;
        return (R) this;
    }

    public R jsonBody(String json) {
        return upJson(json);
    }

    public R jsonBody(JSONObject json) {
        return upJson(json.toString());
    }

    public R setBody(String json) {
        return upJson(json);
    }

    public R setBody(JSONObject json) {
        return upJson(json.toString());
    }

    @Override
    public R b(String json) {
        return upJson(json);
    }

    public R params(String key, File file) {
        files.put(key, file);
        return (R) this;
    }

    public R isMultipart(boolean multipart) {
        this.multipart = multipart;
        return (R) this;
    }

    @Override
    protected RequestBody body() {
        if (json != null) {
            return RequestBody.create(json, JSON);
        }
        if (multipart || !files.isEmpty()) {
            MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> p : params.entrySet()) {
                if (p.getValue() != null) {
                    form.addFormDataPart(p.getKey(), p.getValue());
                }
            }
            for (Map.Entry<String, File> f : files.entrySet()) {
                // Each file part is sent as application/octet-stream, whereas OkGo guesses the
                // part's type from the file name.
                form.addFormDataPart(f.getKey(), f.getValue().getName(), RequestBody.create(f.getValue(), OCTET));
            }
            return form.build();
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> p : params.entrySet()) {
            if (p.getValue() != null) {
                form.add(p.getKey(), p.getValue());
            }
        }
        return form.build();
    }

    // With a JSON body the parameters go into the query string here, whereas OkGo sends them only
    // when isSpliceUrl(true) is set.
    @Override
    protected boolean paramsInQuery() {
        return json != null;
    }
}
