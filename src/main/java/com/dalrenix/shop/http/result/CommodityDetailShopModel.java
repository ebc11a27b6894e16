/*
 * Declares a public model class with no fields or methods of its own.
 */
package com.dalrenix.shop.http.result;

public class CommodityDetailShopModel {
}
