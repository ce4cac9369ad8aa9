// Stand-in for the OkGo-style HTTP client (cn.valnetia.custom.smartnet), obfuscated name of a
// download's progress: N1 bytes so far, M1 bytes in all (-1 when unknown), L1 the fraction done.
package cn.valnetia.custom.smartnet.j;

public class c_2 {
    public long N1;
    public long M1;
    public float L1;

    public c_2(long current, long total) {
        N1 = current;
        M1 = total;
        L1 = total > 0 ? (float) current / total : 0f;
    }
}
