/*
 * Static wrapper that shows toasts through ToastUtils, either near the bottom of the screen or at
 * its center. init must run first: it sets up ToastUtils, records the screen height in pixels and
 * installs the toast layout. setGravity stores an x/y offset that every later bottom toast reuses,
 * while center toasts ignore it.
 */
package cn.valnetia.lib.utils;

import android.app.Application;
import android.view.Gravity;

import cn.valnetia.lib.base.R;
import cn.valnetia.lib.toast.ToastUtils;

public class ToastUtil {

    private static int height = 0;
    private static int x;
    private static int y;

    /**
     * 取消toast
     */
    public static void cancel() {
        ToastUtils.cancel();
    }

    public static void init(Application application) {
        ToastUtils.init(application);
        height = application.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
        ToastUtils.setView(R.layout.layout_toast_text);
    }

    public static void setGravity(int x, int y){
        ToastUtil.x = x;
        ToastUtil.y = y;
    }

    public static void showBottom(String text){
        // A y of 0, the value before setGravity is called, falls back to a fifth of the screen
        // height; for example, on a 2000-pixel screen the toast sits 400 pixels above the bottom.
        ToastUtils.setGravity(Gravity.BOTTOM, x, y == 0 ? height / 5 : y);
        ToastUtils.show(text);
    }

    public static void showCenter(String text){
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
        ToastUtils.show(text);
    }

    public static void showBottom(int resId){
        ToastUtils.setGravity(Gravity.BOTTOM, x, y == 0 ? height / 5 : y);
        ToastUtils.show(resId);
    }

    public static void showCenter(int resId){
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
        ToastUtils.show(resId);
    }
}
