/*
 * Declares one public constant, PART_A, which the compiler inlines wherever it is read.
 */
package unnamed;

/**
 * A piece of the hidden endpoint (see Crypto): an empty placeholder, no value is given.
 */
public class KeyParts {
    public static final String PART_A = "";
}
