package com.vellalor.sdk.util;

import com.vellalor.sdk.mvp.presenter2.account.UserPresenter;

public class CheckUtils {
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    /** a mainland mobile number: 11 digits starting with 1 */
    public static boolean isPhone(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /** 6 to 15 characters, the rule of UserPresenter and the login form */
    public static boolean isPassword(String password) {
        return password != null && password.length() >= UserPresenter.MIN_PWD_SIZE && password.length() <= UserPresenter.MAX_PWD_SIZE;
    }

    /** an 18-character resident ID number whose last character is the right check code */
    public static boolean isIDNumber(String id) {
        if (id == null || !id.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK_CODES.charAt(sum % 11);
    }
}
