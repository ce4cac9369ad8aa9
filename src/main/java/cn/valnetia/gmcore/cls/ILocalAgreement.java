package cn.valnetia.gmcore.cls;

import androidx.annotation.NonNull;

import cn.valnetia.gmcore.blob.ECCPublicKeyBlob;
import cn.valnetia.gmcore.data.ByteArray;
import cn.valnetia.gmcore.data.ResultCode;
import cn.valnetia.gmcore.excep.SecureCoreException;

/**
 * 密钥协商句柄，存放密钥协商各方协商过程中的中间密钥变量，协商完毕后生成会话密钥句柄。
 */
public interface ILocalAgreement {

    /**
     * 生成发起方的交换数据
     */
    public byte[] SM2DHEGenerateSponsorExchangeData() throws SecureCoreException;

    /**
     * 生成交换数据
     */
    public byte[] SM2DHEGenerateExchangeData() throws SecureCoreException;

    /**
     * 生成响应方的交换数据并返回会话密钥句柄
     */
    public ISessionKey SM2DHEGenerateResponsorExchangeDataSessionKey(@NonNull byte[] responsorExchangeData, ByteArray sponsorExchangeData) throws SecureCoreException;

    /**
     * 发起方根据响应方的交换数据生成会话密钥句柄
     */
    public ISessionKey SM2DHEGenerateSponsorSessionKey(@NonNull byte[] responsorExchangeData) throws SecureCoreException;

    /**
     * 根据交换数据生成会话密钥句柄
     */
    public ISessionKey SM2DHEGenerateSessionKey(@NonNull byte[] secret) throws SecureCoreException;

    /**
     * 使用 ECC 密钥协商算法计算会话密钥，返回会话密钥句柄
     */
    public ISessionKey SKF_GenerateKeyWithECC( @NonNull String  i_ContainerName, @NonNull ECCPublicKeyBlob i_ECCPubKeyBlob, @NonNull ECCPublicKeyBlob ECCTmpPubKeyBlob, @NonNull byte[] i_ID) throws SecureCoreException;

    /**
     * 关闭密码对象句柄，该函数可销毁所申请的资源
     * @return    返回错误信息
     */
    ResultCode SKF_CloseHandle();
}
