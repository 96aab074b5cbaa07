/*
 * Read-only holder for ten text values, each paired with a boolean flag read through an is-getter,
 * such as ok with sok. The class has no setters or constructor, so nothing in it assigns the
 * fields, and any field left unset reads as null or false.
 */
package com.zenrovo.sdk.model;

/**
 * 授权状态的提示信息配置表：每种状态一条提示文字，及是否显示给用户
 */
public class MtToast {
    private String s, t, ok, ip, ik, in, it, iak, im, lv;
    private boolean ss, st, sok, sip, sik, sin, sit, siak, sim, slv;

    public String getS() { return s; }
    public boolean isSs() { return ss; }
    public String getT() { return t; }
    public boolean isSt() { return st; }
    public String getOk() { return ok; }
    public boolean isSok() { return sok; }
    public String getIp() { return ip; }
    public boolean isSip() { return sip; }
    public String getIk() { return ik; }
    public boolean isSik() { return sik; }
    public String getIn() { return in; }
    public boolean isSin() { return sin; }
    public String getIt() { return it; }
    public boolean isSit() { return sit; }
    public String getIak() { return iak; }
    public boolean isSiak() { return siak; }
    public String getIm() { return im; }
    public boolean isSim() { return sim; }
    public String getLv() { return lv; }
    public boolean isSlv() { return slv; }
}
