/*
 * Wraps a time-stamp request parsed from an ASN.1 structure, raw bytes or a stream. It exposes the
 * request extensions and overrides the parent's validation with an empty body, so the algorithm,
 * policy and extension sets passed to validate have no effect.
 */
package cn.valnetia.easypki.tsp;

import org.bouncycastle.asn1.tsp.TimeStampReq;
import org.bouncycastle.asn1.x509.Extensions;
import org.bouncycastle.tsp.TSPException;
import org.bouncycastle.tsp.TimeStampRequest;

import java.io.IOException;
import java.io.InputStream;
import java.util.Set;

/**
 * TimeStamp request object.
 *
 */
public class EPTimeStampRequest extends TimeStampRequest {

    public EPTimeStampRequest(TimeStampReq request) {
        super(request);
    }

    /**
     * @throws IOException
     */
    public Extensions getExtensions() throws IOException {
        // Re-encodes and re-parses the whole request on every call to reach the extensions field.
        TimeStampReq tsr = TimeStampReq.getInstance(getEncoded());
        return tsr.getExtensions();
    }

    public EPTimeStampRequest(byte[] req) throws IOException {
        super(req);
    }

    public EPTimeStampRequest(InputStream in) throws IOException {
        super(in);
    }

    @Override
    public void validate(Set algorithms, Set policies, Set extensions) throws TSPException {
        // 不对算法、策略和扩展做校验
    }
}
