package cn.valnetia.mcm.sdk.pkcs10;

import a.a.h.a.b.a.d3.a_2;
import a.a.h.a.b.a.d3.e_2;
import a.a.h.a.b.a.d3.j;
import a.a.h.a.b.a.g_2;
import a.a.h.a.b.a.i3.c_2;
import a.a.h.a.b.a.j3.k;
import a.a.h.a.b.a.j3.u;
import a.a.h.a.b.a.l1;
import a.a.h.a.b.a.y;
import a.a.h.a.b.e.b.a.a.b_2;

import android.text.TextUtils;

import cn.valnetia.easypki.provider.asymmetric.sm2.SM2BCPublicKey;
import cn.valnetia.easypki.provider.identifier.EPAlgorithmIdentifier;

import java.security.PublicKey;
import java.util.List;

public class CertRequestBuilder {

    /**
     * 构造pkcs10申请
     *
     * @param subject 申请信息
     * @return 申请对象
     */
    public static e_2 buildCertRequest(String subject, List<k> attributes, PublicKey publicKey) {
        if(TextUtils.isEmpty(subject)) {
            throw new IllegalArgumentException("subject can not be null");
        }
        if(publicKey == null) {
            throw new IllegalArgumentException("publicKey can not be null");
        }
        c_2 derSubject = new c_2(subject);
        //属性
        y derAttr = buildExtensions(attributes);
        //公钥
        SM2BCPublicKey sm2Key;
        if(publicKey instanceof SM2BCPublicKey) {
            sm2Key = (SM2BCPublicKey) publicKey;
        } else {
            sm2Key = new SM2BCPublicKey(((b_2) publicKey).getQ());
        }
        u subPuk = new u(EPAlgorithmIdentifier.SM2_PUBLIC_KEY_ALGORITHM, sm2Key.getEncoded());
        return new e_2(derSubject, subPuk, derAttr);
    }

    /**
     * 构造附加属性
     *
     * @param attributes 附加属性
     * @return 附加属性
     */
    private static y buildExtensions(List<k> attributes) {
        y result = null;
        if(attributes != null && attributes.size() > 0) {
            k[] eArray = new k[attributes.size()];
            attributes.toArray(eArray);
            a_2 values = new a_2(j.Y, new l1(eArray));
            g_2 derValue = new g_2();
            derValue.a(values);
            result = new l1(derValue);
        }
        return result;
    }
}
