/*
 * Carries the page number, page size and a MessageQueryCondition as a plain bean; ints left unset
 * stay 0 and the condition stays null until set, and nothing here checks the values.
 */
package com.heytap.research.compro.bean;

/**
 * Paging request of push_app/v1/listPushRecord: the page and the condition it filters by.
 */
public class MessageRequestBean {
    private int pageNumber;
    private int pageSize;
    private MessageQueryCondition queryCondition;

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public MessageQueryCondition getQueryCondition() {
        return queryCondition;
    }

    public void setQueryCondition(MessageQueryCondition queryCondition) {
        this.queryCondition = queryCondition;
    }
}
