/*
 * Entry points that start personal verification in FastVerifyActivity and wait for its result.
 * Each call ignores rapid repeat taps and a null activity, resets the shared ProcessHelper state,
 * then stores the token and SDK code, plus the status-bar preference in the three-argument
 * overload, before launching. The caller gets the outcome in onActivityResult under the request
 * code from getVerifyType.
 */
package cn.valnetia.liveness;

import android.app.Activity;
import android.content.Intent;

import cn.valnetia.business.view.FastVerifyActivity;
import cn.valnetia.liveness.helper.ProcessHelper;
import cn.valnetia.liveness.utils.FastClickUtil;

public class SpiderIdSdkManager {

    /**
     * 启动个人认证
     *
     * @param activity  上下文
     * @param authToken 认证token
     */
    public static void verifyInfo(Activity activity, String authToken) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (activity == null) {
            return;
        }
        // Clearing first drops state left by an earlier run; if it were moved after the setters,
        // it would wipe the values this call has just stored.
        ProcessHelper.getInstance().clear();
        Intent intent = new Intent(activity, FastVerifyActivity.class);
        ProcessHelper.getInstance().setAuthToken(authToken);
        ProcessHelper.getInstance().setSdkVersion(SpiderIdSdkConfig.SDK_CODE);
        activity.startActivityForResult(intent, getVerifyType());
    }

    /**
     * 启动个人认证
     *
     * @param activity          上下文
     * @param authToken         认证token
     * @param isStatusBarTextDark 状态栏字体颜色
     */
    public static void verifyInfo(Activity activity, String authToken, Boolean isStatusBarTextDark) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (activity == null) {
            return;
        }
        ProcessHelper.getInstance().clear();
        Intent intent = new Intent(activity, FastVerifyActivity.class);
        ProcessHelper.getInstance().setAuthToken(authToken);
        ProcessHelper.getInstance().setSdkVersion(SpiderIdSdkConfig.SDK_CODE);
        ProcessHelper.getInstance().setStatusBarTextDark(isStatusBarTextDark);
        activity.startActivityForResult(intent, getVerifyType());
    }


    /**
     * 获取认证类型
     *
     * @return 启动Activity请求码
     */
    public static int getVerifyType() {
        // Always the personal-info code 0x1001, so results from either verifyInfo overload arrive
        // with requestCode 4097.
        return SpiderIdSdkConfig.VERIFY_PERSONAL_INFO_REQUEST_CODE;
    }

}
