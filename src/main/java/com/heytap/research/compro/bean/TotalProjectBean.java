/*
 * Groups projects into a joined list and an unjoined list held in package-private fields, and
 * toString returns the whole object as JSON through GsonUtils.
 */
package com.heytap.research.compro.bean;

import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.common.bean.ProjectBean;

import java.util.List;

/**
 * 总的项目，含参加和不参加
 */
public class TotalProjectBean {
    List<ProjectBean> joined;
    List<ProjectBean> unJoined;

    public List<ProjectBean> getJoined() {
        return joined;
    }

    public List<ProjectBean> getUnJoined() {
        return unJoined;
    }

    public void setJoined(List<ProjectBean> joined) {
        this.joined = joined;
    }

    public void setUnJoined(List<ProjectBean> unJoined) {
        this.unJoined = unJoined;
    }

    @Override
    public String toString() {
        // Serializes both lists in full, so the output grows with the number of projects.
        return GsonUtils.toJson(this);
    }
}
