package androidx.databinding;

/** The entry point that DataBindingUtil instantiates by this exact name; generated per app. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.garvinix.imsearch.DataBinderMapperImpl());
    }
}
