/*
 * Hosts one of two fragments chosen by the int DATA_TYPE extra (0 image viewer, 1 shop
 * navigation), gives it the DATA_BUNDLE extra as arguments and adds it to R.id.content. onResume
 * passes the activity's resume on to that fragment.
 */
package com.dalrenix.comm.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.shop.HBMainApplication;
import com.dalrenix.shop.R;
import com.dalrenix.shop.view.goods.HBGoodsFullImageViewFragment;
import com.dalrenix.shop.view.nearshop.ShopNavigationFragment;

public class ContentFragmentCompatActivity extends BaseAppCompatActivity {


    //类型选择
    public static final String DATA_TYPE = "type";
    public static final String DATA_BUNDLE = "bundle";
    //图片浏览器
    public final static int HBGoodsFullImageViewFragment = 0;
    //店铺导航
    public final static int ShopNavigationFragment = 1;


    private BaseFragment fragment;

    @Override
    public Integer getFragmentLayoutId() {
        return R.layout.activity_content;
    }

    @Override
    public void setupView() {
        HBMainApplication application = (HBMainApplication) getApplication();
        application.addAppCompatActivity(this);

        Intent intent = getIntent();
        // Without the extra, type defaults to 0, the image viewer.
        int type = intent.getIntExtra(DATA_TYPE, 0);
        Bundle bundle = intent.getBundleExtra(DATA_BUNDLE);

        switch (type) {
            case HBGoodsFullImageViewFragment:
                fragment = new HBGoodsFullImageViewFragment();
                break;
            case ShopNavigationFragment:
                fragment = new ShopNavigationFragment();
                break;
        }

        // The DATA_BUNDLE extra is passed through unchanged as the fragment's arguments.
        fragment.setArguments(bundle);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.content, fragment);
        ft.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!MMStringUtils.isEmpty(fragment)) {
            fragment.onResume();
        }
    }
}
