/*
 * Maps a fixed set of account and membership conversion events to logging metadata and forwards
 * them to PageLogger. Each Event constant carries a name, a page, an element and a readable label.
 * log hands those four strings to PageLogger.logElementEvent in that order. Only the constant's
 * fixed strings are passed, so no per-user value travels with an event.
 */
package com.caltenex.band.my.profile.account.helper;

import com.dravelio.dafit.module.common.utils.PageLogger;

/**
 * 账号与会员转化事件：保留关键元数据，不记录邮箱、手机号或验证码。
 */
public final class AccountPremiumTrack {

    private AccountPremiumTrack() {
    }

    public static void log(Event event) {
        PageLogger.logElementEvent(event.name, event.page, event.element, event.label);
    }

    /**
     * Four constants share the "dafit_vip" page, and register and login each have their own page.
     * A new event must supply all four strings.
     */
    public enum Event {
        VIP_ENTRY("click_vip_entry", "dafit_vip", "vip_entry",
                "\u70b9\u51fb Da Fit VIP \u4f1a\u5458\u5165\u53e3"),
        VIP_PLAN("click_vip_plan", "dafit_vip", "vip_plan",
                "\u70b9\u51fb\u4f1a\u5458\u5957\u9910"),
        VIP_SUBSCRIBE("click_vip_subscribe", "dafit_vip", "vip_subscribe_btn",
                "\u70b9\u51fb\u4f1a\u5458\u5f00\u901a\u6309\u94ae"),
        VIP_SUCCESS("vip_subscribe_success", "dafit_vip", "vip_subscribe_success",
                "\u4f1a\u5458\u8ba2\u9605\u6210\u529f"),
        REGISTER_SUCCESS("account_register_success", "account_register", "account_register_success",
                "\u6ce8\u518c\u6210\u529f"),
        LOGIN_SUCCESS("account_login_success", "account_login", "account_login_success",
                "\u767b\u5f55\u6210\u529f");

        final String name;
        final String page;
        final String element;
        final String label;

        Event(String name, String page, String element, String label) {
            this.name = name;
            this.page = page;
            this.element = element;
            this.label = label;
        }
    }
}
