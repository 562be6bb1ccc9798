/*
 * Marker service interface for the plan provider; it declares nothing beyond IProvider.
 */
package com.heytap.research.plan.router.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IPlanProvider extends IProvider {
}
