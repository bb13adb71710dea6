/*
 * Lazy singleton that holds the current user in memory. login stores the entity, logout clears it,
 * and isLogin is true exactly while an entity is held, so passing null to login acts like logout.
 */
package com.talterel.ring.user;

import com.talterel.ring.mutual.entity.LoginInfoEntity;

/**
 * 当前登录用户
 */
public class UserOfferUtils {
    private static UserOfferUtils instance;
    private LoginInfoEntity userInfo;

    public static synchronized UserOfferUtils getInstance() {
        if (instance == null) {
            instance = new UserOfferUtils();
        }
        return instance;
    }

    public boolean isLogin() {
        return userInfo != null;
    }

    public LoginInfoEntity getUserInfo() {
        return userInfo;
    }

    public void login(LoginInfoEntity entity) {
        userInfo = entity;
    }

    public void logout() {
        userInfo = null;
    }
}
