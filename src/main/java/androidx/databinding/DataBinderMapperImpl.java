// Stands in for the app-level mapper the data-binding compiler generates; DataBindingUtil instantiates it.
package androidx.databinding;

/**
 * Layouts from com.selvelix.usermodule resolve only because that module's mapper is added here.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.selvelix.usermodule.DataBinderMapperImpl());
  }
}
