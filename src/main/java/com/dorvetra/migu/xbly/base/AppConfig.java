package com.dorvetra.migu.xbly.base;

/**
 * Pay mode given by the check-in: whether series are paid for separately.
 */
public class AppConfig {
    private static final AppConfig instance = new AppConfig();

    private boolean separatelyPay;

    public static AppConfig getInstance() {
        return instance;
    }

    public void setSeparatelyPay(boolean separatelyPay) {
        this.separatelyPay = separatelyPay;
    }
}
