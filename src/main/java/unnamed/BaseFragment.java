/*
 * Fragment base whose views live only between onCreateView and onDestroyView. The bindings made on
 * the inflated root are released in onDestroyView, so subclasses must not touch bound views after
 * that.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment base: inflates getLayoutId() into rootView, binds it with butterknife and then calls
 * initView, the one hook subclasses fill in.
 */
public abstract class BaseFragment extends Fragment {
    public View rootView;
    public Unbinder unbinder;

    public abstract int getLayoutId();

    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        // Binding comes before initView, so subclass code in initView can already use the bound
        // fields.
        unbinder = ButterKnife.bind(this, rootView);
        initView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
