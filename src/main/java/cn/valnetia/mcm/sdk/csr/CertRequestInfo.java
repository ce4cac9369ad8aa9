package cn.valnetia.mcm.sdk.csr;

import a.a.h.a.b.a.g_2;
import a.a.h.a.b.a.i3.c_2;
import a.a.h.a.b.a.j1;
import a.a.h.a.b.a.j3.u;
import a.a.h.a.b.a.n;
import a.a.h.a.b.a.o1;
import a.a.h.a.b.a.p;
import a.a.h.a.b.a.v;
import a.a.h.a.b.a.y;

public class CertRequestInfo extends p {


    /**
     * Version is always 0; nothing in this class changes it.
     */
    n version = new n(0L);
    c_2 subject;
    u subjectPublicKeyInfo;
    y attributes = null;

    public CertRequestInfo(c_2 x500Name, u publicKeyInfo, y attributes) {
        // Subject and public key are mandatory, but attributes may be null.
        if (x500Name == null || publicKeyInfo == null) {
            throw new IllegalArgumentException("Not all mandatory fields set in CertificationRequestInfo generator.");
        }
        this.subject = x500Name;
        this.subjectPublicKeyInfo = publicKeyInfo;
        this.attributes = attributes;
    }

    @Override
    public v toASN1Primitive() {
        g_2 v = new g_2(4);

        v.a(version);
        v.a(subject);
        v.a(subjectPublicKeyInfo);

        // When attributes is null the element is left out entirely, leaving three entries.
        if (attributes != null) {
            // attributes are implicitly tagged [0]
            v.a(new o1(false, 0, attributes));
        }

        return new j1(v);
    }
}
