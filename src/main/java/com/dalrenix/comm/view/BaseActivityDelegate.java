/*
 * Declares an empty interface with no methods, so implementing it requires nothing.
 */
package com.dalrenix.comm.view;

public interface BaseActivityDelegate {
}
