/*
 * Holds a request's HTTP verb, get unless changed. The subclasses shown either override getMethod
 * to fix the verb or leave it to setMethod.
 */
package com.dalrenix.http.idea.request;

/**
 * 请求基类：子类的字段由 fastjson 转成请求参数，getMethod() 给出接口的 HTTP 方法（默认 get）
 */
public class BaseRequest {

    public enum HttpMethod {
        get, post, put, delete
    }

    private HttpMethod method = HttpMethod.get;

    public HttpMethod getMethod() {
        return method;
    }

    public void setMethod(HttpMethod method) {
        this.method = method;
    }
}
