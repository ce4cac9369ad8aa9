package cn.valnetia.mcm.sdk.csr;

import a.a.h.a.b.a.g_2;
import a.a.h.a.b.a.j1;
import a.a.h.a.b.a.p;
import a.a.h.a.b.a.v;
import a.a.h.a.b.a.v0;

public class CertRequest extends p {
    protected CertRequestInfo requestInfo = null;
    protected a.a.h.a.b.a.j3.a_2 signatureAlgorithm = null;
    protected v0 signature = null;

    public CertRequest(CertRequestInfo certificationRequestInfo, a.a.h.a.b.a.j3.a_2 signatureAlgorithm, v0 signature) {
        this.requestInfo = certificationRequestInfo;
        this.signatureAlgorithm = signatureAlgorithm;
        this.signature = signature;
    }

    @Override
    public v toASN1Primitive() {
        // Elements are added in the fixed order requestInfo, signatureAlgorithm, signature;
        // reordering them changes the returned encoding.
        g_2 v = new g_2(3);
        v.a(requestInfo);
        v.a(signatureAlgorithm);
        v.a(signature);
        return new j1(v);
    }
}
