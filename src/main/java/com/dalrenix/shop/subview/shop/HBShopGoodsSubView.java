/*
 * Declares an empty shop goods subview class with no members.
 */
package com.dalrenix.shop.subview.shop;

public class HBShopGoodsSubView {
}
