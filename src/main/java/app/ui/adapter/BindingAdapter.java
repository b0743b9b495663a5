/*
 * Holder whose createView inflates through DataBindingUtil, keeping the binding and using its root
 * as itemView so BaseItemHolder's findView and getActivity still work.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BindingAdapter<T, V extends ViewDataBinding> extends BaseItemHolder<T> {

    public V binding;

    @Override
    public View createView(ViewGroup parent) {
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                getLayoutRes(), parent, false);
        itemView = binding.getRoot();
        return itemView;
    }
}
