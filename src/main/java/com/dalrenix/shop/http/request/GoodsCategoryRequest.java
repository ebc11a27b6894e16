package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 获取商品分类接口
 */
public class GoodsCategoryRequest extends BaseRequest {

}
