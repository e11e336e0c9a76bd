/*
 * Holds one click record for statistics: the clicked menu key and its name, its level, the user
 * id, the timestamp, the source platform and whether the report comes from a carousel. The class
 * is a plain getter and setter holder with no checks, so unset numbers read 0 and unset strings
 * read null.
 */
package com.dralenix.zxg.xhsy.entity;

/**
 * 数据统计,生成基础数据
 */
public class StatisticsParamEntity {


    private String menuKeyName;//按钮点击中文名称
    private long userId;//用户id
    private long time; //点击时间撮
    private int platFrom; //数据来源平台
    private String menuKey;//按钮key值
    private int level;//按钮层级
    private boolean isLoop; //是否为轮播上报

    public String getMenuKeyName() {
        return menuKeyName;
    }

    public void setMenuKeyName(String menuKeyName) {
        this.menuKeyName = menuKeyName;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getPlatFrom() {
        return platFrom;
    }

    public void setPlatFrom(int platFrom) {
        this.platFrom = platFrom;
    }

    public String getMenuKey() {
        return menuKey;
    }

    public void setMenuKey(String menuKey) {
        this.menuKey = menuKey;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Getter and setter drop the "is" from the field name: isLoop() reads it and setLoop writes
     * it.
     */
    public boolean isLoop() {
        return isLoop;
    }

    public void setLoop(boolean loop) {
        isLoop = loop;
    }
}
