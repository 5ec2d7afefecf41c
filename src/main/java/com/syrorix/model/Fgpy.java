/*
 * Holds one pay-order answer: a boolean result, a message and the strings payself, uid, orderid
 * and purl, each behind a plain getter and setter. Nothing is checked or converted, so a field
 * never set reads as null, and result as false.
 */
package com.syrorix.model;

/**
 * The fusion server's answer to a pay order.
 */
public class Fgpy {

    /**
     * Java's default for a boolean field is false, so an answer whose result was never set reads
     * as a failure.
     */
    private boolean result;
    private String msg;
    private String payself;
    private String uid;
    private String orderid;
    private String purl;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getPayself() {
        return payself;
    }

    public void setPayself(String payself) {
        this.payself = payself;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getPurl() {
        return purl;
    }

    public void setPurl(String purl) {
        this.purl = purl;
    }
}
