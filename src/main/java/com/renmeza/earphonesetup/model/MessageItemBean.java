/*
 * Holder for one page of messages: total is the overall count while rows holds only this page.
 * There are no setters, so values arrive only through reflective parsing.
 */
package com.renmeza.earphonesetup.model;

import java.util.List;

/**
 * One page of a message-centre list (user/getMessageList): the total count and the rows.
 */
public class MessageItemBean {
    private int total;
    /**
     * rows is null when no list was read, so check it before iterating.
     */
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private int id;
        private String title;
        private String content;
        private String img;
        private String url;
        private long createTime;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
