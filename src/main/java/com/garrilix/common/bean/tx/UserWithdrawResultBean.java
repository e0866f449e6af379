package com.garrilix.common.bean.tx;

/** The older wallet's withdraw answer: prepay "1" asks for step 2; risk 2 blocks; contact_tips 1 tells it went through. */
public class UserWithdrawResultBean {
    private String prepay;
    private int risk;
    private String risk_tips;
    private int contact_tips;

    public String getPrepay() {
        return prepay;
    }

    public int getRisk() {
        return risk;
    }

    public String getRisk_tips() {
        return risk_tips;
    }

    public int getContact_tips() {
        return contact_tips;
    }
}
