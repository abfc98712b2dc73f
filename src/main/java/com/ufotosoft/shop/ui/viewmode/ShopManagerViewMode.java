/*
 * Shows the packages saved in shared preferences and lets the user delete them. The constructor
 * creates a FrameLayout with a fixed id and adds a PackageListFragment into that id. The fragment
 * collects the matching preference keys once, when its view is created, and each row then loads
 * the stored package for its key to show its title and category.
 */
package com.ufotosoft.shop.ui.viewmode;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solvelix.campic.R;
import com.solvelix.onevent.OnEvent_2_61;
import com.solvelix.util.SharedPreferencesUtil;
import com.ufotosoft.shop.extension.model.info.ShopResourcePackageV2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The shop manager: the packages kept on the device, in a list fragment added to the root view.
 */
public class ShopManagerViewMode {
    private final FrameLayout mRootView;

    public ShopManagerViewMode(Activity activity, FragmentManager fragmentManager) {
        mRootView = new FrameLayout(activity);
        // The fragment is placed by this container id, so the root view must carry it.
        mRootView.setId(R.id.shop_manager_container);
        // After the activity is recreated the manager may already hold the restored fragment, and
        // adding another would stack a second list.
        if (fragmentManager.findFragmentById(R.id.shop_manager_container) == null) {
            fragmentManager.beginTransaction().add(R.id.shop_manager_container, new PackageListFragment()).commit();
        }
    }

    public View getRootView() {
        return mRootView;
    }

    /**
     * Each kept package (the "sp_key_<category>_<id>" entries) by title and category, with a remove button.
     */
    public static class PackageListFragment extends ListFragment {
        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            final SharedPreferences preferences = SharedPreferencesUtil.getPreferences(getContext());
            List<String> keys = new ArrayList<>();
            // Only keys with the "sp_key_" prefix are listed, because getAll returns every other
            // preference in the same file as well.
            for (String key : preferences.getAll().keySet()) {
                if (key.startsWith("sp_key_")) {
                    keys.add(key);
                }
            }
            // The keys are sorted as strings, so "sp_key_10_3" comes before "sp_key_2_1".
            Collections.sort(keys);
            setListAdapter(new ArrayAdapter<String>(getContext(), R.layout.item_shop_manager, R.id.tv_title, keys) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // The base adapter writes the key itself into tv_title, and the package title
                    // then overwrites it.
                    View row = super.getView(position, convertView, parent);
                    final String key = getItem(position);
                    ShopResourcePackageV2 info = SharedPreferencesUtil.getObject(getContext(), key,
                            ShopResourcePackageV2.class);
                    ((TextView) row.findViewById(R.id.tv_title)).setText(info.getTitle());
                    ((TextView) row.findViewById(R.id.tv_category))
                            .setText(OnEvent_2_61.getCategoryStringById(info.getCategory()));
                    // Removes the entry from preferences with apply, which writes in the
                    // background, and then from the adapter, which refreshes the list.
                    row.findViewById(R.id.btn_remove).setOnClickListener(v -> {
                        preferences.edit().remove(key).apply();
                        remove(key);
                    });
                    return row;
                }
            });
        }
    }
}
