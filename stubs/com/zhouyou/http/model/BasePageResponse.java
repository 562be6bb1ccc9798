// Stand-in for com.zhouyou.http.model.BasePageResponse of the app's RxEasyHttp build (not on Maven Central).
package com.zhouyou.http.model;

import java.util.List;

/** One page of a list reply: the items and the total count over all pages. */
public class BasePageResponse<T> {
    private List<T> list;
    private int totalCount;

    public List<T> getList() {
        return list;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
