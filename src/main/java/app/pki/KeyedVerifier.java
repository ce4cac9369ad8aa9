/*
 * A Verifier holding one text value: describe returns it after RequestRouter.validate, and verify
 * delegates to ParamChecker.isAllowed.
 */
package app.pki;

public final class KeyedVerifier implements Verifier {

    private final String text;

    public KeyedVerifier(final String text) {
        this.text = text;
    }

    @Override
    public final String describe() {
        RequestRouter.validate(text);
        return text;
    }

    @Override
    public boolean verify(String s, String content) {
        return ParamChecker.isAllowed(this, s, content);
    }
}
