/*
 * Holds one team member's username and created_at, both strings; created_at is not parsed into a
 * time here.
 */
package com.dalrenix.shop.http.result;

public class UserTeamModel {
    private String username;
    private String created_at;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
