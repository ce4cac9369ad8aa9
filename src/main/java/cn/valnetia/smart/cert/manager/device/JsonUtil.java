/*
 * Gson wrappers that turn any parsing exception into a null result, so callers check for null
 * instead of catching exceptions.
 */
package cn.valnetia.smart.cert.manager.device;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class JsonUtil {

    /**
     * Uses a reflective Type for generic targets such as lists; it returns null on failure and
     * also returns whatever Gson gives for empty input.
     */
    public static <T> T fromJsonType(String json, Type type) {
        try {
            return new Gson().fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return fromJson2(json, clazz);
    }

    public static <T> T fromJson2(String json, Class<T> clazz) {
        try {
            return new Gson().fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }
}
