package strings;

/**
 * Hands out the app's hidden strings by id. The table the ids point into is not part of this
 * project, so each id gives an opaque token made from its digits: the same token for the same id,
 * never the hidden text.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(long id) {
        // Same id, same token: -5 gives "-5", so tests compare by decoding the same id.
        return Long.toString(id);
    }
}
