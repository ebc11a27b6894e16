/*
 * Holds a result object built from plain getter/setter beans: one OrderBean, a list of best-time
 * strings, a list of ShopOrdersBean entries that each nest a ShopInfoBean and its GoodsBean list,
 * and a list of GoodsLimitSub entries. No method computes anything. Each setter stores the
 * reference it is given and each getter returns it unchanged, so lists are shared with whoever set
 * them rather than copied. Money figures come in pairs of an int field and a String field with a
 * _format suffix, and nothing here ties the two together. The nested classes are static, so each
 * can be built on its own and attached through its parent's setter.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

import java.util.List;

/**
 * Adds four fields and their accessors to BaseResult, whose own members are inherited as they are.
 */
public class NewFlowCheckoutNewResult  extends BaseResult {

    /**
     * Null until setOrder is called, since nothing here creates a default OrderBean; a caller
     * reading getOrder has to handle null.
     */
    private OrderBean order;
    /**
     * Kept as List<String>, while NewFlowCheckoutResult holds a field of the same name as
     * String[], so moving data between the two classes needs a conversion.
     */
    private List<String> bestTimeList;
    /**
     * Holds one ShopOrdersBean per entry and is stored by reference, so later changes through the
     * caller's list also show up here.
     */
    private List<ShopOrdersBean> shopOrders;
    /**
     * Uses the same element type as NewFlowCheckoutResult.limit; no method here reads it, whereas
     * that class joins the names into a notice text.
     */
    private List<GoodsLimitSub> limit;

    /**
     * Returns the stored reference itself, not a copy, and every other getter in this file does
     * the same.
     */
    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public List<String> getBestTimeList() {
        return bestTimeList;
    }

    public void setBestTimeList(List<String> bestTimeList) {
        this.bestTimeList = bestTimeList;
    }

    public List<ShopOrdersBean> getShopOrders() {
        return shopOrders;
    }

    public void setShopOrders(List<ShopOrdersBean> shopOrders) {
        this.shopOrders = shopOrders;
    }

    public List<GoodsLimitSub> getLimit() {
        return limit;
    }

    public void setLimit(List<GoodsLimitSub> limit) {
        this.limit = limit;
    }

    /**
     * Holds order-wide figures and settings. Each money amount appears twice, as an int field and
     * as a String with the _format suffix; the setters assign them separately, so a caller that
     * changes one has to set the other as well to keep them in agreement.
     */
    public static class OrderBean {

        /**
         * storeId, cashierId and bonusId are primitive ints, so they read as 0 when never set, and
         * that cannot be told apart from an explicit 0.
         */
        private int storeId;
        private int cashierId;
        /**
         * bonusId and the later bonus_id are two independent fields with their own accessors, and
         * setting one leaves the other unchanged.
         */
        private int bonusId;
        /**
         * Typed as Object, so a reader has to cast or inspect it; NewFlowCheckoutOrderModel types
         * its address as CommodityDetailAddressModel.
         */
        private Object address;
        /**
         * Amounts are ints in this class, so a fractional value can only travel in the matching
         * _format string; NewFlowCheckoutOrderModel holds user_discount_amount and full_cut_amount
         * as double.
         */
        private int bonus_amount;
        private String bonus_amount_format;
        private int user_discount_amount;
        private String user_discount_amount_format;
        private int full_cut_amount;
        private String full_cut_amount_format;
        /**
         * This is separate from bonusId; see the note on that field.
         */
        private int bonus_id;
        private int money_pay;
        private String money_pay_format;
        /**
         * goods_amount, order_amount, shipping_amount, express_amount and shop_bonus_amount also
         * exist in ShopOrdersBean, and nothing here sums the shop values into these order-level
         * fields.
         */
        private int goods_amount;
        private String goods_amount_format;
        private int order_amount;
        private String order_amount_format;
        private int shipping_amount;
        private String shipping_amount_format;
        private int express_amount;
        private String express_amount_format;
        private int shop_bonus_amount;
        private String shop_bonus_amount_format;
        /**
         * Exists only at order level, because ShopOrdersBean has no total_bonus_amount.
         */
        private int total_bonus_amount;
        private String total_bonus_amount_format;
        /**
         * Is a plain name string with no amount attached, and ShopOrdersBean carries its own
         * bonus_name.
         */
        private String bonus_name;
        /**
         * is_invoice, invoice_type and invoice_is_company are ints that default to 0, and no
         * method here limits them to any set of values.
         */
        private int is_invoice;
        private int invoice_type;
        private int invoice_is_company;
        /**
         * The invoice strings stay null unless set, and nothing clears them or checks them when
         * is_invoice changes.
         */
        private String invoice_title;
        private String invoice_content;
        private String invoice_number;
        private String invoice_mobile;
        private String invoice_email;
        /**
         * Holds a single value apart from the outer bestTimeList, and nothing here checks that it
         * is one of that list's entries.
         */
        private String orderBestTime;
        /**
         * Its wildcard element type means elements read back only as Object, and setBonusList
         * accepts a list of any element type.
         */
        private List<?> bonusList;

        public String getOrderBestTime() {
            return orderBestTime;
        }

        public void setOrderBestTime(String orderBestTime) {
            this.orderBestTime = orderBestTime;
        }

        public int getStoreId() {
            return storeId;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public int getCashierId() {
            return cashierId;
        }

        public void setCashierId(int cashierId) {
            this.cashierId = cashierId;
        }

        public int getBonusId() {
            return bonusId;
        }

        public void setBonusId(int bonusId) {
            this.bonusId = bonusId;
        }

        /**
         * Returns whatever was set with no cast, so the caller decides its actual type.
         */
        public Object getAddress() {
            return address;
        }

        public void setAddress(Object address) {
            this.address = address;
        }

        public int getBonus_amount() {
            return bonus_amount;
        }

        public void setBonus_amount(int bonus_amount) {
            this.bonus_amount = bonus_amount;
        }

        public String getBonus_amount_format() {
            return bonus_amount_format;
        }

        public void setBonus_amount_format(String bonus_amount_format) {
            this.bonus_amount_format = bonus_amount_format;
        }

        public int getUser_discount_amount() {
            return user_discount_amount;
        }

        public void setUser_discount_amount(int user_discount_amount) {
            this.user_discount_amount = user_discount_amount;
        }

        public String getUser_discount_amount_format() {
            return user_discount_amount_format;
        }

        public void setUser_discount_amount_format(String user_discount_amount_format) {
            this.user_discount_amount_format = user_discount_amount_format;
        }

        public int getFull_cut_amount() {
            return full_cut_amount;
        }

        public void setFull_cut_amount(int full_cut_amount) {
            this.full_cut_amount = full_cut_amount;
        }

        public String getFull_cut_amount_format() {
            return full_cut_amount_format;
        }

        public void setFull_cut_amount_format(String full_cut_amount_format) {
            this.full_cut_amount_format = full_cut_amount_format;
        }

        public int getBonus_id() {
            return bonus_id;
        }

        public void setBonus_id(int bonus_id) {
            this.bonus_id = bonus_id;
        }

        public int getMoney_pay() {
            return money_pay;
        }

        public void setMoney_pay(int money_pay) {
            this.money_pay = money_pay;
        }

        public String getMoney_pay_format() {
            return money_pay_format;
        }

        public void setMoney_pay_format(String money_pay_format) {
            this.money_pay_format = money_pay_format;
        }

        public int getGoods_amount() {
            return goods_amount;
        }

        public void setGoods_amount(int goods_amount) {
            this.goods_amount = goods_amount;
        }

        public String getGoods_amount_format() {
            return goods_amount_format;
        }

        public void setGoods_amount_format(String goods_amount_format) {
            this.goods_amount_format = goods_amount_format;
        }

        public int getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(int order_amount) {
            this.order_amount = order_amount;
        }

        public String getOrder_amount_format() {
            return order_amount_format;
        }

        public void setOrder_amount_format(String order_amount_format) {
            this.order_amount_format = order_amount_format;
        }

        public int getShipping_amount() {
            return shipping_amount;
        }

        public void setShipping_amount(int shipping_amount) {
            this.shipping_amount = shipping_amount;
        }

        public String getShipping_amount_format() {
            return shipping_amount_format;
        }

        public void setShipping_amount_format(String shipping_amount_format) {
            this.shipping_amount_format = shipping_amount_format;
        }

        public int getExpress_amount() {
            return express_amount;
        }

        public void setExpress_amount(int express_amount) {
            this.express_amount = express_amount;
        }

        public String getExpress_amount_format() {
            return express_amount_format;
        }

        public void setExpress_amount_format(String express_amount_format) {
            this.express_amount_format = express_amount_format;
        }

        public int getShop_bonus_amount() {
            return shop_bonus_amount;
        }

        public void setShop_bonus_amount(int shop_bonus_amount) {
            this.shop_bonus_amount = shop_bonus_amount;
        }

        public String getShop_bonus_amount_format() {
            return shop_bonus_amount_format;
        }

        public void setShop_bonus_amount_format(String shop_bonus_amount_format) {
            this.shop_bonus_amount_format = shop_bonus_amount_format;
        }

        public int getTotal_bonus_amount() {
            return total_bonus_amount;
        }

        public void setTotal_bonus_amount(int total_bonus_amount) {
            this.total_bonus_amount = total_bonus_amount;
        }

        public String getTotal_bonus_amount_format() {
            return total_bonus_amount_format;
        }

        public void setTotal_bonus_amount_format(String total_bonus_amount_format) {
            this.total_bonus_amount_format = total_bonus_amount_format;
        }

        public String getBonus_name() {
            return bonus_name;
        }

        public void setBonus_name(String bonus_name) {
            this.bonus_name = bonus_name;
        }

        public int getIs_invoice() {
            return is_invoice;
        }

        public void setIs_invoice(int is_invoice) {
            this.is_invoice = is_invoice;
        }

        public int getInvoice_type() {
            return invoice_type;
        }

        public void setInvoice_type(int invoice_type) {
            this.invoice_type = invoice_type;
        }

        public int getInvoice_is_company() {
            return invoice_is_company;
        }

        public void setInvoice_is_company(int invoice_is_company) {
            this.invoice_is_company = invoice_is_company;
        }

        public String getInvoice_title() {
            return invoice_title;
        }

        public void setInvoice_title(String invoice_title) {
            this.invoice_title = invoice_title;
        }

        public String getInvoice_content() {
            return invoice_content;
        }

        public void setInvoice_content(String invoice_content) {
            this.invoice_content = invoice_content;
        }

        public String getInvoice_number() {
            return invoice_number;
        }

        public void setInvoice_number(String invoice_number) {
            this.invoice_number = invoice_number;
        }

        public String getInvoice_mobile() {
            return invoice_mobile;
        }

        public void setInvoice_mobile(String invoice_mobile) {
            this.invoice_mobile = invoice_mobile;
        }

        public String getInvoice_email() {
            return invoice_email;
        }

        public void setInvoice_email(String invoice_email) {
            this.invoice_email = invoice_email;
        }

        /**
         * Through this wildcard type the compiler allows no additions to the returned list except
         * null, because the element type is unknown.
         */
        public List<?> getBonusList() {
            return bonusList;
        }

        public void setBonusList(List<?> bonusList) {
            this.bonusList = bonusList;
        }
    }

    /**
     * Holds one shop's part of the result: its own amount and format pairs, the int fields
     * shop_id, since_id and ship_type, a gift object, and nested shop details with goods.
     */
    public static class ShopOrdersBean {

        /**
         * shop_id is an int distinct from shopInfo.id, and nothing here keeps the two equal.
         */
        private int shop_id;
        private int since_id;
        /**
         * ship_type and since_id are plain ints that default to 0, and their values are never
         * checked.
         */
        private int ship_type;
        private int goods_amount;
        private String goods_amount_format;
        private int order_amount;
        private String order_amount_format;
        private int shipping_amount;
        private String shipping_amount_format;
        private int express_amount;
        private String express_amount_format;
        /**
         * shop_bonus_amount and bonus_amount are independent fields, each with its own format
         * string, and setting one does not touch the other.
         */
        private int shop_bonus_amount;
        private String shop_bonus_amount_format;
        private String bonus_name;
        private int bonus_amount;
        private String bonus_amount_format;
        private int full_cut_amount;
        private String full_cut_amount_format;
        /**
         * Typed as Object, like address in OrderBean, so this class does not fix its shape.
         */
        private Object full_gift;
        private int user_discount_amount;
        private String user_discount_amount_format;
        /**
         * Null until setShopInfo is called, so getShopInfo().getGoods() needs a null check at both
         * steps.
         */
        private ShopInfoBean shopInfo;
        /**
         * Declared last, but its accessors sit between shop_bonus_amount_format and bonus_name; it
         * is independent of OrderBean's bonusId and bonus_id.
         */
        private int shop_bonus_id;

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public int getSince_id() {
            return since_id;
        }

        public void setSince_id(int since_id) {
            this.since_id = since_id;
        }

        public int getShip_type() {
            return ship_type;
        }

        public void setShip_type(int ship_type) {
            this.ship_type = ship_type;
        }

        public int getGoods_amount() {
            return goods_amount;
        }

        public void setGoods_amount(int goods_amount) {
            this.goods_amount = goods_amount;
        }

        public String getGoods_amount_format() {
            return goods_amount_format;
        }

        public void setGoods_amount_format(String goods_amount_format) {
            this.goods_amount_format = goods_amount_format;
        }

        public int getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(int order_amount) {
            this.order_amount = order_amount;
        }

        public String getOrder_amount_format() {
            return order_amount_format;
        }

        public void setOrder_amount_format(String order_amount_format) {
            this.order_amount_format = order_amount_format;
        }

        public int getShipping_amount() {
            return shipping_amount;
        }

        public void setShipping_amount(int shipping_amount) {
            this.shipping_amount = shipping_amount;
        }

        public String getShipping_amount_format() {
            return shipping_amount_format;
        }

        public void setShipping_amount_format(String shipping_amount_format) {
            this.shipping_amount_format = shipping_amount_format;
        }

        public int getExpress_amount() {
            return express_amount;
        }

        public void setExpress_amount(int express_amount) {
            this.express_amount = express_amount;
        }

        public String getExpress_amount_format() {
            return express_amount_format;
        }

        public void setExpress_amount_format(String express_amount_format) {
            this.express_amount_format = express_amount_format;
        }

        public int getShop_bonus_amount() {
            return shop_bonus_amount;
        }

        public void setShop_bonus_amount(int shop_bonus_amount) {
            this.shop_bonus_amount = shop_bonus_amount;
        }

        public String getShop_bonus_amount_format() {
            return shop_bonus_amount_format;
        }

        public void setShop_bonus_amount_format(String shop_bonus_amount_format) {
            this.shop_bonus_amount_format = shop_bonus_amount_format;
        }

        public int getShop_bonus_id() {
            return shop_bonus_id;
        }

        public void setShop_bonus_id(int shop_bonus_id) {
            this.shop_bonus_id = shop_bonus_id;
        }

        public String getBonus_name() {
            return bonus_name;
        }

        public void setBonus_name(String bonus_name) {
            this.bonus_name = bonus_name;
        }

        public int getBonus_amount() {
            return bonus_amount;
        }

        public void setBonus_amount(int bonus_amount) {
            this.bonus_amount = bonus_amount;
        }

        public String getBonus_amount_format() {
            return bonus_amount_format;
        }

        public void setBonus_amount_format(String bonus_amount_format) {
            this.bonus_amount_format = bonus_amount_format;
        }

        public int getFull_cut_amount() {
            return full_cut_amount;
        }

        public void setFull_cut_amount(int full_cut_amount) {
            this.full_cut_amount = full_cut_amount;
        }

        public String getFull_cut_amount_format() {
            return full_cut_amount_format;
        }

        public void setFull_cut_amount_format(String full_cut_amount_format) {
            this.full_cut_amount_format = full_cut_amount_format;
        }

        public Object getFull_gift() {
            return full_gift;
        }

        public void setFull_gift(Object full_gift) {
            this.full_gift = full_gift;
        }

        public int getUser_discount_amount() {
            return user_discount_amount;
        }

        public void setUser_discount_amount(int user_discount_amount) {
            this.user_discount_amount = user_discount_amount;
        }

        public String getUser_discount_amount_format() {
            return user_discount_amount_format;
        }

        public void setUser_discount_amount_format(String user_discount_amount_format) {
            this.user_discount_amount_format = user_discount_amount_format;
        }

        public ShopInfoBean getShopInfo() {
            return shopInfo;
        }

        public void setShopInfo(ShopInfoBean shopInfo) {
            this.shopInfo = shopInfo;
        }

        /**
         * It is static and nested inside ShopOrdersBean, so it is referenced as
         * ShopOrdersBean.ShopInfoBean and can be created without a ShopOrdersBean instance.
         */
        public static class ShopInfoBean {

            /**
             * id, shop_name and logo are stored as given, and logo is a String whose format is
             * never checked.
             */
            private int id;
            private String shop_name;
            private String logo;
            /**
             * Null until setGoods is called, and then shared with the caller by reference.
             */
            private List<GoodsBean> goods;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public void setGoods(List<GoodsBean> goods) {
                this.goods = goods;
            }

            /**
             * Describes one goods line in a shop. The price is held as a String while the quantity
             * and ids are ints, so arithmetic on the price needs parsing first, and a non-numeric
             * price would fail at that point rather than when it is set here.
             */
            public static class GoodsBean {

                /**
                 * sku_id and goods_id are separate ints, and both default to 0 if never set.
                 */
                private int sku_id;
                /**
                 * No lower bound is enforced, so zero or negative quantities are stored as given.
                 */
                private int number;
                private int goods_id;
                private String thumb;
                /**
                 * spec and spec_format are two independent strings, so setting one does not update
                 * the other.
                 */
                private String spec;
                private String name;
                private String goods_price;
                private String spec_format;
                /**
                 * An int that defaults to 0; nothing in this file links it to the outer limit
                 * list.
                 */
                private int is_limit;
                /**
                 * Has the same wildcard typing as bonusList, so items read back as Object.
                 */
                private List<?> giftGoods;

                public int getSku_id() {
                    return sku_id;
                }

                public void setSku_id(int sku_id) {
                    this.sku_id = sku_id;
                }

                public int getNumber() {
                    return number;
                }

                public void setNumber(int number) {
                    this.number = number;
                }

                public int getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(int goods_id) {
                    this.goods_id = goods_id;
                }

                public String getThumb() {
                    return thumb;
                }

                public void setThumb(String thumb) {
                    this.thumb = thumb;
                }

                public String getSpec() {
                    return spec;
                }

                public void setSpec(String spec) {
                    this.spec = spec;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getGoods_price() {
                    return goods_price;
                }

                public void setGoods_price(String goods_price) {
                    this.goods_price = goods_price;
                }

                public String getSpec_format() {
                    return spec_format;
                }

                public void setSpec_format(String spec_format) {
                    this.spec_format = spec_format;
                }

                public int getIs_limit() {
                    return is_limit;
                }

                public void setIs_limit(int is_limit) {
                    this.is_limit = is_limit;
                }

                public List<?> getGiftGoods() {
                    return giftGoods;
                }

                public void setGiftGoods(List<?> giftGoods) {
                    this.giftGoods = giftGoods;
                }
            }
        }
    }
}
