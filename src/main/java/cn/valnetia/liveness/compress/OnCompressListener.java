package cn.valnetia.liveness.compress;

import java.io.File;

/**
 * @description: 压缩文件回调函数
 **/
public interface OnCompressListener {


    /**
     * 压缩开始回调函数,可用于更新UI
     */
    void onStart();

    /**
     * 压缩成功回调函数.
     *
     * @param file 压缩成功后的图片文件
     */
    void onSuccess(File file);

    /**
     * 压缩失败的回调方法.
     *
     * @param e 异常
     */
    void onError(Throwable e);
}
