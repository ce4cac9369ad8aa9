/*
 * Checks a signature over raw text and gives a description of itself.
 */
package app.pki;

public interface Verifier {

	boolean verify(String raw, String signature);

	String describe();
}
