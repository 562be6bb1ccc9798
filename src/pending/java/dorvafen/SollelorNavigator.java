package dorvafen;

import j0.a_2;

/**
 * Static-only entry point; being abstract, it cannot be instantiated directly.
 */
public abstract class SollelorNavigator {

    /**
     * 跳转 Sollelor 完成阶段页面
     */
    public static void openSollelorActivity() {
        a_2.c().a("/Sollelor/SollelorCompletionStageActivity").navigation();
    }

}
