/*
 * Parses a plain scanned QR string into a QrResult; the string is JSON with a tag, an action, and
 * a data object holding type, value and optional desc and cb. Only tag "pki" is accepted. Action 0
 * allows data type 1, action 1 allows types 1 to 4, and each success carries a PkiRequest with a
 * code equal to the action. Failures carry code -1 and a message from Messages, and any exception
 * during parsing is reported as unsupported instead of being thrown.
 */
package app.pki;

import app.codec.base64.Base64Codec;
import app.pki.model.PkiRequest;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

public class QrParser {

    /**
     * 普通扫码数据解析
     */
    public static QrResult parse(String qrString) {
        try {
            JsonObject jsonObject = new GsonBuilder().disableHtmlEscaping().create().fromJson(qrString, JsonObject.class);
            // Missing or JSON-null fields give the unsupported message before anything is parsed.
            if (!jsonObject.has("tag") || jsonObject.get("tag").isJsonNull() ||
                    !jsonObject.has("action") || jsonObject.get("action").isJsonNull() ||
                    !jsonObject.has("data") || jsonObject.get("data").isJsonNull()) {
                return new QrResult(
                        false, -1
                        , Messages.getInstance().getUnsupportedMessage()
                        , 1
                        , qrString
                );
            }

            String tag = jsonObject.get("tag").getAsString();
            if (!"pki".equals(tag)) {
                return new QrResult(
                        false, -1
                        , Messages.getInstance().getUnsupportedMessage()
                        , 1
                        , qrString
                );
            }

            // action and type pass through getAsString and then parseInt, so both "1" and 1 are
            // accepted; a non-numeric value throws into the outer catch.
            int action = Integer.parseInt(jsonObject.get("action").getAsString());
            PkiRequest pkiRequest = new PkiRequest();
            pkiRequest.setTag(tag);
            pkiRequest.setAction(action);
            // If data is not a JSON object, getAsJsonObject throws, which also ends in the outer
            // catch.
            JsonObject data = jsonObject.get("data").getAsJsonObject();
            if (!data.has("type") || data.get("type").isJsonNull() ||
                    !data.has("value") || data.get("value").isJsonNull()) {
                return new QrResult(
                        false, -1
                        , Messages.getInstance().getUnsupportedMessage()
                        , 1
                        , qrString

                );
            }
            pkiRequest.setType(Integer.parseInt(data.get("type").getAsString()));
            pkiRequest.setValue(data.get("value").getAsString());

            // The Base64 check runs before the action check, so a bad value reports invalid Base64
            // even when the action would be rejected; the decoded bytes are discarded.
            if (pkiRequest.getType() == 2 || pkiRequest.getType() == 3
                    || pkiRequest.getType() == 4) {
                try {
                    Base64Codec.decode(pkiRequest.getValue());
                } catch (Exception e) {
                    return new QrResult(
                            false, -1
                            , Messages.getInstance().getInvalidBase64Message()
                            , 1
                            , qrString
                    );
                }
            }
            if (data.has("desc") && !data.get("desc").isJsonNull()) {
                pkiRequest.setDesc(data.get("desc").getAsString());
            }
            if (data.has("cb") && !data.get("cb").isJsonNull()) {
                pkiRequest.setCb(data.get("cb").getAsString());
            }

            // For example, action 0 with type 2 passes the Base64 check and still returns the
            // invalid-QR result.
            if (0 == action) {
                if (1 == pkiRequest.getType()) {
                    return new QrResult(
                            true, 0
                            , Messages.getInstance().getSuccessMessage()
                            , pkiRequest
                            , 1
                            , qrString
                    );
                } else {
                    return new QrResult(
                            false, -1
                            , Messages.getInstance().getInvalidQrMessage()
                            , 1
                            , qrString
                    );
                }
            } else if (1 == action) {
                if (1 == pkiRequest.getType() || 2 == pkiRequest.getType()
                        || 3 == pkiRequest.getType()
                        || 4 == pkiRequest.getType()) {

                    return new QrResult(
                            true, 1
                            , Messages.getInstance().getSuccessMessage()
                            , pkiRequest
                            , 1
                            , qrString
                    );
                } else {
                    return new QrResult(
                            false, -1
                            , Messages.getInstance().getInvalidQrMessage()
                            , 1
                            , qrString
                    );
                }
            }
        } catch (Exception e) {
            // Null input makes Gson return null, so the first has call throws and ends here as
            // well.
            e.printStackTrace();
            return new QrResult(
                    false, -1
                    , Messages.getInstance().getUnsupportedMessage()
                    , 1
                    , qrString
            );
        }

        // Reached only for actions other than 0 and 1.
        return new QrResult(
                false, -1
                , Messages.getInstance().getInvalidQrMessage()
                , 1
                , qrString
        );
    }


}
