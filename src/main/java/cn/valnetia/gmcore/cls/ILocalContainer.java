package cn.valnetia.gmcore.cls;

import androidx.annotation.NonNull;

import cn.valnetia.gmcore.blob.ECCCipherBlob;
import cn.valnetia.gmcore.blob.ECCPublicKeyBlob;
import cn.valnetia.gmcore.blob.ECCSignatureBlob;
import cn.valnetia.gmcore.blob.EnvelopedKeyBlob;
import cn.valnetia.gmcore.comm.ServerInfo;
import cn.valnetia.gmcore.data.Algorithm;
import cn.valnetia.gmcore.data.ResultCode;
import cn.valnetia.gmcore.excep.SecureCoreException;

import java.util.List;

/**
 * Container handle for key pairs, certificates and signing. Some methods report failure as a
 * ResultCode and others throw SecureCoreException, so callers must handle both.
 */
public interface ILocalContainer {

    /**
     * 对数据进行杂凑运算后做 ECC 签名
     * @param i_ContainerName 容器名。
     * @param i_Data 要签名的数据。
     * @param o_ECCSignatureBlob ECC签名值。
     *
     * @return 成功返回ResultCode.OK
     * 失败返回错误代码
     */
    ResultCode SKF_ECCHashAndSignData(@NonNull String i_ContainerName, @NonNull byte[] i_Data, @NonNull ECCSignatureBlob o_ECCSignatureBlob);

    /**
     * 关闭容器类对象，并根据保存参数保存容器内容。
     *
     * @return 返回错误代码
     */
    ResultCode SKF_CloseContainer();

    /**
     * 检查容器签名公私钥对是否存在。
     *
     * @param type 公私钥对类别，用户签名密钥对或者用户加密密钥对。
     *
     * @return 如果公私钥对存在，返回ResultCode.OK, 否则返回错误代码
     */
    ResultCode SKF_CheckKeyPairExistence(boolean type);

    /**
     * 检查容器证书是否存在。
     *
     * @param type 证书类别，签名证书或者加密证书。
     */
    ResultCode CheckCertificateExistence(boolean type);

    /**
     * 生成ECC密钥对，并输出公钥。
     *
     * @param i_ContainerName 容器名。
     * @param i_Algorithm     椭圆曲线算法。
     * @param o_ECCPubKeyBlob ECC公钥证书。
     *
     * @return 产生成功返回ResultCode.OK, 失败返回错误代码。
     */
    ResultCode SKF_GenECCKeyPair( @NonNull String i_ContainerName, @NonNull Algorithm i_Algorithm, @NonNull ECCPublicKeyBlob o_ECCPubKeyBlob);

    /**
     * 导入加密的ECC密钥对
     *
     * @param i_ContainerName    容器名称
     * @param i_ECCEnvelopedKeyBlob 导入的数字信封
     *
     * @return 返回错误代码
     */
    ResultCode SKF_ImportECCKeyPair(@NonNull String i_ContainerName, @NonNull EnvelopedKeyBlob i_ECCEnvelopedKeyBlob);

    /**
     * 导入加密的ECC对称密钥，返回会话密钥句柄。
     *
     * @param i_ContainerName 容器名。
     * @param i_Algorithm     标识密钥使用的对称算法。
     * @param ecc_cipherBlob  ECC加密对称密钥结构。
     *
     * @return 返回会话密钥句柄。
     */
    ISessionKey SKF_ImportSessionKey(@NonNull String i_ContainerName, @NonNull Algorithm i_Algorithm, @NonNull ECCCipherBlob ecc_cipherBlob) throws SecureCoreException;

    /**
     * 密钥协商方法
     *
     * @param i_ContainerName        容器名
     * @param i_Algorithm            密钥算法
     * @param i_ECCPublicKeyBlob      预分布公钥
     * @param i_ECCTmpPublicKeyBlob   协商公钥
     * @param i_ECCPrivateKeyBlob       预分布私钥
     * @param i_sponsorID     初始方
     * @param i_responsorID   响应方
     *
     * @return 返回会话密钥句柄
     */
    ISessionKey SKF_GenerateAgreementDataAndKeyWithECC(@NonNull String i_ContainerName, @NonNull Algorithm i_Algorithm, @NonNull ECCPublicKeyBlob i_ECCPublicKeyBlob, @NonNull ECCPublicKeyBlob i_ECCTmpPublicKeyBlob, @NonNull ECCPublicKeyBlob i_ECCPrivateKeyBlob, @NonNull byte[] i_sponsorID, @NonNull byte[] i_responsorID) throws SecureCoreException;

    /**
     * 根据已有证书公钥，协商过程密钥对以及协商杂凑值，开启密钥协商流程。
     *
     * @param i_Algorithm 密钥使用的对称算法标识
     */
    ILocalAgreement SKF_GenerateAgreementDataWithECC(@NonNull Algorithm i_Algorithm, @NonNull ECCPublicKeyBlob i_ECCPubKeyBlob, @NonNull byte[] i_ID) throws SecureCoreException;

    /**
     * ECC算法私钥解密。
     *
     * @param i_ContainerName 密钥容器名称
     * @param o_ECCCipherBlob 待解密的ECC密文结构
     *
     * @return 解密后的数据
     */
    byte[] SKF_ECCDecrypt(@NonNull String i_ContainerName, @NonNull ECCCipherBlob o_ECCCipherBlob) throws SecureCoreException;

    /**
     * 生成会话密钥，并返回密钥句柄。
     *
     * @param i_Algorithm       会话密钥算法标识
     * @param pubKeyBlob      公钥
     * @param ECCCipherBlob   使用接收者公钥加密的会话密钥
     *
     * @return 返回密钥句柄
     */
    ISessionKey SKF_ECCExportSessionKey(@NonNull Algorithm i_Algorithm, @NonNull ECCPublicKeyBlob pubKeyBlob, @NonNull ECCCipherBlob ECCCipherBlob) throws SecureCoreException;

    /**
     * 导出容器签名证书。
     *
     * @param type 公私钥对类别，用户签名密钥对或者用户加密密钥对。
     */
    byte[] SKF_ExportCertificate(boolean type) throws SecureCoreException;

    /**
     * ECC算法签名。
     *
     * @param i_ContainerName 密钥容器名称
     * @param i_Data          待签名的数据
     * @param o_ECCSignatureBlob ECC签名值
     */
    ResultCode SKF_ECCSignData(@NonNull String i_ContainerName, @NonNull byte[] i_Data, @NonNull ECCSignatureBlob o_ECCSignatureBlob);

    /**
     * 导出公钥。
     *
     * @param type 公私钥对类别，用户签名密钥对或者用户加密密钥对。
     *
     * @return 公钥数据
     */
    byte[] SKF_ExportPublicKey(boolean type) throws SecureCoreException;

    /**
     * 导入证书
     *
     * @param type 公私钥对类别，用户签名密钥对或者用户加密密钥对。
     * @param sign 证书
     */
    ResultCode SKF_ImportCertificate(boolean type, @NonNull byte[] sign);

    /**
     * 向资源管理器提出个人登录请求。
     *
     * @param pin 用户口令
     *
     * @return 验证通过返回ResultCode.OK, 否则返回错误代码。
     */
    ResultCode SKF_VerifyPIN(@NonNull String pin);

    /**
     * 容器是否打开
     *
     * @return 容器已打开返回 true
     */
    boolean isOpened();

    /**
     * 获取签名 key ID
     *
     * @return 签名 key ID
     */
    String getSignKeyID();

    /**
     * 解密 数字信封 Key
     *
     * @param i_ContainerName 容器名
     * @param blob 备份的签名密钥数据
     * @return 返回错误代码
     */
    ResultCode restoreSignKey(@NonNull String i_ContainerName, @NonNull byte[] blob);

    /**
     * 解密 数字信封 Key
     *
     * @param i_ContainerName 容器名
     * @param pin 用户口令
     * @return 返回错误代码
     */
    ResultCode restoreSignKey(@NonNull String i_ContainerName, @NonNull String pin);

    /**
     * 备份签名密钥
     *
     * @return 备份的签名密钥数据
     */
    public byte[] backupSignKey() throws SecureCoreException;

    /**
     * 设置服务器认证信息
     */
    ResultCode setServerAuthInfo(@NonNull String serverIp, @NonNull String serverPort, @NonNull List<ServerInfo> serverInfoArrayList);

    /**
     * 修改签名密钥口令
     */
    ResultCode changeSignKeyPIN(@NonNull String oldPIN, @NonNull String newPIN);

    /**
     * 获取口令剩余重试次数
     */
    byte[] GetPINRetryNum() throws SecureCoreException;

    /**
     * 借助服务器生成ECC密钥对，并输出公钥。
     */
    ResultCode SKF_GenECCKeyPair(@NonNull String i_ContainerName, @NonNull Algorithm i_Algorithm, @NonNull String serverIp, @NonNull String serverPort, @NonNull List<ServerInfo> serverInfoArrayList, @NonNull ECCPublicKeyBlob o_ECCPubKeyBlob);
}
