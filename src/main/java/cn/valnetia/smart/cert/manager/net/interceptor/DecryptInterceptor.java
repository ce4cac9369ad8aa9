/*
 * Runs on each OkHttp response. It raises a bus event when the status is 401, then replaces the
 * body with its decrypted bytes under the original content type, so later interceptors and callers
 * see the decrypted content.
 */
package cn.valnetia.smart.cert.manager.net.interceptor;

import cn.valnetia.custom.smartnet.crypto.ResponseCrypto;
import cn.valnetia.lib.event.LiveDataBus;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

/**
 * 解密拦截器
 *
 */
public class DecryptInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody responseBody = response.body();
        // Notify listeners that the session is no longer authorized
        if (response.code() == 401) {
            LiveDataBus.get().with("NET_CODE_401").postValue(true);
        }
        // Replace the encrypted body with its decrypted content, keeping the content type
        byte[] decryptBytes = ResponseCrypto.decrypt(responseBody.bytes());
        MediaType mediaType = responseBody.contentType();
        ResponseBody newResponseBody = ResponseBody.create(mediaType, decryptBytes);
        Response.Builder newRespBuilder = response.newBuilder();
        newRespBuilder.body(newResponseBody);
        response = newRespBuilder.build();
        return response;
    }
}
