package com.garrilix.common.bean.tx;

import java.util.List;

/** One section of the older wallet: its title, its description and its withdraw rules. */
public class UserWalletItemBean {
    private String title;
    private String desc;
    private List<UserWalletRuleListBean> rule_list;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public List<UserWalletRuleListBean> getRule_list() {
        return rule_list;
    }
}
