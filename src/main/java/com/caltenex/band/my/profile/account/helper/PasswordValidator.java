/*
 * The account password rule (password_rule_hint): 8 to 20 characters without spaces, holding at
 * least one letter and one digit.
 */
package com.caltenex.band.my.profile.account.helper;

public final class PasswordValidator {
    private PasswordValidator() {
    }

    public static boolean isValid(String password) {
        return password != null
                && password.matches("\\S{8,20}")
                && password.matches(".*[A-Za-z].*")
                && password.matches(".*[0-9].*");
    }
}
