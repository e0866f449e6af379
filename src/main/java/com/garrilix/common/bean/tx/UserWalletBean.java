/*
 * A plain holder for the older wallet's data, with a getter for every field. Only the WeChat-bound
 * flag and the captcha lockout flag and text have setters, so the page can change just those after
 * the object is filled.
 */
package com.garrilix.common.bean.tx;

/** The older wallet: the balance, the normal amounts and the level tiers, and the checks it runs. */
public class UserWalletBean {
    private double money;
    private UserWalletItemBean normal_withdraw;
    private UserWalletItemBean level_withdraw;
    private boolean bind_wx;
    /**
     * Read together with captcha_verify_out_text, which is the text that goes with this state.
     */
    private boolean captcha_verify_out;
    private String captcha_verify_out_text;
    /** 2: withdrawing is blocked for this account. */
    private int status;
    private String withdraw_rule_url;
    private String zysm;

    public double getMoney() {
        return money;
    }

    public UserWalletItemBean getNormal_withdraw() {
        return normal_withdraw;
    }

    public UserWalletItemBean getLevel_withdraw() {
        return level_withdraw;
    }

    public boolean isBind_wx() {
        return bind_wx;
    }

    public void setBind_wx(boolean bind_wx) {
        this.bind_wx = bind_wx;
    }

    public boolean isCaptcha_verify_out() {
        return captcha_verify_out;
    }

    public void setCaptcha_verify_out(boolean captcha_verify_out) {
        this.captcha_verify_out = captcha_verify_out;
    }

    public String getCaptcha_verify_out_text() {
        return captcha_verify_out_text;
    }

    public void setCaptcha_verify_out_text(String captcha_verify_out_text) {
        this.captcha_verify_out_text = captcha_verify_out_text;
    }

    /**
     * Returns 0 when the field was never set, which differs from the blocked value 2.
     */
    public int getStatus() {
        return status;
    }

    public String getWithdraw_rule_url() {
        return withdraw_rule_url;
    }

    public String getZysm() {
        return zysm;
    }
}
