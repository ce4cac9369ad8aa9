/*
 * Package-private singleton that looks up certificates on the shared thread pool and hands the
 * outcome to a DataListener. Each method packs the lookup into a CertDelivery in doInBackground.
 * The task callbacks then turn it into onData with a certificate list or onError with a message.
 * Success follows the underlying result's ret being 0. A cancelled or failed task always reports
 * through onError, and failures are also logged.
 */
package cn.valnetia.mcm.sdk.core;

import cn.valnetia.mcm.sdk.business.CertificateManager;
import cn.valnetia.mcm.sdk.data.delivery.CertDelivery;
import cn.valnetia.mcm.sdk.data.entity.Certificate;
import cn.valnetia.mcm.sdk.data.response.ObjectResult;
import cn.valnetia.mcm.sdk.listener.DataListener;
import cn.valnetia.mcm.sdk.utils.LogUtils;
import cn.valnetia.mcm.sdk.utils.ThreadPoolManager;

import java.util.ArrayList;
import java.util.List;

class CertManager {

	private static final class CertHolder {
		private static final CertManager INSTANCE = new CertManager();
	}

	public static final CertManager getInstance() {
		return CertHolder.INSTANCE;
	}

	private CertManager() {
	}

	/**
	 * Reports every certificate from getCertificates. This task never sets success to false, so
	 * only a thrown error or a cancel reaches onError. A null or empty list leaves the delivery's
	 * list unset, so onData gets whatever CertDelivery holds by default.
	 */
	public void loadCertificates(final DataListener listener) {
		ThreadPoolManager.getInstance().execute(new ThreadPoolManager.Task<CertDelivery>() {
			@Override
			public CertDelivery doInBackground() throws Throwable {
				// Locks on the manager instance so that concurrent loadCertificates tasks read the
				// store one at a time. The other lookups here do not take this lock.
				synchronized (CertManager.this) {
					List<Certificate> certificates = CertificateManager.getInstance().getCertificates();
					CertDelivery delivery = new CertDelivery();
					delivery.setSuccess(true);
					delivery.setMessage("");
					if (certificates != null && !certificates.isEmpty()) {
						delivery.setCertificates(certificates);
					}
					return delivery;
				}
			}

			@Override
			public void onSuccess(CertDelivery delivery) {
				if (delivery == null) {
					listener.onError("unknown error");
				}
				listener.onData(delivery.getCertificates());
			}

			@Override
			public void onCancel() {
				listener.onError("cancel");
			}

			@Override
			public void onFail(Throwable t) {
				LogUtils.e("unitid_mcm_sdk", t.getMessage(), t);
				listener.onError(t.getMessage());
			}
		});
	}

	/**
	 * Fetches the container certificate for certId with the valid-only flag set to true. A
	 * certificate whose private key cannot be reached is deleted from the store and reported as a
	 * failure with the result's message. A missing certificate also fails. On success onData gets
	 * a one-element list.
	 */
	public void getValidCertificate(final String certId, final DataListener listener) {
		ThreadPoolManager.getInstance().execute(new ThreadPoolManager.Task<CertDelivery>() {
			@Override
			public CertDelivery doInBackground() throws Throwable {
				ObjectResult<Certificate> result = CertificateManager.getInstance().getContainerCertificate(certId, true);
				Certificate certificate = result.getObject();
				CertDelivery delivery = new CertDelivery();
				delivery.setSuccess(result.getRet() == 0);
				delivery.setMessage(result.getMessage());
				List<Certificate> certificates = new ArrayList<>();
				if (certificate != null) {
					if (!certificate.isPrivateKeyAccessible()) {
						LogUtils.w("unitid_mcm_sdk", "当前证书私钥丢失，将被自动清理，请重新申请证书");
						// Deletes by the certificate's own id rather than by the certId argument.
						CertificateManager.getInstance().deleteCertificate(certificate.getId());
						delivery.setSuccess(false);
					} else {
						certificates.add(certificate);
						delivery.setCertificates(certificates);
					}
				}else {
					delivery.setSuccess(false);
				}
				return delivery;
			}

			@Override
			public void onSuccess(CertDelivery delivery) {
				if (delivery == null) {
					listener.onError("unknown error");
				}
				if (delivery.isSuccess()) {
					listener.onData(delivery.getCertificates());
				} else {
					listener.onError(delivery.getMessage());
				}
			}

			@Override
			public void onCancel() {
				listener.onError("cancel");
			}

			@Override
			public void onFail(Throwable t) {
				LogUtils.e("unitid_mcm_sdk", t.getMessage(), t);
				listener.onError(t.getMessage());
			}
		});
	}

	/**
	 * Rejects a null certId on the caller's thread before any task is queued. Otherwise the ret
	 * from findCertificate decides success. onData then gets a list holding the found certificate,
	 * or an empty list if the lookup succeeded without one.
	 */
	public void getCertificateById(final String certId, final boolean onlyValid, final DataListener listener) {
		if (certId == null) {
			listener.onError("certId can not be null");
			return;
		}
		ThreadPoolManager.getInstance().execute(new ThreadPoolManager.Task<CertDelivery>() {
			@Override
			public CertDelivery doInBackground() throws Throwable {
				ObjectResult<Certificate> result = CertificateManager.getInstance().findCertificate(certId, onlyValid);
				Certificate certificate = result.getObject();
				List<Certificate> certificates = new ArrayList<>();
				if (certificate != null) {
					certificates.add(certificate);
				}
				CertDelivery delivery = new CertDelivery();
				delivery.setSuccess(result.getRet() == 0);
				delivery.setMessage(result.getMessage());
				delivery.setCertificates(certificates);
				return delivery;
			}

			@Override
			public void onSuccess(CertDelivery delivery) {
				if (delivery == null) {
					listener.onError("unknown error");
				}
				if (delivery.isSuccess()) {
					listener.onData(delivery.getCertificates());
				} else {
					listener.onError(delivery.getMessage());
				}
			}

			@Override
			public void onCancel() {
				listener.onError("cancel");
			}

			@Override
			public void onFail(Throwable t) {
				LogUtils.e("unitid_mcm_sdk", t.getMessage(), t);
				listener.onError(t.getMessage());
			}
		});
	}

	/**
	 * Picks one certificate from the listing by certType: 0 and 1 look for a personal certificate,
	 * 2 for an enterprise one, and other values pick none. The loop keeps overwriting, so the last
	 * match in list order wins. Example: [enterprise A, personal B, personal C] with type 1 gives
	 * [C].
	 */
	public void getCertificatesByType(final int certType, final boolean onlyValid, final DataListener listener) {
		ThreadPoolManager.getInstance().execute(new ThreadPoolManager.Task<CertDelivery>() {
			@Override
			public CertDelivery doInBackground() throws Throwable {
				ObjectResult<List<Certificate>> result = CertificateManager.getInstance().listCertificates(onlyValid);
				List<Certificate> certificates = result.getObject();
				CertDelivery delivery = new CertDelivery();
				delivery.setSuccess(result.getRet() == 0);
				delivery.setMessage(result.getMessage());
				// A null or empty listing leaves the delivery's certificates unset. A listing with
				// no match yields an empty list.
				if (certificates != null && certificates.size() > 0) {
					Certificate certificate = null;
					for (Certificate cert : certificates) {
						switch (certType) {
							// Type 0 differs from type 1 only when the listing holds exactly one
							// certificate, which is taken whatever its kind. With [enterprise A]
							// alone, type 0 gives [A] while type 1 gives [].
							case 0:
								//如果只有一个证书，则不管证书类型，直接返回该证书
								if (certificates.size() == 1 || cert.isPersonCert()) {
									certificate = cert;
								}
								break;
							case 1:
								if (cert.isPersonCert()) {
									certificate = cert;
								}
								break;
							case 2:
								if (cert.isEnterpriseCert()) {
									certificate = cert;
								}
								break;
							default:
								break;
						}
					}
					List<Certificate> certificateList = new ArrayList<>();
					if (certificate != null) {
						certificateList.add(certificate);
					}
					delivery.setCertificates(certificateList);
				}
				return delivery;
			}

			@Override
			public void onSuccess(CertDelivery delivery) {
				if (delivery == null) {
					listener.onError("unknown error");
				}
				if (delivery.isSuccess()) {
					listener.onData(delivery.getCertificates());
				} else {
					listener.onError(delivery.getMessage());
				}
			}

			@Override
			public void onCancel() {
				listener.onError("cancel");
			}

			@Override
			public void onFail(Throwable t) {
				LogUtils.e("unitid_mcm_sdk", t.getMessage(), t);
				listener.onError(t.getMessage());
			}
		});
	}

}
