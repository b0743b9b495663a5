/*
 * Base for list item holders: createView inflates getLayoutRes into itemView, bind stores the item
 * and hands it to onBind, and findView and getActivity read from itemView, so createView must run
 * before those helpers.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;

import com.zalrelin.bottle.helper.recyclerview.base.SimpleRecyclerAdapter;

public abstract class BaseItemHolder<T> implements ViewCreator {

    public SimpleRecyclerAdapter.BindListener listener;

    public View itemView;

    public View getMParent() { return itemView; }
    public void setMParent(View view) { itemView = view; }

    public T data;

    @Override
    public View createView(ViewGroup parent) {
        itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(), parent, false);
        return itemView;
    }

    /**
     * Returns 0 unless overridden, and createView inflates whatever id this gives.
     */
    public @LayoutRes int getLayoutRes(){
        return 0;
    }

    public void bind(Object data, int position){
        //noinspection unchecked
        this.data = (T) data;
        onBind(this.data, position);
    }

    public T getMData() { return data; }

    public abstract void onBind(T data, int position);

    @SuppressWarnings("unchecked")
    public <V extends View> V findView(@IdRes int id){
        return (V) itemView.findViewById(id);
    }

    public AppCompatActivity getActivity(){
        Context context = itemView.getContext();
        // Walks down ContextWrapper base contexts to the first Activity, cast to
        // AppCompatActivity; null if none is found.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (AppCompatActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }

        return null;
    }
}
