package cn.valnetia.gmcore.cls;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.valnetia.gmcore.blob.ECCCipherBlob;
import cn.valnetia.gmcore.blob.ECCPublicKeyBlob;
import cn.valnetia.gmcore.blob.ECCSignatureBlob;
import cn.valnetia.gmcore.data.Algorithm;
import cn.valnetia.gmcore.data.ByteArray;
import cn.valnetia.gmcore.data.ResultCode;
import cn.valnetia.gmcore.excep.SecureCoreException;

import java.util.List;

/**
 * Device-level handle that manages applications and offers operations needing no container, such
 * as verification, external-key encryption and signing, hashing and random data.
 */
public interface ILocalDevice {

    /**
     * 枚举应用，获取每个应用的名称。
     *
     * @param o_strArray 应用名称列表的输出缓冲区。
     *
     * @return 成功返回ResultCode.OK, 失败返回错误代码。
     */
    ResultCode SKF_EnumApplication(@NonNull List<String> o_strArray);

    /**
     * 打开指定名字的应用。返回应用句柄
     *
     * @param i_strBuf 所打开的应用名称
     *
     * @return 返回应用句柄
     */
    ILocalApplication SKF_OpenApplication(@NonNull String i_strBuf) throws SecureCoreException;

    /**
     * 创建应用，并返回应用句柄。
     *
     * @param i_strBuf 应用的名称
     *
     * @return 返回应用句柄
     */
    ILocalApplication SKF_CreateApplication(@NonNull String i_strBuf) throws SecureCoreException;

    /**
     * 删除应用
     *
     * @param i_strBuf 要删除应用的名字
     *
     * @return 成功返回ResultCode.OK, 失败返回错误代码。
     */
    ResultCode SKF_DeleteApplication(@NonNull String i_strBuf);

    /**
     * 获取随机数据
     *
     * @param length     需要获取的随机数据长度。
     * @param format     需要获取的随机数据编码
     * @param retString  获取的随机数据(仅length以外的数据有效）
     *
     */
    byte[] SKF_GetRandom(String length, String format, String retString) throws SecureCoreException;

    /**
     * ECC算法杂凑后验签。
     *
     * @param i_ECCPubKeyBlob ECC公钥证书。
     * @param i_Data          要验签的数据。
     * @param o_ECCBlob       ECC签名结构。
     *
     * @return 验签成功返回ResultCode.OK, 失败返回错误代码。
     */
    ResultCode SKF_ECCHashAndVerify(@NonNull ECCPublicKeyBlob i_ECCPubKeyBlob, @NonNull byte[] i_Data, @NonNull ECCSignatureBlob o_ECCBlob);

    /**
     * ECC 国密密钥验签
     *
     * @param i_ECCPubKeyBlob ECC 公钥证书。
     * @param i_Data          验签数据。
     * @param o_ECCBlob       ECC签名值。
     *
     * @return 验签成功返回ResultCode.OK, 失败返回错误代码。
     */
    ResultCode SKF_ECCVerify(@NonNull ECCPublicKeyBlob i_ECCPubKeyBlob, @NonNull byte[] i_Data, @NonNull ECCSignatureBlob o_ECCBlob);

    /**
     * 初始化密码算法运算环境，并返回操作句柄。
     *
     * @param i_KeyAlg 密码算法标识。
     * @param i_ECCPubKeyBlob ECC公钥结构
     * @param i_pucID 签名者的ID值
     *
     * @return  返回杂凑对象句柄
     */
    IHash SKF_DigestInit(@NonNull Algorithm i_KeyAlg, ECCPublicKeyBlob i_ECCPubKeyBlob, byte[] i_pucID) throws SecureCoreException;

    /**
     * ECC算法公钥加密。
     *
     * @param i_ECCPubKeyBlob ECC公钥结构
     * @param i_Data          待运算的数据
     * @param o_ECCCipherBlob ECC加密输出结果
     *
     * @return 加密成功返回ResultCode.OK, 失败返回错误代码。
     */
    ResultCode SKF_ExtECCEncrypt(@NonNull ECCPublicKeyBlob i_ECCPubKeyBlob, @NonNull byte[] i_Data, @NonNull ECCCipherBlob o_ECCCipherBlob);


    /**
     * ECC 国密密钥签名
     *
     * @param pucPrivKey      签名私钥。
     * @param i_Data          要签名的数据。
     * @param o_ECCBlob       ECC 签名值。
     *
     * @return 签名成功返回ResultCode.OK, 失败返回错误代码。
     */
    ResultCode SKF_ExtECCSign(@NonNull  byte[] pucPrivKey, @NonNull  byte[] i_Data, @NonNull ByteArray o_ECCBlob);

    /**
     * 创建密码算法对象，并返回操作句柄。
     *
     * @param i_Algorithm 密码算法标识。
     *
     * @return 返回Sm2DheI密码对象句柄。
     */
    ILocalAgreement SKF_CreateSM2DHEInstance(@NonNull Algorithm i_Algorithm) throws SecureCoreException;

    /**
     * 获取证书有效时间
     * @param cert 证书
     * @param type 时间类别
     * @return 证书时间
     * @throws SecureCoreException 获取失败
     */
    long getCertTime(byte[] cert, int type) throws SecureCoreException;


    /**
     * 连接服务器
     * @param serverIp 服务器地址
     * @param port 服务器端口
     * @return 返回错误代码
     */
    ResultCode SKF_SeverConnect(String serverIp, String port);

    /**
     * 设置日志级别
     * @param level 日志级别
     * @return 返回错误代码
     */
    ResultCode setLogLevel(int level);

    /**
     * 初始化设备
     */
    ResultCode Initialize(@NonNull Context context);

    /**
     * 获取还可创建的应用数目
     */
    int GetCanCreateNumApplication() throws SecureCoreException;
}
