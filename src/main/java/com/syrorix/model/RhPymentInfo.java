/*
 * Carries the fields of one accepted pay order, all as strings, with getters for only some of
 * them. Setters store each value as given, with no trimming, parsing or checks. Any field not set
 * stays null, and an empty string stays empty. So whoever reads the order must check values such
 * as the amount.
 */
package com.syrorix.model;

/**
 * A pay order as the fusion server accepted it, handed to the channel pay.
 */
public class RhPymentInfo {

    private String payself;
    private String uid;
    private String billno;
    private String agent;
    /**
     * Kept as text, so a value such as "6.5" or "" is stored unchanged, and nothing here checks
     * that it is a whole number.
     */
    private String amount;
    private String extrainfo;
    private String istest;
    private String roleid;
    private String rolelevel;
    private String rolename;
    private String serverid;
    private String subject;
    private String purl;

    public String getPayself() {
        return payself;
    }

    public void setPayself(String payself) {
        this.payself = payself;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getBillno() {
        return billno;
    }

    public void setBillno(String billno) {
        this.billno = billno;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getExtrainfo() {
        return extrainfo;
    }

    public void setExtrainfo(String extrainfo) {
        this.extrainfo = extrainfo;
    }

    public void setIstest(String istest) {
        this.istest = istest;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public void setRolelevel(String rolelevel) {
        this.rolelevel = rolelevel;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public void setServerid(String serverid) {
        this.serverid = serverid;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setPurl(String purl) {
        this.purl = purl;
    }
}
