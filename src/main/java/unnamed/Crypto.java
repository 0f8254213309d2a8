/*
 * decrypt ignores both of its arguments and always throws the checked GeneralSecurityException, so
 * a caller must catch or declare it and never gets a string back.
 */
package unnamed;

import java.security.GeneralSecurityException;

/**
 * Decoder of the hidden wallpaper-list endpoint. The endpoint stays hidden: this decoder refuses
 * every input, so MainActivity's fetch goes out without an address and ends in its error listener.
 */
public class Crypto {
    public static String decrypt(String data, String key) throws GeneralSecurityException {
        throw new GeneralSecurityException("The endpoint is hidden and is not decoded");
    }
}
