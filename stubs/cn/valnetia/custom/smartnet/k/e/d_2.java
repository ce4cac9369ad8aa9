// Stand-in for the OkGo-style HTTP client (cn.valnetia.custom.smartnet), obfuscated name of its
// request base type (implemented by request.base.Request).
package cn.valnetia.custom.smartnet.k.e;

public interface d_2<T, R extends d_2> {
}
