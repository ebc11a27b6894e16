/*
 * Holds one mutable static flag, initially false, readable without an instance.
 */
package com.dalrenix.shop.view.goods.scroll;

public class PublicStaticClass {

    public static boolean IsTop = false;   // ScrollableLayout默认状态滑动到顶部

}
