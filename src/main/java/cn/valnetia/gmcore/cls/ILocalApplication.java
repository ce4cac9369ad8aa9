package cn.valnetia.gmcore.cls;

import androidx.annotation.NonNull;

import cn.valnetia.gmcore.data.ResultCode;
import cn.valnetia.gmcore.excep.SecureCoreException;

import java.util.List;

/**
 * 应用对象
 */
public interface ILocalApplication {


    /**
     * 枚举容器，获取每个容器的名称。
     *
     * @param o_strArray 返回容器名称列表。
     *
     * @return 返回错误代码
     */
    ResultCode SKF_EnumContainer(@NonNull List o_strArray);

    /**
     * 打开密钥容器，并返回密钥容器的句柄。
     *
     * @param i_ContainerName 要打开的密钥容器的容器名称。
     *
     * @return 返回容器句柄
     */
    ILocalContainer SKF_OpenContainer(@NonNull String i_ContainerName) throws SecureCoreException;


    /**
     * 创建密钥容器，并返回密钥容器的句柄。
     *
     * @param i_ContainerName 要创建的容器名称。
     *
     * @return 返回容器句柄
     */
    ILocalContainer SKF_CreateContainer(@NonNull String i_ContainerName) throws SecureCoreException;

    /**
     * 关闭应用句柄
     *
     * @return 返回错误代码
     */
    ResultCode SKF_CloseApplication();

    /**
     * 删除容器
     *
     * @param i_ContainerName 要删除的容器名。
     *
     * @return 返回错误代码
     */
    ResultCode SKF_DeleteContainer(@NonNull  String i_ContainerName);

    /**
     * 应用是否打开
     * @return 应用已打开返回 true
     */
    boolean isOpened();
}
