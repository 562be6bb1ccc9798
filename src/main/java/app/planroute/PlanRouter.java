/*
 * Opens plan screens through the service router: each static method builds a route path, attaches
 * one int extra and navigates at once.
 */
package app.planroute;

import router.ServiceRouter;

public abstract class PlanRouter {

    public static void openPlanHistory(int from) {
        ServiceRouter.getInstance()
                .build("/Plan/PlanHistoryActivity")
                .withInt("from", from)
                .navigation();
    }

    /**
     * All three detail openers pass the id under the same key "plan_id"; only the route path
     * differs between them.
     */
    public static void openPlanFoodDetail(int planId) {
        ServiceRouter.getInstance().build("/Plan/PlanFoodDetailActivity").withInt("plan_id", planId).navigation();
    }

    public static void openPlanPsychicDetail(int planId) {
        ServiceRouter.getInstance().build("/Plan/PlanPsychicDetailActivity").withInt("plan_id", planId).navigation();
    }

    public static void openPlanSportDetail(int planId) {
        ServiceRouter.getInstance().build("/Plan/PlanSportDetailActivity").withInt("plan_id", planId).navigation();
    }
}
