package com.garrilix.common.bean.tx;

/**
 * One amount of the withdraw sheet: its money and id, "random" for the day's random amount (locked
 * until its video, jhjiesuo; or until sign-in, qdjiesuo), the videos it asks today (needVideo) and
 * those watched (dayVideo), and the checks it asks: captcha, phone (0 = none), a big amount.
 */
public class WithdrawNoteRuleBean {
    private String type;
    private Double money;
    private Integer withdrawId;
    private Boolean jhjiesuo;
    private Boolean qdjiesuo;
    private Integer needVideo;
    private Integer dayVideo;
    private boolean verifyCaptcha;
    private Integer verifyPhone;
    private boolean isBig;
    private String captchaId;
    private String verifyMode;
    private boolean select;

    public String getType() { return type; }
    public Double getMoney() { return money; }
    public void setMoney(Double money) { this.money = money; }
    public Integer getWithdrawId() { return withdrawId; }
    public Boolean getJhjiesuo() { return jhjiesuo; }
    public Boolean getQdjiesuo() { return qdjiesuo; }
    public void setQdjiesuo(Boolean qdjiesuo) { this.qdjiesuo = qdjiesuo; }
    public Integer getNeedVideo() { return needVideo; }
    public Integer getDayVideo() { return dayVideo; }
    public boolean isVerifyCaptcha() { return verifyCaptcha; }
    public void setVerifyCaptcha(boolean verifyCaptcha) { this.verifyCaptcha = verifyCaptcha; }
    public Integer isVerifyPhone() { return verifyPhone; }
    public void setVerifyPhone(Integer verifyPhone) { this.verifyPhone = verifyPhone; }
    public boolean isBig() { return isBig; }
    public String getCaptchaId() { return captchaId; }
    public String getVerifyMode() { return verifyMode; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}
