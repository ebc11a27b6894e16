/*
 * Root of the response types; it holds a message string that subclasses inherit.
 */
package com.dalrenix.http.idea.result;

/**
 * 返回数据基类：fastjson 把接口的 data 转成它的子类
 */
public class BaseResult {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
