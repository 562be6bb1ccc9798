/*
 * Plan-module provider registered with ARouter under a route path; its only behaviour is keeping
 * the Context passed to init().
 */
package com.heytap.research.plan.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.research.plan.router.provider.IPlanProvider;

@Route(path = "/Plan/Provider", name = "计划")
public class PlanProvider implements IPlanProvider {

    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

}
