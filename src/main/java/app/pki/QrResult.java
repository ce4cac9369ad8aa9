/*
 * The outcome of a QR parse, exposed through getters only: a valid flag, a code, a message, the
 * raw scanned string, and a PkiRequest payload only when built with the six-argument constructor.
 */
package app.pki;

import app.pki.model.PkiRequest;

/**
 * 扫一扫结果
 */
public class QrResult {

    //扫码结果
    private boolean valid;
    //结果描述
    private String message;
    //结果编码
    private int code;
    /**
     * The unparsed input string, kept on both success and failure.
     */
    private String source;
    //数据内容
    private PkiRequest payload;

    /**
     * Failure form used by the parsers; the payload stays null.
     */
    public QrResult(boolean valid, int code, String message, int errorSource, String source) {
        this.valid = valid;
        this.message = message;
        this.code = code;
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    public PkiRequest getPayload() {
        return payload;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return this.code;
    }

    public boolean isValid() {
        return valid;
    }

    public QrResult(boolean valid, int code, String message, PkiRequest payload, int errorSource, String source) {
        this.valid = valid;
        this.message = message;
        this.code = code;
        this.payload = payload;
        this.source = source;
    }
}
