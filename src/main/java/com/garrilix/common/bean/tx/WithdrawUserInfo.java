package com.garrilix.common.bean.tx;

import java.util.List;

/**
 * The withdraw sheet's user: the balance, the amounts, which refresh this answers ("userInfo" or
 * "random"), the bound accounts, the account status ("2" may not withdraw), the videos left today,
 * the captcha lockout, the verification notice and the rule page.
 */
public class WithdrawUserInfo {
    private Double money;
    private List<WithdrawNoteRuleBean> withdrawNoteRules;
    private String refreshType;
    private String uname;
    private Boolean bindWx;
    private Boolean bindZfb;
    private String status;
    private Integer yundong_red_remain;
    private Boolean captchaVerifyOut;
    private String captchaVerifyOutText;
    private String yzsm;
    private String txguizeUrl;

    public Double getMoney() { return money; }
    public List<WithdrawNoteRuleBean> getWithdrawNoteRules() { return withdrawNoteRules; }
    public String getRefreshType() { return refreshType; }
    public void setUname(String uname) { this.uname = uname; }
    public Boolean getBindWx() { return bindWx; }
    public void setBindWx(Boolean bindWx) { this.bindWx = bindWx; }
    public Boolean getBindZfb() { return bindZfb; }
    public void setBindZfb(Boolean bindZfb) { this.bindZfb = bindZfb; }
    public String getStatus() { return status; }
    public Integer getYundong_red_remain() { return yundong_red_remain; }
    public Boolean getCaptchaVerifyOut() { return captchaVerifyOut; }
    public String getCaptchaVerifyOutText() { return captchaVerifyOutText; }
    public String getYzsm() { return yzsm; }
    public String getTxguizeUrl() { return txguizeUrl; }
}
