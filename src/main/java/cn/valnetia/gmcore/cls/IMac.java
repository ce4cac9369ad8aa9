package cn.valnetia.gmcore.cls;

import androidx.annotation.NonNull;

import cn.valnetia.gmcore.data.ResultCode;
import cn.valnetia.gmcore.excep.SecureCoreException;

/**
 * Either call SKF_Mac once for a single block, or call SKF_MacUpdate for each block and then
 * SKF_MacFinal; Update returns a ResultCode while the others throw on failure.
 */
public interface IMac {
    /**
     * 结束消息认证码运算，输出运算结果。
     *
     *
     * @return  消息认证码
     */
    byte[] SKF_MacFinal() throws SecureCoreException;

    /**
     * 关闭密码对象句柄，该函数可销毁所申请的资源
     *
     * @return    返回错误信息
     */
    ResultCode SKF_CloseHandle();

    /**
     * 计算一段数据的消息认证码，该函数只能调用一次，进行单一数据块的消息认证码运算。
     *
     * @param i_Data 需要做消息认证码运算的数据。
     *
     * @return 消息认证码
     */
    byte[] SKF_Mac(@NonNull byte[] i_Data) throws SecureCoreException;


    /**
     * 对多个分组的数据进行消息认证码运算。
     *
     * @param i_Data 需要做消息认证码运算的数据。
     *
     * @return 如果消息认证码运算成功，返回ResultCode.OK, 否则返回错误代码。
     */
    ResultCode SKF_MacUpdate(@NonNull byte[] i_Data);
}
