// Stands in for the DataBindingComponent interface the data-binding compiler generates.
package androidx.databinding;

public interface DataBindingComponent {
  /**
   * Bindings that use FragmentBindingAdapter's instance methods get the adapter through this
   * getter.
   */
  com.selvelix.usermodule.common.binding.FragmentBindingAdapter getFragmentBindingAdapter();
}
