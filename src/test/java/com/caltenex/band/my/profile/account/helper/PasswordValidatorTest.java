/*
 * Checks the password rule at its edges: 8 and 20 characters pass, 7 and 21 fail, letters only and
 * digits only fail, a space fails, and null returns false instead of throwing.
 */
package com.caltenex.band.my.profile.account.helper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PasswordValidatorTest {

    @Test
    public void needsEightToTwentyLettersAndDigitsWithoutSpaces() {
        assertTrue(PasswordValidator.isValid("abcd1234"));
        assertTrue(PasswordValidator.isValid("a1234567890123456789"));
        assertFalse(PasswordValidator.isValid("abc1234"));
        assertFalse(PasswordValidator.isValid("a12345678901234567890"));
        assertFalse(PasswordValidator.isValid("abcdefgh"));
        assertFalse(PasswordValidator.isValid("12345678"));
        assertFalse(PasswordValidator.isValid("abcd 1234"));
        assertFalse(PasswordValidator.isValid(null));
    }
}
