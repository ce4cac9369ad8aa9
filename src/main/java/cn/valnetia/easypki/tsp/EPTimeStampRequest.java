package cn.valnetia.easypki.tsp;

import a.a.h.a.b.a.h3.b_2;
import a.a.h.a.b.a.j3.l;
import a.a.h.a.b.k.d_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.Set;

/**
 * TimeStamp request object.
 *
 */
public class EPTimeStampRequest extends d_2 {

    public EPTimeStampRequest(b_2 request) {
        super(request);
    }

    /**
     * @throws IOException
     */
    public l getExtensions() throws IOException {
        b_2 tsr = b_2.getInstance(getEncoded());
        return tsr.i();
    }

    public EPTimeStampRequest(byte[] req) throws IOException {
        super(req);
    }

    public EPTimeStampRequest(InputStream in) throws IOException {
        super(in);
    }

    @Override
    public void validate(Set algorithms, Set policies, Set extensions) throws a.a.h.a.b.k.b_2 {
        // 不对算法、策略和扩展做校验
    }
}
