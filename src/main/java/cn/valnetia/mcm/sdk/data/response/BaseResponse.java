package cn.valnetia.mcm.sdk.data.response;

import java.io.Serializable;

/**
 * Common base of the SDK's server responses.
 */
public class BaseResponse implements Serializable {
}
