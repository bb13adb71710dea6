/*
 * Mutable holder for one grid cell. PersonalCenterAdapter reads its icon and title, and the icon
 * resource also serves as the item id.
 */
package com.talterel.ring.entity;

/**
 * 个人中心功能格子
 */
public class PersonalCenterEntity {
    private int imgRes;
    private String title;
    private String msg;

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * The cell's image resource, which identifies its function.
     */
    public long getItemId() {
        // The int resource id widens to long with its value unchanged.
        return imgRes;
    }
}
