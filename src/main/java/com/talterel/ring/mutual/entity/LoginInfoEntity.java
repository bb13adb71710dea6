/*
 * Public-field holder of a logged-in user's profile and counters, kept as the current user by
 * UserOfferUtils.login; account nests an AccountEntity.
 */
package com.talterel.ring.mutual.entity;

public class LoginInfoEntity {
    public String phone;
    public String access_key;
    public long user_id;
    public String nick;
    public String avatar;
    public int is_signin;
    public int tone_count;
    public int praise_count;
    public int comment_count;
    public String area;
    public String operators;
    public AccountEntity account;
}
