/*
 * Parses a signed QR string of flat JSON into a QrResult after checking its signature. parseSigned
 * requires action, sign, cb, type, uuid and value, removes sign, and verifies the sorted
 * concatenation of the remaining fields from buildSignedContent. Verification runs locally with
 * SM2 through verifySignature when the Verifier describes a public key, and through
 * Verifier.verify otherwise. Only after that does it read the payload, check Base64 and the
 * caller's openid, and dispatch on action % 100, each remainder having its own rule on type and
 * cert type. Failures carry code -1, and success codes equal the remainder.
 */
package app.pki;

import app.codec.base64.Base64Codec;
import app.pki.model.PkiRequest;

import cn.valnetia.easypki.provider.asymmetric.sm2.SM2BCPublicKey;
import cn.valnetia.easypki.security.SM2Signature;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.util.TreeSet;

/**
 * 复杂二维码解析
 */
public class SignedQrParser {

    public static QrResult parseSigned(String qrString, String openid, Verifier verifier) {
        try {
            JsonObject jsonObject = new GsonBuilder().disableHtmlEscaping().create().fromJson(qrString, JsonObject.class);
            // Optional fields such as certType, openid, desc, ret and publicKey are read later and
            // may be absent.
            if (!jsonObject.has("action") || jsonObject.get("action").isJsonNull()
                    || !jsonObject.has("sign") || jsonObject.get("sign").isJsonNull()
                    || !jsonObject.has("cb") || jsonObject.get("cb").isJsonNull()
                    || !jsonObject.has("type") || jsonObject.get("type").isJsonNull()
                    || !jsonObject.has("uuid") || jsonObject.get("uuid").isJsonNull()
                    || !jsonObject.has("value") || jsonObject.get("value").isJsonNull()

            ) {
                return new QrResult(
                        false, -1
                        , Messages.getInstance().getUnsupportedMessage()
                        , 2
                        , qrString
                );
            }
            // Later branches use action % 100, so 101 behaves like 1 and the request's action is
            // reset to the remainder. A negative action such as -99 leaves remainder -99, matches
            // no branch and ends at the final invalid-QR return.
            int action = Integer.parseInt(jsonObject.get("action").getAsString());
            PkiRequest pkiRequest = new PkiRequest();
            // The tag is fixed here and not read from the input.
            pkiRequest.setTag("pki-url");
            pkiRequest.setAction(action);
            String sign = jsonObject.get("sign").getAsString();
            pkiRequest.setSign(sign);
            // This must run before buildSignedContent so the signature is not part of the content
            // it signs; every other field, including unknown ones, stays in the signed content.
            jsonObject.remove("sign");

            if (jsonObject.has("certType") && !jsonObject.get("certType").isJsonNull()) {
                // getAsInt throws on non-numeric text, which ends as unsupported; an absent
                // certType means 0, which actions 5 and 6 reject.
                pkiRequest.setCertType(jsonObject.get("certType").getAsInt());
            } else {
                pkiRequest.setCertType(0);
            }

            // 有公钥时本地 SM2 验签，否则交给 verifier
            boolean verified;
            // A non-null, non-empty describe value is taken as a Base64 public key for local SM2
            // verification; otherwise verifier.verify gets the content string. describe runs up to
            // three times here, and a null verifier throws into the outer catch as unsupported.
            if (verifier.describe() != null && !"".equals(verifier.describe())) {
                // The signed bytes are the content string encoded with the platform default
                // charset.
                verified = verifySignature(sign, buildSignedContent(jsonObject).getBytes(), verifier.describe());
            } else {
                verified = verifier.verify(sign, buildSignedContent(jsonObject));
            }
            // Verification comes before type, value and the other payload fields are read, so no
            // payload check runs on an unverified QR.
            if (!verified) {
                return new QrResult(
                        false, -1
                        , Messages.getInstance().getVerifyFailedMessage()
                        , 2
                        , qrString
                );
            }

            // A non-numeric type throws after verification and is reported as unsupported.
            pkiRequest.setType(Integer.parseInt(jsonObject.get("type").getAsString()));
            pkiRequest.setValue(jsonObject.get("value").getAsString());
            pkiRequest.setCb(jsonObject.get("cb").getAsString());
            pkiRequest.setUuid(jsonObject.get("uuid").getAsString());

            //action 末两位为 5、6 时不校验 value 的 Base64 格式
            if (5 != (action % 100) && 6 != (action % 100)) {
                // For every other remainder, types 2 to 4 need a value that Base64Codec.decode
                // accepts; the decoded bytes are not kept.
                if (pkiRequest.getType() == 2 || pkiRequest.getType() == 3
                        || pkiRequest.getType() == 4) {
                    try {
                        Base64Codec.decode(pkiRequest.getValue());
                    } catch (Exception e) {
                        return new QrResult(
                                false, -1
                                , Messages.getInstance().getInvalidBase64Message()
                                , 2
                                , qrString
                        );
                    }
                }
            }

            if (jsonObject.has("desc") && !jsonObject.get("desc").isJsonNull()) {
                pkiRequest.setDesc(jsonObject.get("desc").getAsString());
            }
            // An empty openid in the QR admits any caller; a non-empty one must equal the openid
            // argument, and a null argument then throws into the outer catch.
            if (jsonObject.has("openid") && !jsonObject.get("openid").isJsonNull()) {
                pkiRequest.setOpenid(jsonObject.get("openid").getAsString());
                if (!jsonObject.get("openid").getAsString().isEmpty()&&!openid.equals(jsonObject.get("openid").getAsString())) {
                    return new QrResult(
                            false, -1
                            , Messages.getInstance().getNoPermissionMessage()
                            , 2
                            , qrString
                    );
                }
            }

            // Remainders 0 and 3 accept only type 1. Remainders 1, 2, 5, 6 and 7 accept types 1 to
            // 4, and 5 and 6 also need certType 2. Remainder 4 accepts type 1 and also stores an
            // optional publicKey.
            if (0 == action % 100) {
                pkiRequest.setAction(0);
                if (1 == pkiRequest.getType()) {
                    return new QrResult(
                            true, 0
                            , Messages.getInstance().getSuccessMessage()
                            , pkiRequest
                            , 2
                            , qrString
                    );
                } else {
                    return new QrResult(
                            false, -1
                            , Messages.getInstance().getInvalidQrMessage()
                            , 2
                            , qrString
                    );
                }
            } else if (1 == action % 100) {

                pkiRequest.setAction(1);
                if (1 == pkiRequest.getType() || 2 == pkiRequest.getType()
                        || 3 == pkiRequest.getType() || 4 == pkiRequest.getType()) {
                    return new QrResult(
                            true, 1
                            , Messages.getInstance().getSuccessMessage()
                            , pkiRequest
                            , 2
                            , qrString
                    );
                } else {
                    return new QrResult(
                            false, -1
                            , Messages.getInstance().getInvalidQrMessage()
                            , 2
                            , qrString
                    );
                }
            } else if (2 == action % 100) {
                // ret is optional and defaults to 1; a non-numeric ret throws into the outer
                // catch.
                if (jsonObject.has("ret") && !jsonObject.get("ret").isJsonNull()) {
                    pkiRequest.setRet(jsonObject.get("ret").getAsInt());
                } else {
                    pkiRequest.setRet(1);
                }
                pkiRequest.setAction(2);

                if (1 == pkiRequest.getType() || 2 == pkiRequest.getType()
                        || 3 == pkiRequest.getType() || 4 == pkiRequest.getType()) {
                    return new QrResult(
                            true, 2
                            , Messages.getInstance().getSuccessMessage()
                            , pkiRequest
                            , 2
                            , qrString
                    );
                } else {
                    return new QrResult(
                            false, -1
                            , Messages.getInstance().getInvalidQrMessage()
                            , 2
                            , qrString
                    );
                }
            } else if (5 == action % 100) {
                pkiRequest.setAction(5);

                // For example, action 105 with certType 0 fails here even though its value skipped
                // the Base64 check.
                if (pkiRequest.getCertType() != 2) {
                    return new QrResult(
                            false, -1
                            , Messages.getInstance().getInvalidQrMessage()
                            , 2
                            , qrString
                    );
                }

                if (1 == pkiRequest.getType() || 2 == pkiRequest.getType()
                        || 3 == pkiRequest.getType() || 4 == pkiRequest.getType()) {
                    return new QrResult(
                            true, 5
                            , Messages.getInstance().getSuccessMessage()
                            , pkiRequest
                            , 2
                            , qrString
                    );
                } else {
                    return new QrResult(
                            false, -1
                            , Messages.getInstance().getInvalidQrMessage()
                            , 2
                            , qrString
                    );
                }
            } else if (6 == action % 100) {
                pkiRequest.setAction(6);

                if (pkiRequest.getCertType() != 2) {
                    return new QrResult(
                            false, -1
                            , Messages.getInstance().getInvalidQrMessage()
                            , 2
                            , qrString
                    );
                }

                if (1 == pkiRequest.getType() || 2 == pkiRequest.getType()
                        || 3 == pkiRequest.getType() || 4 == pkiRequest.getType()) {
                    return new QrResult(
                            true, 6
                            , Messages.getInstance().getSuccessMessage()
                            , pkiRequest
                            , 2
                            , qrString
                    );
                } else {
                    return new QrResult(
                            false, -1
                            , Messages.getInstance().getInvalidQrMessage()
                            , 2
                            , qrString
                    );
                }
            } else if (7 == action % 100) {
                pkiRequest.setAction(7);

                if (1 == pkiRequest.getType() || 2 == pkiRequest.getType()
                        || 3 == pkiRequest.getType() || 4 == pkiRequest.getType()) {
                    return new QrResult(
                            true, 7
                            , Messages.getInstance().getSuccessMessage()
                            , pkiRequest
                            , 2
                            , qrString
                    );
                } else {
                    return new QrResult(
                            false, -1
                            , Messages.getInstance().getInvalidQrMessage()
                            , 2
                            , qrString
                    );
                }
            } else if (3 == action % 100) {
                pkiRequest.setAction(3);
                if (1 == pkiRequest.getType()) {
                    return new QrResult(
                            true, 3
                            , Messages.getInstance().getSuccessMessage()
                            , pkiRequest
                            , 2
                            , qrString
                    );
                } else {
                    return new QrResult(
                            false, -1
                            , Messages.getInstance().getInvalidQrMessage()
                            , 2
                            , qrString
                    );
                }
            } else if (4 == action % 100) {
                // publicKey is copied into the request only for remainder 4, and its content is
                // not checked.
                if (jsonObject.has("publicKey") && !jsonObject.get("publicKey").isJsonNull()) {
                    pkiRequest.setPublicKey(jsonObject.get("publicKey").getAsString());
                }
                pkiRequest.setAction(4);
                if (1 == pkiRequest.getType()) {
                    return new QrResult(
                            true, 4
                            , Messages.getInstance().getSuccessMessage()
                            , pkiRequest
                            , 2
                            , qrString
                    );
                } else {
                    return new QrResult(
                            false, -1
                            , Messages.getInstance().getInvalidQrMessage()
                            , 2
                            , qrString
                    );
                }
            }
        } catch (Exception e) {
            // Also catches Base64 decode failures of the public key or sign from verifySignature,
            // so those report unsupported rather than verify failed.
            e.printStackTrace();
            return new QrResult(
                    false, -1
                    , Messages.getInstance().getUnsupportedMessage()
                    , 2
                    , qrString
            );
        }

        // Reached only when action % 100 is outside 0 to 7.
        return new QrResult(
                false, -1
                , Messages.getInstance().getInvalidQrMessage()
                , 2
                , qrString
        );
    }

    // 按键名排序，拼接非空字段的键和值作为待验签内容
    private static String buildSignedContent(JsonObject jsonObject) {
        // Keys and values are joined with no separator, so {"b":"2","a":"1","c":""} yields a1b2; a
        // nested object value makes getAsString throw, which parseSigned reports as unsupported.
        StringBuilder builder = new StringBuilder();
        // String::compareTo gives plain UTF-16 code-unit order, so cb sorts before certType and
        // uppercase keys before lowercase ones.
        TreeSet<String> sortedKeys = new TreeSet<>(String::compareTo);
        sortedKeys.addAll(jsonObject.keySet());

        for (String key : sortedKeys) {
            if (!jsonObject.get(key).isJsonNull() && !jsonObject.get(key).getAsString().isEmpty()) {
                builder.append(key);
                builder.append(jsonObject.get(key).getAsString());
            }
        }

        return builder.toString();
    }

    private static boolean verifySignature(String sign, byte[] qrContent, String publicKey) {
        // Base64 decoding of the key and signature happens outside the try, so malformed Base64
        // propagates to parseSigned instead of returning false.
        byte[] pubBytes = Base64Codec.decode(publicKey);

        byte[] signBytes = Base64Codec.decode(sign);
        try {
            // Any SM2 failure here, such as a key the provider cannot build, is printed and
            // becomes false, which parseSigned reports as verify failed.
            SM2BCPublicKey sm2PublicKey = new SM2BCPublicKey(pubBytes);
            SM2Signature signature = new SM2Signature();
            signature.initVerify(sm2PublicKey);
            signature.update(qrContent);

            return signature.verify(signBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }


        return false;
    }
}
