/*
 * Contract for turning a raw scanned string into a QrResult.
 */
package app.pki;

public interface ResultParser {
    QrResult parse(String qrString);
}
