package com.garrilix.common.bean.tx;

/**
 * The extra-video withdraw task: the videos it asks (needNum) and those watched (finishNum), its
 * money, icon and withdraw id, the checks it asks and the user's bound accounts.
 */
public class EwjlBean {
    private Integer needNum;
    private Integer finishNum;
    private String withdrawId;
    private String captchaId;
    private boolean isVerifyCaptcha;
    private boolean isVerifyPhone;
    private Float money;
    private String type;
    private String verifyMode;
    private String icon;
    private Boolean bind_zfb;
    private Boolean bind_wx;

    public Integer getNeedNum() { return needNum; }
    public Integer getFinishNum() { return finishNum; }
    public void setFinishNum(Integer finishNum) { this.finishNum = finishNum; }
    public String getWithdrawId() { return withdrawId; }
    public String getCaptchaId() { return captchaId; }
    public boolean isVerifyCaptcha() { return isVerifyCaptcha; }
    public boolean isVerifyPhone() { return isVerifyPhone; }
    public Float getMoney() { return money; }
    public String getType() { return type; }
    public String getVerifyMode() { return verifyMode; }
    public String getIcon() { return icon; }
    public Boolean getBind_zfb() { return bind_zfb; }
    public Boolean getBind_wx() { return bind_wx; }
}
