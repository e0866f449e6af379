package com.garrilix.common.bean;

/**
 * The red-envelope withdraw the server offers: amount, record and type, which accounts are bound, and
 * which checks (captcha, phone) it still asks for.
 */
public class RedWithdrawInfoBean {
    private String money;
    private String tid;
    private String type;
    private boolean zf;
    private boolean wx;
    private boolean verifyCaptcha;
    private boolean verifyPhone;
    private String captchaId;
    private String verifyMode;

    public String getMoney() { return money; }
    public String getTid() { return tid; }
    public String getType() { return type; }
    public boolean isZf() { return zf; }
    public void setZf(boolean zf) { this.zf = zf; }
    public boolean isWx() { return wx; }
    public void setWx(boolean wx) { this.wx = wx; }
    public boolean isVerifyCaptcha() { return verifyCaptcha; }
    public void setVerifyCaptcha(boolean verifyCaptcha) { this.verifyCaptcha = verifyCaptcha; }
    public boolean isVerifyPhone() { return verifyPhone; }
    public void setVerifyPhone(boolean verifyPhone) { this.verifyPhone = verifyPhone; }
    public String getCaptchaId() { return captchaId; }
    public String getVerifyMode() { return verifyMode; }
}
