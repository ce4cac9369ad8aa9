/*
 * Parses a payment result map into a status code, a result and a memo, and maps the status code to
 * a Chinese message. On every call, the constructor fills the shared static resultStatusMap with
 * the code messages. It then copies the three known keys from the raw map and ignores any others.
 * flowId and certType do not come from the raw map; they are set afterwards through their setters.
 * isSuccess and getStatusText both read resultStatus.
 */
package cn.valnetia.smart.cert.manager.bean;

import android.text.TextUtils;
import android.util.ArrayMap;

import java.util.Map;

public class PayResult {

    public static final String PAY_SUCCESS = "9000";

    /**
     * Shared by all instances. Each construction puts the same seven entries again, overwriting
     * them with identical values.
     */
    public static final Map<String, String> resultStatusMap = new ArrayMap<>();

    private String resultStatus;
    private String result;
    private String memo;
    private String flowId;
    private String certType;

    public PayResult(Map<String, String> rawResult) {
        resultStatusMap.put("9000", "订单支付成功");
        resultStatusMap.put("8000", "正在处理中，支付结果未知（有可能已经支付成功），请查询商家订单列表中订单的支付状态");
        resultStatusMap.put("4000", "订单支付失败");
        resultStatusMap.put("5000", "重复请求");
        resultStatusMap.put("6001", "用户中途取消");
        resultStatusMap.put("6002", "网络连接出错");
        resultStatusMap.put("6004", "支付结果未知（有可能已经支付成功），请查询商家订单列表中订单的支付状态。");
        // A null map leaves resultStatus, result and memo null, so isSuccess then returns false.
        if (rawResult == null) {
            return;
        }
        // Key matching is exact, so a key such as "ResultStatus" is ignored.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    public String getCertType() {
        return certType;
    }
    public String getFlowId() {
        return flowId;
    }
    public String getMemo() {
        return memo;
    }
    public String getResult() {
        return result;
    }
    public String getResultStatus() {
        return resultStatus;
    }

    public String getStatusText() {
        // Returns null for a code that is not one of the seven keys, for example 7000.
        return resultStatusMap.get(resultStatus);
    }

    public boolean isSuccess() {
        // Compares with the constant first, so a null status gives false rather than throwing.
        return PAY_SUCCESS.equals(resultStatus);
    }


    public void setCertType(String certType) {
        this.certType = certType;
    }
    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "};flowId={" + flowId + "};certType={" + certType + "}";
    }
}
