/*
 * Declares one public String constant, PART_B, and nothing else.
 */
package unnamed;

/**
 * A piece of the hidden endpoint (see Crypto): an empty placeholder, no value is given.
 */
public class NumericKeys {
    public static final String PART_B = "";
}
