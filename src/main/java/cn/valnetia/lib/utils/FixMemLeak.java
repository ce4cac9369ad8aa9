/*
 * On Huawei devices running Android 6.0 or 7.0, clears two view fields held by the input method
 * manager through reflection, so that the manager no longer holds views from the given context and
 * they can be freed.
 */
package cn.valnetia.lib.utils;

import android.content.Context;
import android.os.Build;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

public class FixMemLeak {
    private static Field field;
    public  static void fixLeak(Context context) {
        if(!"HUAWEI".equalsIgnoreCase(Build.MANUFACTURER))return;
        if(android.os.Build.VERSION.SDK_INT != Build.VERSION_CODES.N &&android.os.Build.VERSION.SDK_INT != Build.VERSION_CODES.M )
            return;
        //华为手机软键盘内存泄露
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm == null)return;
        // Each field is tried separately, so if one field is missing it is skipped silently and
        // the other is still cleared.
        String [] arr = new String[]{"mLastSrvView","mCurRootView"};
        for(String param : arr) {
            try {
                field = imm.getClass().getDeclaredField(param);
                field.setAccessible(true);
                field.set(imm, null);
            } catch (Exception ignore) {
            }
        }
    }
}
