package cn.valnetia.gmcore.cls;

import androidx.annotation.NonNull;

import cn.valnetia.gmcore.data.ResultCode;
import cn.valnetia.gmcore.excep.SecureCoreException;

/**
 * Feed blocks with SKF_DigestUpdate and finish with SKF_DigestFinal, or hash one block with
 * SKF_Digest; Update reports failure as a ResultCode while the others throw.
 */
public interface IHash {
    /**
     * 对多个分组的数据进行杂凑运算。
     *
     * @param i_Data 要进行杂凑运算的数据。
     *
     * @return  返回错误信息
     */
    ResultCode SKF_DigestUpdate(@NonNull byte[] i_Data);

    /**
     * 结束杂凑运算，取得杂凑结果
     * @return 返回杂凑结果
    */
    byte[] SKF_DigestFinal() throws SecureCoreException;

    /**
     * 关闭密码对象句柄，该函数可销毁所申请的资源
     * @return    返回错误信息
     */
    ResultCode SKF_CloseHandle();


    /**
     * 对单一数据块进行杂凑运算。
     *
     * @param i_Data 要进行杂凑运算的数据。
     *
     * @return 返回杂凑结果
     */
    byte[] SKF_Digest(@NonNull byte[] i_Data) throws SecureCoreException;
}
