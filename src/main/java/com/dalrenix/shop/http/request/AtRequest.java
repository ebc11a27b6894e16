/*
 * Adds no fields or overrides, so all of its behaviour comes from BaseRequest.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

public class AtRequest extends BaseRequest {

}
