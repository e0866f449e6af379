package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads: the module mappers, each with its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.garrilix.qdjb.DataBinderMapperImpl());
        addMapper(new com.garrilix.answer.DataBinderMapperImpl());
        addMapper(new com.garrilix.walk.DataBinderMapperImpl());
        addMapper(new com.common.withdraw.DataBinderMapperImpl());
        addMapper(new com.weldeza.home.DataBinderMapperImpl());
    }
}
