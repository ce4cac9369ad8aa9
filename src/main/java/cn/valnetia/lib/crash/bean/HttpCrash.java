/*
 * Mutable holder for one HTTP exchange: status code, request URL and response text, each read and
 * written through a plain getter and setter.
 */
package cn.valnetia.lib.crash.bean;

public class HttpCrash {

    /**
     * Zero until set.
     */
    private int httpCode;
    private String reuqestUrl;
    private String response;

    public int getHttpCode() {
        return httpCode;
    }

    public String getResponse() {
        return response;
    }

    public String getReuqestUrl() {
        return reuqestUrl;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public void setReuqestUrl(String reuqestUrl) {
        this.reuqestUrl = reuqestUrl;
    }
}
