/*
 * Pairs each behavior trigger with a string value, which fromValue matches, and a Chinese label.
 * The string value, not the constant name, is the key for lookups.
 */
package com.garnolio.fj.data.model

enum class BehaviorTrigger(val value: String, val desc: String) {
    GAME_APP_START("gameAppStart", "APP 启动"),
    /**
     * The value does not follow the constant name, so code must look this constant up by
     * "gameAppEnd" and not by "gameAppExit".
     */
    GAME_APP_EXIT("gameAppEnd", "APP 关闭"),
    GAME_ADS_FRONT_SHOW("gameAdaFrontShow", "进入前置广告页"),
    GAME_APP_ERROR("gameAppError", "应用崩溃"),
    PRE_URL_JUMP("preUrlJump", "跳转三要素一致的链接"),
    HOME_SEARCH_CLICK("homeSearchClick", "首页-搜索点击"),
    HOME_SIGN_CLICK("homeSignClick", "首页_签到点击"),
    GAME_HOME_BANNER_CLICK("gameHomeBannerClick", "首页_Banner 点击"),
    HOME_GAME_CLICK("homeGameClick", "首页_游戏点击"),
    CLASS_CHANGE_TAB("classChangeTab", "游戏页_分类切换"),
    MINE_VIP_OPEN_CLICK("mineOpenClick", "我的页_VIP 开通点击"),
    VIP_OPEN_CLICK("vipOpenClick", "会员页_支付点击"),
    VIP_PAY_SUCCESS("vipPaySuccess", "支付_成功"),
    VIP_PAY_FAIL("vipPayFail", "支付_失败"),
    TIME_RECEIVE("timeReceive", "时长_领取"),
    GAME_SHOW_HOME("gameShowHome", "展示首页"),
    GAME_SHOW_SEARCH("gameShowSearch", "展示搜索页");

    companion object {
        /**
         * Scans the entries in declaration order and returns the first exact, case-sensitive
         * match. Any unknown string, such as "GAME_APP_START", returns null.
         */
        fun fromValue(value: String): BehaviorTrigger? = entries.find { it.value == value }
    }
}
