package com.dalrenix.http.idea.result;

/**
 * 返回数据基类：fastjson 把接口的 data 转成它的子类
 */
public class BaseResult {
}
