/*
 * Declares an empty public class with no fields or methods.
 */
package com.dalrenix.shop.subview.message;

public class HBMessageTypeItemView {
}
