// Stand-in for the OkGo-style HTTP client's network error type (cn.valnetia.custom.smartnet).
package cn.valnetia.custom.smartnet.error;

public class NetworkError extends Exception {
}
