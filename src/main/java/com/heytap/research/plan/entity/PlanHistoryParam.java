/*
 * Holds the paging body of the plan history requests. It has only setters, so a caller fills the
 * page number, page size and query condition before handing the object to the request.
 */
package com.heytap.research.plan.entity;

/**
 * Body of the plan history requests: {"pageNumber":1,"pageSize":20,"queryCondition":{...}}.
 */
public class PlanHistoryParam {
    private int pageNumber;
    private int pageSize;
    private PlanHistoryConditionBean queryCondition;

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setQueryCondition(PlanHistoryConditionBean queryCondition) {
        this.queryCondition = queryCondition;
    }
}
