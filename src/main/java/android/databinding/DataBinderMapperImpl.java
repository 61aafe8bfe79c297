/*
 * Maps layout ids and layout tags to data-binding classes for one layout, the protocol dialog.
 * getDataBinder checks the root view's tag before building the binding, getLayoutId turns a tag
 * back into the layout id, and convertBrIdToString reads variable names from a one-entry table.
 */
package android.databinding;

import android.view.View;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.databinding.DialogProtocolLayoutBinding;

class DataBinderMapperImpl extends DataBinderMapper {

  public DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if(layoutId == R.layout.dialog_protocol_layout) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The tag must match exactly. A tagged view from another layout throws instead of returning
      // null.
      if("layout/dialog_protocol_layout_0".equals(tag)) {
        return new DialogProtocolLayoutBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_protocol_layout is invalid. Received: " + tag);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    final int code = tag.hashCode();
    // The hash only narrows the search and equals confirms it, so another string with the same
    // hash still gives 0.
    switch(code) {
      case 1651294768: {
        if(tag.equals("layout/dialog_protocol_layout_0")) {
          return R.layout.dialog_protocol_layout;
        }
        break;
      }
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Out-of-range ids, such as -1 or 1, return null.
    if(localId >= 0 && localId < InnerBrLookup.sKeys.length) {
      return InnerBrLookup.sKeys[localId];
    }
    return null;
  }

  private static class InnerBrLookup {
    static final String[] sKeys = {"_all"};
  }

}
