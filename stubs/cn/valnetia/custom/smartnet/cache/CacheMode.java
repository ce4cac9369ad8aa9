// Stand-in for the OkGo-style HTTP client's cache modes (cn.valnetia.custom.smartnet): the app
// only ever asks for no cache.
package cn.valnetia.custom.smartnet.cache;

public enum CacheMode {
    NO_CACHE
}
