/*
 * Adds no fields or methods; it is BaseResult under another name.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

public class UserOrderSubModel extends BaseResult {
}
