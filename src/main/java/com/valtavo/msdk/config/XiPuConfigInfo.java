/*
 * Holds the server endpoints as static strings, each formed by appending a relative path to
 * baseUrl, so every request shares one host prefix. Because the paths carry no leading slash, the
 * base must end with a slash for the joins to form valid paths; the default base ends in /v1/, so
 * adding user/login gives a path ending /v1/user/login. The enum names the kinds of user callback
 * as plain constants.
 */
package com.valtavo.msdk.config;

public class XiPuConfigInfo {

    /**
     * The URL constants below are built from this value when the class initialises. Reassigning
     * baseUrl later does not change them; set the system property xp.base_url before that instead.
     */
    public static String baseUrl = System.getProperty("xp.base_url", "https://api.sdkhost.example/v1/");

    /**
     * Four constants distinguishing user-callback kinds by name; their declaration order fixes
     * their ordinal values.
     */
    public enum USERCALLBACK_TYPE {
        USERCALLBACK_BIND_IDENTITY,
        USERCALLBACK_BIND_PHONE,
        USERCALLBACK_UPGRADEUSER,
        USERCALLBACK_ANNOUNCEMENT
    }

    /**
     * A base without a trailing slash would glue segments together, for example a base ending /v1
     * would give /v1privacy_policy/config.
     */
    public static final String PRIVACY_POLICY_URL = baseUrl + "privacy_policy/config";
    public static final String LOGIN_URL = baseUrl + "user/login";
    public static final String REGISTER_URL = baseUrl + "user/register";
    public static final String PHONE_REGISTER_URL = baseUrl + "user/phone_register";
    public static final String CONTACT_URL = baseUrl + "user/contact";
    public static final String SEND_VERIFY_CODE_URL = baseUrl + "user/send_verifycode";
    public static final String FORGOT_PASSWORD_URL = baseUrl + "user/forgot_password";
    public static final String FORGOT_MODIFY_PWD_URL = baseUrl + "user/forgot_modifypwd";
    public static final String MODIFY_PASSWORD_URL = baseUrl + "user/modify_password";
    public static final String BIND_PHONE_URL = baseUrl + "user/bind_phone";
    public static final String IDENTITY_STATUS_URL = baseUrl + "user/identity_status";
    public static final String IDENTITY_URL = baseUrl + "user/identity";
    public static final String ANONYMOUS_ACCOUNT_URL = baseUrl + "user/anonymous_account";
    public static final String CREATE_ROLE_URL = baseUrl + "user/create_role";
    public static final String ROLE_LOGIN_URL = baseUrl + "user/role_login";
    public static final String ROLE_UPGRADE_URL = baseUrl + "user/role_upgrade";
    public static final String MODIFY_USERNAME_URL = baseUrl + "user/modify_username";
    /**
     * Device endpoints share the same base as the user ones; CHECK_ACTIVATE_URL below sits under
     * the same device path.
     */
    public static final String ACTIVATE_DEVICE_URL = baseUrl + "device/activate";
    public static final String AGREEMENT_URL = baseUrl + "agreement";
    public static final String GET_BALANCE_URL = baseUrl + "user/get_balance";
    public static final String PAY_TRADES_URL = baseUrl + "pay/trades";
    /**
     * H5 payment uses separate make-order and query-order endpoints under the h5pay path.
     */
    public static final String H5_MAKE_ORDER_URL = baseUrl + "h5pay/make_order";
    public static final String H5_QUERY_ORDER_URL = baseUrl + "h5pay/query_order";
    public static final String GET_USERNAME_URL = baseUrl + "user/get_username";
    public static final String APP_CONFIG_URL = baseUrl + "app/config";
    public static final String APP_UPGRADE_URL = baseUrl + "app/upgrade";
    public static final String USERCENTER_START_PAGE_URL = baseUrl + "usercenter/start_page";
    /**
     * Lives under red/usercenter and is distinct from MODIFY_PASSWORD_URL, although both end in
     * modify_password.
     */
    public static final String RED_MODIFY_PASSWORD_URL = baseUrl + "red/usercenter/modify_password";
    public static final String CHECK_ACTIVATE_URL = baseUrl + "device/check_activate";

    /**
     * Reporting endpoints grouped under hio/report, one each for activation, login and payment.
     */
    public static final String HIO_REPORT_ACTIVATE_URL = baseUrl + "hio/report/activate";
    public static final String HIO_REPORT_LOGIN_URL = baseUrl + "hio/report/login";
    public static final String HIO_REPORT_PAY_URL = baseUrl + "hio/report/pay";
}
