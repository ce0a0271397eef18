package androidx.databinding;

/** What the data binding compiler generates into the app: the merged mapper DataBindingUtil loads. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new ec.com.inalambrik.localizador.DataBinderMapperImpl());
    }
}
