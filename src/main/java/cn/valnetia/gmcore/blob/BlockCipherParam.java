package cn.valnetia.gmcore.blob;

import cn.valnetia.gmcore.data.PaddingType;

/**
 * 分组密码参数: the IV and the padding a session-key cipher or MAC runs with, as the native side
 * reads them. A null IV stands for an all-zero one.
 */
public final class BlockCipherParam {
    private final byte[] mIV = null;
    private final PaddingType mPaddingType = PaddingType.NoPadding;

    public byte[] getIV() {
        return mIV;
    }

    public PaddingType getPaddingType() {
        return mPaddingType;
    }
}
