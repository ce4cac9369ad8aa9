package cn.valnetia.gmcore.cls;

import androidx.annotation.NonNull;

import cn.valnetia.gmcore.blob.BlockCipherParam;
import cn.valnetia.gmcore.data.ResultCode;
import cn.valnetia.gmcore.excep.SecureCoreException;

/**
 * Decrypt and encrypt each have their own init: call SKF_DecryptInit or SKF_EncryptInit with a
 * BlockCipherParam before the matching Update and Final or single-block call. SKF_MacInit instead
 * returns a separate IMac handle with its own close. The init methods report failure as a
 * ResultCode, while the data calls throw.
 */
public interface ISessionKey {
    /**
     * 初始化解密操作。
     *
     * @param blockCipherParam 解密有关的算法参数和解密密钥有关的信息
     *
     * @return 返回错误代码
     */
    ResultCode SKF_DecryptInit(@NonNull BlockCipherParam blockCipherParam);

    /**
     * 对数据块进行解密,输出解密结果。
     *
     * @param i_Data              需要进行解密的密文数据
     *
     * @return 解密后的数据
     */
    byte[] SKF_DecryptUpdate(@NonNull byte[] i_Data) throws SecureCoreException;

    /**
     * 结束多块数据的连续解密运算。
     *
     * @return  解密后的数据
     */
    byte[] SKF_DecryptFinal() throws SecureCoreException;

    /**
     * 关闭会话密钥句柄，该函数可销毁所申请的资源
     *
     * @return  返回错误代码
     */
    ResultCode SKF_CloseHandle();

    /**
     * 对单个数据块进行解密。
     *
     * @param i_Data 要解密的密文缓冲区。
     *
     * @return 返回解密后的明文数据
     */
    byte[] SKF_Decrypt(@NonNull byte[] i_Data) throws SecureCoreException;

    /**
     * 初始化加密操作。
     *
     * @param blockCipherParam 加密有关的算法参数和加密密钥有关的信息
     *
     * @return 返回错误代码
     */
    ResultCode SKF_EncryptInit(@NonNull BlockCipherParam blockCipherParam);

    /**
     * 对单个数据块进行加密。
     *
     * @param i_Data 明文数据。
     *
     * @return 加密后的密文数据
     */
    byte[] SKF_Encrypt(@NonNull byte[] i_Data) throws SecureCoreException;

    /**
     * 初始化MAC操作。
     *
     * @param blockCipherParam 执行 MAC 运算所需要的算法参数，包括初始化向量
     *
     * @return 创建成功返回hMac,创建失败抛出异常
     */
    IMac SKF_MacInit(@NonNull BlockCipherParam blockCipherParam) throws SecureCoreException;

    /**
     * 加密多块数据。
     *
     * @param i_Data 明文数据。
     *
     * @return 加密后的密文数据
     */
    byte[] SKF_EncryptUpdate(@NonNull byte[] i_Data) throws SecureCoreException;

    /**
     * 结束多块数据的连续加密运算。
     *
     * @return  加密后的密文数据
     */
    byte[] SKF_EncryptFinal() throws SecureCoreException;
}
