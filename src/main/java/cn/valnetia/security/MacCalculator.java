/*
 * Wraps the native MAC routine in a lazily created singleton MacProvider. Each calculate call
 * passes its four arguments and an empty ByteArray holder to coreLib. It logs the native status
 * code, then returns whatever bytes the native code stored in the holder.
 */
package cn.valnetia.security;

import androidx.annotation.NonNull;

import cn.valnetia.liveness.utils.LogUtils;
import cn.valnetia.security.mac.MacProvider;
import cn.valnetia.security.data.ByteArray;

public class MacCalculator implements MacProvider {
    private static MacCalculator instance = null;
    private coreLib nativeLib = null;

    private MacCalculator() {
        nativeLib = coreLib.getInstance();
    }

    @NonNull
    public static synchronized MacProvider getInstance() {
        // Synchronized, so concurrent first calls still create only one instance.
        if (null == instance) {
            instance = new MacCalculator();
        }
        return instance;
    }

    @Override
    public byte[] calculate(String anyStr1, String anyStr2, int xVerNum, String anyPkg) {
        ByteArray out = new ByteArray();
        // The native call fills out as a side effect; its int return is treated as a status code,
        // from -1 to 4.
        int capacity = nativeLib.CalculateMac(anyStr1, anyStr2, xVerNum, anyPkg, out);
        if (capacity == -1) {
            LogUtils.e("spiderid_insight", "内部错误");
        } else if (capacity == 0) {
            LogUtils.e("spiderid_insight", "成功");
        } else if (capacity == 1) {
            LogUtils.e("spiderid_insight", "参数非法");
        } else if (capacity == 2) {
            LogUtils.e("spiderid_insight", "获取包名失败");
        } else if (capacity == 3) {
            LogUtils.e("spiderid_insight", "获取签名证书杂凑值失败");
        } else if (capacity == 4) {
            LogUtils.e("spiderid_insight", "token校验不通过");
        }
        // out starts with a null array, so the caller gets null unless the native code stored
        // bytes, whatever status was logged.
        return out.getByteArray();
    }
}
