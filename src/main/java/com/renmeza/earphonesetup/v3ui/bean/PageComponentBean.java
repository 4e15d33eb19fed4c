/*
 * Carries page number, page size and total as unchecked ints; a fresh instance holds 0 in all
 * three, which is what QCYWatchManager.getWatchData hands back when it does not page.
 */
package com.renmeza.earphonesetup.v3ui.bean;

/**
 * 分页信息（服务器分页接口返回）
 */
public class PageComponentBean {
    private int pageNum;
    private int pageSize;
    private int total;


    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
