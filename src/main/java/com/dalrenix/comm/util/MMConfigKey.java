/*
 * Shared enums that name screens, buttons, template codes and events. Enums declared in an
 * interface are implicitly public and static, so any class can use them as
 * MMConfigKey.kOrderItemType.pay, and implementing classes can drop the prefix. Two enums carry a
 * string per constant: a platform key, or a sub-path for a web page.
 */
package com.dalrenix.comm.util;

/**
 * 全局 key 定义：界面、按钮、模板等类型（实现本接口的类可直接使用这些枚举）
 */
public interface MMConfigKey {

    /** Fragment 标题栏类型（BaseFragment.windowTitleInit） */
    enum kWindowTitleType {
        title,                  // 只有标题
        titleAndRightButton,    // 标题 + 右按钮
        normal,                 // 标题 + 返回
        normalAddRightButton    // 标题 + 返回 + 右按钮
    }

    /** 主界面子视图点击事件 */
    enum kMainFragmentType {
        /**
         * Constants are kept in alphabetical order; each names a sub-view click.
         */
        close, edit, filter, message, request, right, search
    }

    /** 首页模板类型（接口返回的模板 code） */
    enum kHomeFragmentType {
        /**
         * Constant names are written in the server's spelling, so valueOf(name) only matches a
         * code that is exactly one of these.
         */
        m_banner,
        m_nav_s1,
        m_nav_s2,
        m_ad_s1,
        m_ad_design_s1,
        m_blank_line,
        m_local_store_s1,
        m_goods_promotion,
        m_goods_floor_s3,
        goods_floor,
        goods_floor_title_s1,
        goods_floor_title_s2
    }

    /** 首页商品模板的子类型 */
    enum kHomeFragmentSubType {
        /**
         * Compared against keys in a list, such as goods_1 or goods_2.
         */
        goods_1, goods_2
    }

    /** 购物车列表事件 */
    enum kCartExpandableType {
        /**
         * These names are used as they stand; valueOf must use the same spelling.
         */
        grounp, child, check, add, miuns, delete
    }

    /** 商品详情事件 */
    enum kDetailViewType {
        close, option, addcart, directBuy, fullImage, coupons_close, pullUPToImageText
    }

    /** 确认订单选择项 */
    enum kDetailRadioGroupType {
        delivery_time, invoice_type, app_bonus, shop_bonus, shop_delivery_type
    }

    /** 地址选择事件 */
    enum kAddressViewType {
        close
    }

    /** 图片事件 */
    enum kImageViewType {
        open
    }

    /** 订单按钮类型 */
    enum kOrderItemType {
        pay,            // 付款
        cancel,         // 取消订单
        confirm,        // 确认收货
        delete,         // 删除订单
        urge_delivery,  // 催发货
        query,          // 查看物流
        delay,          // 延长收货
        comment,        // 评价
        complaint,      // 投诉
        goods,          // 商品
        install         // 安装服务
    }

    /** 第三方登录平台 */
    enum kLoginPlatformType {
        wechat("Wechat"),
        qq("QQ"),
        weibo("SinaWeibo");

        /**
         * Fixed per constant in the constructor; there is no setter.
         */
        private final String platformKey;

        kLoginPlatformType(String platformKey) {
            this.platformKey = platformKey;
        }

        /** ShareSDK 平台名 */
        public String getPlatformKey() {
            return platformKey;
        }
    }

    /** H5 页面（相对 URL_BASE_WEBVIEW_HOST 的地址） */
    enum kBaseWebUrlType {
        /**
         * Each constant holds a path that starts with "/"; subUrl() returns it unchanged.
         */
        user_team("/member/home/team.html"),
        user_capital("/member/account/index.html"),
        web_integral("/member/points/index.html"),
        coupon_center("/activity/bonus/center.html"),
        invitation_shop("/distributor/invite-shop.html"),
        to_join("/member/account/join.html"),
        to_join_desgin("/member/account/design.html"),
        message_settings("/member/message/setting.html"),
        user_authentication("/member/account/authentication.html"),
        personnel_create("/services/personnel/create.html"),
        services_index("/services/my-services/index.html"),
        services_apply("/services/services-apply/index.html"),
        services_apply_list("/services/services-apply/list.html"),
        services_create("/services/my-services/create.html"),
        look_services_create("/services/my-services/view.html"),
        /**
         * Ends with "?id=" so the caller appends the shop id directly; the other paths have no
         * query.
         */
        shophome("/shop/index.html?id=");

        private final String subUrl;

        kBaseWebUrlType(String subUrl) {
            this.subUrl = subUrl;
        }

        public String subUrl() {
            return subUrl;
        }

        /** 预约安装服务 */
        public String servicesCreateSubUrl(String orderSn, int skuId) {
            // Example: services_create with ("A1", 5) gives
            // "/services/my-services/create.html?order_sn=A1&sku_id=5". orderSn is added as is,
            // with no encoding. The method exists on every constant, but it builds sensible output
            // only where subUrl has no "?".
            return subUrl + "?order_sn=" + orderSn + "&sku_id=" + skuId;
        }

        /** 查看安装服务 */
        public String lookServicesCreateSubUrl(int type) {
            // Example: look_services_create with 2 gives "/services/my-services/view.html?type=2".
            return subUrl + "?type=" + type;
        }
    }
}
