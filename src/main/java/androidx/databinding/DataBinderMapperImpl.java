package androidx.databinding;

/**
 * The class DataBindingUtil instantiates (generated in a normal build, left out of the runtime AAR).
 * It holds the app's root mapper, com.heytap.research.DataBinderMapperImpl, which lists the module
 * mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.heytap.research.DataBinderMapperImpl());
    }
}
