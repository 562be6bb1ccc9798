/*
 * Base for module startup hooks, created by reflection through a no-argument constructor and
 * called in the ModuleInitManager stages.
 */
package moduleinit;

import com.heytap.research.base.BaseApplication;

public abstract class ModuleInit {

    /**
     * 第一阶段初始化，不依赖协议同意
     */
    public abstract  boolean onInit(BaseApplication baseApplication);

    /**
     * 所有协议同意后初始化
     */
    public abstract boolean onPostInit(BaseApplication baseApplication);

    /**
     * 懒加载的模块初始化，网络协议同意后初始化，默认不处理
     */
    public boolean onLazyInit(BaseApplication baseApplication){
        // Modules that need nothing in this stage inherit this no-op.
        return false;
    }

}
