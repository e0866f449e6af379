/*
 * One withdraw rule row of the older wallet, read through getters. Setters exist only for the
 * captcha flag, the phone-check value, the withdraw status and the page-side selection, so these
 * are the only fields that change after loading.
 */
package com.garrilix.common.bean.tx;

/**
 * One withdraw rule of the older wallet. withdraw_status: 1 to do, 2 ready, 3 withdrawn, 4 failed,
 * 5 transferring. select is the page's own choice in the amount grid.
 */
public class UserWalletRuleListBean {
    private String withdraw_id;
    private double money;
    private boolean is_verify_captcha;
    private boolean is_big;
    /**
     * An int, unlike the boolean captcha flag beside it.
     */
    private int is_verify_phone;
    private String captcha_id;
    private String verify_mode;
    /**
     * Stays 0, outside the documented 1 to 5, when the field was never set.
     */
    private int withdraw_status;
    private String withdraw_error_msg;
    private int level;
    private int user_level;
    private String describe;
    /**
     * Transient, so serialization that honours the modifier skips it. It starts false in every new
     * object, and only setSelect changes it.
     */
    private transient boolean select;

    public String getWithdraw_id() {
        return withdraw_id;
    }

    public double getMoney() {
        return money;
    }

    public boolean isIs_verify_captcha() {
        return is_verify_captcha;
    }

    public void setIs_verify_captcha(boolean is_verify_captcha) {
        this.is_verify_captcha = is_verify_captcha;
    }

    public boolean isIs_big() {
        return is_big;
    }

    public int getIs_verify_phone() {
        return is_verify_phone;
    }

    public void setIs_verify_phone(int is_verify_phone) {
        this.is_verify_phone = is_verify_phone;
    }

    public String getCaptcha_id() {
        return captcha_id;
    }

    public String getVerify_mode() {
        return verify_mode;
    }

    public int getWithdraw_status() {
        return withdraw_status;
    }

    /**
     * Lets the page move the rule to another status locally, without building a new object.
     */
    public void setWithdraw_status(int withdraw_status) {
        this.withdraw_status = withdraw_status;
    }

    public String getWithdraw_error_msg() {
        return withdraw_error_msg;
    }

    public int getLevel() {
        return level;
    }

    public int getUser_level() {
        return user_level;
    }

    public String getDescribe() {
        return describe;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Each rule keeps its own flag, so nothing here stops several rules from being selected at
     * once.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
