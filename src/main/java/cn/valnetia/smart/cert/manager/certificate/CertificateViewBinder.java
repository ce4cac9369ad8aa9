/*
 * Static helpers that take a CertificateView plus list, map or detail data; their bodies are
 * empty, so nothing reaches the view.
 */
package cn.valnetia.smart.cert.manager.certificate;

import app.pki.QrResult;

import java.util.List;
import java.util.Map;

/**
 * No-op handlers for {@link CertificateView}.
 */
public final class CertificateViewBinder {

    /**
     * The raw List and Map parameter types accept any element types, because nothing is read or
     * forwarded.
     */
    public static void bindCertificateList(CertificateView certificateView, List certificateList) {
    }

    public static void bindCertificateMap(CertificateView certificateView, Map certificateMap) {
    }

    public static void bindCertificateDetail(CertificateView certificateView, QrResult certificate, int addTime,
                                             boolean showPinProgress) {
    }
}
