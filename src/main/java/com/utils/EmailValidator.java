/*
 * Tells whether a string looks like an email address by matching the whole of it; null gives
 * false, and a domain with no dot-and-letters ending fails.
 */
package com.utils;

import java.util.regex.Pattern;

/**
 * <h4>EmailValidator</h4>
 * <p>Checks the form of an email address</p>
 */
public class EmailValidator {

    private static final Pattern EMAIL_PATTERN = Pattern.compile("^[_A-Za-z0-9-+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");

    public boolean validate(String strEmail) {
        return strEmail != null && EMAIL_PATTERN.matcher(strEmail).matches();
    }
}
