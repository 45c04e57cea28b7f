package androidx.databinding;

/**
 * The merged mapper DataBindingUtil loads; written by the data binding compiler in a normal build.
 * It starts from the app's mapper, which lists the others.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Package-private, so only classes in androidx.databinding, such as DataBindingUtil, can
     * create it.
     */
    DataBinderMapperImpl() {
        addMapper(new com.dorroro.shop.DataBinderMapperImpl());
    }
}
