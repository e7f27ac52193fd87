/*
 * Shows the brands in a drawer list and the chosen brand's site in the container. Taps go through
 * selectItem, which swaps in a fresh WebViewFragment, marks the row and closes the drawer. Key
 * presses reach the shown fragment before the activity.
 */
package com.syvotix.app.fashion;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.syvotix.app.fashion.utils.Brand;
import com.syvotix.app.fashion.utils.BrandManager;
import com.syvotix.app.fashion.utils.Utils;
import com.syvotix.app.topbrands.R;

import java.util.List;
import java.util.Map;

/**
 * The start of the app: a navigation drawer lists the brands, and the content frame shows the
 * picked brand's site in a WebViewFragment.
 */
public class NavigationActivity extends FragmentActivity {

    private DrawerLayout mDrawerLayout;
    private ListView mBrandList;
    private List<Brand> mBrands;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);

        mDrawerLayout = findViewById(R.id.drawer_layout);
        mBrandList = findViewById(R.id.brand_list);
        Map<Integer, Brand> brandMap = BrandManager.getInstance().getBrandMap();
        // Index i here must be the same brand as row i of the adapter, since both come from one
        // map; BrandRulesTest checks that alignment.
        mBrands = Utils.prepareBrandList(brandMap);
        mBrandList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_activated_1,
                Utils.prepareBrandListName(brandMap)));
        mBrandList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectItem(position);
            }
        });

        // On recreation the fragment manager restores the fragment already in the container, so
        // calling selectItem again would drop the brand the user had picked.
        if (savedInstanceState == null) {
            selectItem(0);
        }
    }

    private void selectItem(int position) {
        // position comes straight from the list and indexes mBrands without checks, so an empty
        // brand map would throw here at launch.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new WebViewFragment(mBrands.get(position)))
                .commit();
        mBrandList.setItemChecked(position, true);
        mDrawerLayout.closeDrawer(mBrandList);
    }

    public void onSectionAttached(Brand brand) {
        setTitle(brand.getName());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        // Returning true stops the event; otherwise the default handling runs, where Back finishes
        // the activity.
        if (fragment instanceof IWebFragmentAction
                && ((IWebFragmentAction) fragment).onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
