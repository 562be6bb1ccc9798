package androidx.databinding;

/**
 * The class DataBindingUtil instantiates (generated in a normal build, left out of the runtime AAR).
 * It holds the app's root mapper, com.heytap.research.DataBinderMapperImpl, which lists the module
 * mappers. It is added by package name (the runtime's feature-mapper path appends
 * ".DataBinderMapperImpl"), so layouts bind as soon as the root mapper is in the build.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.heytap.research");
        // Until the root mapper (37 module mappers) is in the build, the main module's mapper
        // chain (main, account, common, config, update and the export mappers) is added by name.
        addMapper("com.heytap.research.main");
        // p0 shared features
        addMapper("com.heytap.research.zxing");
        // p1 home
        // p2 mine
        addMapper("com.heytap.research.mine");
        // p3 compro
        addMapper("com.heytap.research.compro");
        // p4 plan/task/service
        addMapper("com.heytap.research.plan");
        addMapper("com.heytap.research.task");
        addMapper("com.heytap.research.service");
        // p5 cognition/collect
        addMapper("com.heytap.research.cognition");
        addMapper("com.heytap.research.collect");
        // p6 sollelor
        addMapper("com.heytap.research.sollelor");
        // p7 sleep
        addMapper("com.heytap.research.sleep");
        // p8 lifestyle
        addMapper("com.heytap.research.lifestyle");
        // p9 device
        addMapper("com.heytap.research.device");
        // p10 pwv/wear
        addMapper("com.heytap.research.vascular");
        // p11 account
        // p12 sdk
    }
}
