package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads. It hands every layout to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.tornetia.prank.DataBinderMapperImpl());
    }
}
