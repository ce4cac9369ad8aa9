package cn.valnetia.liveness.compress;

/** Decides whether a path is compressed; false hands the file back unchanged. */
public interface CompressionPredicate {
    boolean apply(String path);
}
