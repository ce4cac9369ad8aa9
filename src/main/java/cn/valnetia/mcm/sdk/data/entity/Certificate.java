/*
 * Wraps a certificate handle and exposes its fields, caching most of them on first call. The
 * constructor fills the serial number and the key-access, enterprise and person flags at once.
 * Subject, issuer, dates, fingerprint and id are read lazily from the wrapped BaseCertificate, and
 * getName builds on getSubject. Most failures end in an empty string or null instead of an
 * exception. isDouble, encCertId and name can also be set by callers.
 */
package cn.valnetia.mcm.sdk.data.entity;

import app.codec.base64.f_2;

import android.text.TextUtils;

import cn.valnetia.mcm.sdk.business.BaseCertificate;
import cn.valnetia.mcm.sdk.business.CertificateHandle;
import cn.valnetia.mcm.sdk.utils.CertificateExtensionUtil;
import cn.valnetia.mcm.sdk.utils.CertificateStandardizedUtil;
import cn.valnetia.mcm.sdk.utils.LogUtils;
import cn.valnetia.mcm.sdk.utils.SubjectUtils;

import java.util.Date;

/**
 * 证书
 *  
 */
public class Certificate {

	/** ID */
    private String id = null;

	/**
	 * 证书对象
	 */
	private BaseCertificate x509Certificate = null;

	/** 证书别名 */
	private String name = null;

	/** 有效期结束时间 */
	private Date notAfter = null;

	/** 有效期开始时间 */
	private Date notBefore = null;

    /** 证书序列号 */
    private String serialNumber = null;
	/** 证书的DN链表信息 */
	private String subject = null;
	/** 签发者的DN信息 */
	private String issuer = null;

	/** 证书指纹 */
	private String fingerPrint = null;

	/** 证书是否可以用于签发证书扩展中有cA:true */
	private boolean isCa = false;

	/** 密钥是否可用 */
	private boolean isPrivateKeyAccessible = false;
    /**  是否是企业证书 */
    private boolean isEnterpriseCert = false;
    /**  是否是个人证书 */
    private boolean isPersonCert = false;
    /**  是否是双证书 */
    private boolean isDouble = false;
    /** 加密证书ID */
    private String encCertId;

	/**
	 * A null handle leaves every field at its default. A non-null handle must also be a
	 * BaseCertificate, or the cast throws ClassCastException.
	 */
	public Certificate(CertificateHandle x509Cer) {
		if (x509Cer != null) {
			this.x509Certificate = (BaseCertificate) x509Cer;
            try {
                // Any failure here, including a null serial, is logged and yields an empty serial
                // string instead of aborting construction.
                serialNumber = f_2.b(x509Cer.getSerialNumber().toByteArray()).toUpperCase();
            } catch (Exception e) {
                LogUtils.e("unitid_mcm_sdk", "converter certificate serial failure: "+e);
                serialNumber = "";
            }
            // isCa is fixed to false here, and no setter changes it.
            this.isCa = false;
			this.isPrivateKeyAccessible = x509Cer.isKeyAccessible();
			this.isEnterpriseCert = CertificateExtensionUtil.checkExistSocialCreditCode(x509Cer.getCertificate());
            this.isPersonCert = CertificateExtensionUtil.checkExistIDNumber(x509Cer.getCertificate());
		}
	}



    public String getEncCertId() {
        return encCertId;
    }

    public String getFingerPrint() {
		// On failure "" is cached, including when there is no wrapped certificate, so the SHA-1
		// digest is attempted at most once.
		if (fingerPrint == null) {
			try {
				fingerPrint = x509Certificate.digestHex("SHA-1");
			} catch (Exception e) {
				fingerPrint = "";
			}
		}
		return fingerPrint;
	}

	public String getId() {
        // Without a wrapped certificate, id stays null and the lookup is attempted again on each
        // call.
        if(id == null){
	        if(x509Certificate != null){
                id = SubjectUtils.getCertificateId(x509Certificate.getCertificate());
            }
        }
		return id;
	}

	public String getIssuer() {
		if (issuer == null) {
			try {
				// On failure issuer stays null, so later calls retry the lookup.
				issuer = CertificateStandardizedUtil.getIssuer(x509Certificate.getCertificate());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return issuer;
	}

	/**
	 * 获取主题中“CN=XXX”的XXX
	 * 
	 * @return XXX
	 */
	public String getName() {
		if (name != null) {
			return name;
		} else {
			try {
				// Example: the subject "C=CN,O=Org,CN=Alice" yields "Alice". A later CN token
				// overrides an earlier one, and a token with a leading space, such as " CN=Alice",
				// does not match.
				String[] values = getSubject().split(",");

				for (String value : values) {// 先从CN中寻找name
					if (value.startsWith("CN=")) {
                        name = value.substring(3);
					}
				}

			    // The fallback takes the text after the first "=" of the last token, so
			    // "C=CN,O=Org" gives "Org". An empty subject gives "", and that value is cached
			    // because it is not null.
			    if (TextUtils.isEmpty(name)) {
                    String v = values[values.length - 1];
                    name = v.substring(v.indexOf("=") + 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
			}
			return name;
		}

	}

	public Date getNotAfter() {
		if (notAfter == null) {
			try {
			    if(x509Certificate != null){
                    notAfter = x509Certificate.getCertificate().getNotAfter();
                }

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return notAfter;
	}

	public Date getNotBefore() {
		if (notBefore == null) {
			try {
                if(x509Certificate != null){
                    notBefore = x509Certificate.getCertificate().getNotBefore();
                }
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return notBefore;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public String getSubject() {
		if (subject == null) {
			try {
				// A failure stores "" for good, which getName then turns into an empty name.
				subject = CertificateStandardizedUtil.getSubject(x509Certificate.getCertificate());
			} catch (Exception e) {
				subject = "";
			}
		}
		return subject;
	}

	public BaseCertificate getX509Certificate() {
		return x509Certificate;
	}

	public boolean isCa() {
		return isCa;
	}

	public boolean isDouble() {
		return isDouble;
	}

    public boolean isEnterpriseCert() {
        return isEnterpriseCert;
    }

    public boolean isPersonCert() {
        return isPersonCert;
    }

    public boolean isPrivateKeyAccessible() {
		return isPrivateKeyAccessible;
	}

	public void setDouble(boolean aDouble) {
		isDouble = aDouble;
	}

    public void setEncCertId(String encCertId) {
        this.encCertId = encCertId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
