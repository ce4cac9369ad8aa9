/*
 * Holds one non-null CertRequest and gives it value semantics, so two wrappers are equal and hash
 * alike when their requests have equal ASN.1 structures.
 */
package cn.valnetia.mcm.sdk.csr;

public class CertRequestWrapper {

    private CertRequest request;

    public CertRequestWrapper(CertRequest request) {
        // Rejecting null here lets equals and hashCode call getRequest without guarding.
        if (request == null) {
            throw new NullPointerException("certificationRequest cannot be null");
        }
        this.request = request;
    }

    public CertRequest getRequest() {
        return request;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof CertRequestWrapper)) {
            return false;
        }

        CertRequestWrapper other = (CertRequestWrapper) obj;
        // Delegates to the ASN.1 object equality of the wrapped requests, which compares their
        // encoded primitive forms.
        return this.getRequest().equals(other.getRequest());
    }

    @Override
    public int hashCode() {
        // Uses the wrapped request's hash so that it agrees with equals.
        return this.getRequest().hashCode();
    }
}
