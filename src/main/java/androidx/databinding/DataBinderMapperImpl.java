package androidx.databinding;

/**
 * The root data-binding mapper, written by hand as the build tool generates it: DataBindingUtil creates it and it
 * hands each layout on to the app's own mapper, com.oplus.aod.DataBinderMapperImpl. It waits here with that mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.oplus.aod.DataBinderMapperImpl());
    }
}
