/*
 * Fully qualified names of the ModuleInit subclasses that ModuleInitManager instantiates in each
 * stage.
 */
package moduleinit;

public abstract class ModuleInitClasses
{
    /**
     * Order matters: each stage walks this array front to back. Each class needs an accessible
     * no-argument constructor and must extend ModuleInit.
     */
    public static final String[] MODULE_INIT_CLASSES=
{"com.heytap.research.db.DbModuleInit","com.heytap.research.base.BaseModuleInit","com.heytap.research.common.CommonModuleInit","com.zhouyou.http.NetworkModuleInit","com.heytap.research.AppModuleInit" ,
    "com.heytap.research.main.MainModuleInit","com.heytap.research.account.AccountModuleInit"
    ,"com.heytap.research.vascular.VascularModuleInit" ,"com.heytap.research.update.UpdateModuleInit" ,"com.heytap.research.push.PushModuleInit"
    ,"com.heytap.research.device.DeviceModuleInit"};
}
