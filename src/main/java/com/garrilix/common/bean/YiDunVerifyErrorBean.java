package com.garrilix.common.bean;

import com.google.gson.annotations.SerializedName;

/** A failed captcha: whether the tries are used up, and the text to show. */
public class YiDunVerifyErrorBean {
    @SerializedName("captcha_verify_out")
    private boolean captchaVerifyOut;
    @SerializedName("captcha_verify_out_text")
    private String captchaVerifyOutText;

    public boolean isCaptchaVerifyOut() {
        return captchaVerifyOut;
    }

    public String getCaptchaVerifyOutText() {
        return captchaVerifyOutText;
    }
}
