package app.util.regex;

import java.util.regex.Pattern;

/**
 * Input format checks.
 */
public class RegexUtils {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /** True for a mainland mobile number: 11 digits, starting 13-19. */
    public static boolean isPhoneNumber(String input) {
        return input != null && PHONE.matcher(input).matches();
    }
}
