/*
 * Adds an SM3 digest identifier to the Bouncy Castle time-stamp algorithm constants and collects
 * the accepted digest identifiers, SM3 among them, into one shared mutable set.
 */
package cn.valnetia.easypki.tsp;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.tsp.TSPAlgorithms;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * EasyPKI TSP端所支持的算法
 *
 */
public interface EPTSPAlgorithms extends TSPAlgorithms {

    ASN1ObjectIdentifier SM3 = new ASN1ObjectIdentifier("1.2.156.10197.1.401");

    Set ALLOWED = new HashSet(Arrays.asList(new ASN1ObjectIdentifier[]{GOST3411, MD5, SHA1, SHA224, SHA256, SHA384, SHA512, SM3, RIPEMD128, RIPEMD160, RIPEMD256}));
}
