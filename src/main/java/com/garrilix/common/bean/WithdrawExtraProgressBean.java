package com.garrilix.common.bean;

/** One row of the extra-video withdraw: its text and status (0 to come, 1 current, 2 watched). */
public class WithdrawExtraProgressBean {
    private String text;
    private int status;

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
}
