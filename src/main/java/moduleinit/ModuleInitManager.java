/*
 * Runs module startup in three guarded stages over ModuleInitClasses. The first stage calls onInit
 * with no preconditions. The lazy stage calls onLazyInit once the network statement is agreed. The
 * second stage calls onPostInit once all statements are agreed, and runs the lazy stage first.
 * Each stage finishes at most once. A stage that returns early because a statement is not yet
 * agreed sets no flag, so calling it again later retries. Every stage creates fresh module
 * instances, so no state on a ModuleInit object carries from one stage to the next.
 */
package moduleinit;

import com.heytap.research.base.BaseApplication;
import com.heytap.research.base.utils.AppUtils;
import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.base.utils.NetworkUtils;

public class ModuleInitManager {

    private ModuleInitManager(){

    }

    /**
     * Holder idiom: the class initializer builds the instance once, on the first getInstance call.
     */
    private abstract static class InstanceHolder {
        private final static ModuleInitManager instance = new ModuleInitManager();

        static ModuleInitManager get() {
            return instance;
        }
    }

    public static ModuleInitManager getInstance(){
        return InstanceHolder.get();
    }

     private boolean firstStageDone;


    /**
     * 初始化所有
     */
    public void initAll(BaseApplication baseApplication){
        // The second stage calls the lazy stage again, which returns at once if it already ran or
        // the network statement is not agreed.
        initFirstStage(baseApplication);
        initLazyStage(baseApplication);
        initSecondStage(baseApplication);
    }

    /**
     * 第一阶段初始化
     */
    public void initFirstStage(BaseApplication baseApplication)
    {
        if(firstStageDone){
            return;
        }

        for (String item : ModuleInitClasses.MODULE_INIT_CLASSES){
            try {
                Class c= Class.forName(item);
                // A new instance per class per stage; the boolean each hook returns is not read.
                ModuleInit moduleInit=(ModuleInit) c.newInstance();
                moduleInit.onInit(baseApplication);
            } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
                // Logs and continues, so one missing class does not stop the rest.
                LogUtils.logError("e:"+ GsonUtils.toJson(e));
            }
        }


        // Set even if some classes failed, so those are not retried by a later call.
        firstStageDone = true;

    }

    private boolean secondStageDone;
    /**
     * 第二阶段，所有协议同意后初始化，在initLazyStage调用后执行
     */
    public void initSecondStage(BaseApplication baseApplication){
        //所有协议同意之后才执行后续
        if (!AppUtils.isAllStatementAgreed()){
            // Returns without marking done, so a call after all statements are agreed still runs
            // this stage.
            return;
        }

        if(secondStageDone){
            return;
        }

        // Ensures onLazyInit has been offered before any onPostInit in this stage.
        initLazyStage(baseApplication);

        for (String item : ModuleInitClasses.MODULE_INIT_CLASSES){
            try {
                Class c= Class.forName(item);
                ModuleInit moduleInit=(ModuleInit) c.newInstance();
                moduleInit.onPostInit(baseApplication);
            } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
                LogUtils.logError("e:"+ GsonUtils.toJson(e));
            }
        }

        secondStageDone =true;
    }


    private boolean lazyStageDone;
    /**
     * 懒加载阶段--网络协议同意后初始化
     */
    public void initLazyStage(BaseApplication baseApplication)
    {
        //网络协议同意之后才执行后续
        if (!NetworkUtils.isStatementAgreed()){
            // No done flag is set here, so the stage can run once the network statement is agreed.
            return;
        }

        if(lazyStageDone){
            return;
        }


        for (String item : ModuleInitClasses.MODULE_INIT_CLASSES){
            try {
                Class c= Class.forName(item);
                ModuleInit moduleInit=(ModuleInit) c.newInstance();
                moduleInit.onLazyInit(baseApplication);
            } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
                LogUtils.logError("e:"+ GsonUtils.toJson(e));
            }
        }

        lazyStageDone =true;
    }

}
