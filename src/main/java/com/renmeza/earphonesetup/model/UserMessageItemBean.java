/*
 * Plain data holder for one row of the message centre: each setter stores its value unchanged, and
 * the getters return it as stored.
 */
package com.renmeza.earphonesetup.model;

/**
 * One message-centre category from user/getUserMessageCenter with its unread count.
 */
public class UserMessageItemBean {
    private int type;
    private String name;
    private String title;
    private long time;
    /**
     * Defaults to 0 until set, so a row that is never filled shows no unread messages.
     */
    private int unread;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }
}
