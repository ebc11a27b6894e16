/*
 * Extends BaseResult with a ticket string and a user_id string, both null until set; user_id is
 * held as text here, not as an int.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

public class TicketResult extends BaseResult {
    private String ticket;
    private String user_id;

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
