/*
 * Merges the SDK's generated binding mapper with the base adapters' one, so lookups reach the
 * layouts of both.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new cn.ixnolia.services.system.DataBinderMapperImpl());
    addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
  }
}
