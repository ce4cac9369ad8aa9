package cn.valnetia.easypki.tsp;

import a.a.h.a.b.a.q;
import a.a.h.a.b.k.a_2;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * EasyPKI TSP端所支持的算法
 *
 */
public interface EPTSPAlgorithms extends a_2 {

    q SM3 = new q("1.2.156.10197.1.401");

    Set ALLOWED = new HashSet(Arrays.asList(new q[]{j_2, a_5, b, c, d, e, f, SM3, g, h, i}));
}
