/*
 * Declares the blockAction callbacks, each taking a key with an optional string, object or varargs
 * value, or only an object or an int.
 */
package com.dalrenix.comm.view;

/**
 * BaseFragment代理
 */
public interface BaseFragmentDelegate {

    //包含标识和值
    public void blockAction(String key);
    public void blockAction(String key , String value);
    public void blockAction(String key , Object value);
    public void blockAction(String key , String... values);
    public void blockAction(String key , Integer... values);
    public void blockAction(Object object);
    public void blockAction(int i);
}
