package cn.valnetia.gmcore.excep;

import cn.valnetia.gmcore.data.ResultCode;

/**
 * Thrown by the gmcore wrappers when a native call ends with a status other than SAR_OK; carries
 * that status.
 */
public class SecureCoreException extends Exception {
    private final int error;

    public SecureCoreException(int error) {
        super(ResultCode.fromCode(error).toString());
        this.error = error;
    }

    public int getError() {
        return error;
    }

    @Override
    public String toString() {
        return "SecureCoreException(" + error + "): " + getMessage();
    }
}
