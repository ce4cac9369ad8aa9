// Stand-in for the OkGo-style HTTP client (cn.valnetia.custom.smartnet), obfuscated name of its
// request-with-body type (implemented by request.base.BodyRequest): b(json) sets a JSON body.
package cn.valnetia.custom.smartnet.k.e;

public interface a_2<T, R extends a_2> extends d_2<T, R> {
    R b(String json);
}
