/*
 * Navigates to the completion stage page via the router path
 * /Sollelor/SollelorCompletionStageActivity.
 */
package dorvafen;

import router.ServiceRouter;

public abstract class SollelorNavigator {

    /**
     * 跳转 Sollelor 完成阶段页面
     */
    public static void openSollelorActivity() {
        ServiceRouter.getInstance().build("/Sollelor/SollelorCompletionStageActivity").navigation();
    }

}
