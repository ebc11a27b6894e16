/*
 * Generic host activity: the GOTO_ACTITY_KEY extra picks an AppFragmentManage entry whose fragment
 * goes into R.id.content, and the other extras become that fragment's arguments. setupView reads
 * every extra first, then runs a series of argument blocks, then commits an add or replace
 * transaction. It ends by passing status_ff to setStatusBarHeight. Resume, activity results and
 * back presses later pass through to the fragment or the video player.
 */
package com.dalrenix.comm.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.shop.HBMainApplication;
import com.dalrenix.shop.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

public class MMContentCompatActivity extends BaseAppCompatActivity {

    private BaseFragment fragment;

    @Bind(R.id.status_ff)
    RelativeLayout status_ff;

    @Override
    public Integer getFragmentLayoutId() {
        return R.layout.activity_content;
    }

    @Override
    public void setupView() {
        HBMainApplication application = (HBMainApplication) getApplication();
        application.addAppCompatActivity(this);

        Intent intent = getIntent();
        // True replaces what R.id.content holds; false adds on top of it.
        boolean isReplace = intent.getBooleanExtra("GOTO_ACTITY_REPLACE", false);
        Bundle bundle = intent.getBundleExtra("GOTO_ACTIVITY_BOUNDLE");
        String gotoActityKey = intent.getStringExtra("GOTO_ACTITY_KEY");
        String gotoValueKey = intent.getStringExtra("GOTO_VALUE_KEY");
        String keyword = intent.getStringExtra("GOTO_GOODS_KEYWORD");
        String filterIds = intent.getStringExtra("GOTO_GOODS_FIIFTER");
        // Missing int extras read as 0, which the checks below treat as absent.
        int cateid = intent.getIntExtra("GOTO_GOODS_CATEID", 0);
        int shopId = intent.getIntExtra("GOTO_SHOP_HOME", 0);

        int videoId = intent.getIntExtra("GOTO_VIDEO_ID", 0);
        String videoUrl = intent.getStringExtra("GOTO_VIDEO_URL");
        String videoImageUrl = intent.getStringExtra("GOTO_VIDEO_IMAGE");
        String videoTitle = intent.getStringExtra("GOTO_VIDEO_TITLE");

        //shopsearchid
        String shopsearchid = intent.getStringExtra("GOTO_SHOP_SHOPSEARCHID");
        //商店id
        int shopid = intent.getIntExtra("GOTO_SHOP_SHOPID", 0);

        AppFragmentManage manage = AppFragmentManage.valueOf(gotoActityKey);
        // Every argument block below sets its bundle on this one instance.
        fragment = manage.getFragment();


        // Each block builds a fresh Bundle and calls setArguments, replacing rather than merging,
        // so when several match only the last survives; e.g. GOTO_VALUE_KEY 'x' with GOTO_VIDEO_ID
        // 5 leaves just the four video keys.
        if (!MMStringUtils.isEmpty(gotoValueKey)) {
            Bundle bundlekey = new Bundle();
            bundlekey.putString("GOTO_VALUE_KEY", gotoValueKey);
            fragment.setArguments(bundlekey);
        }

        if (!MMStringUtils.isEmpty(bundle)) {
            Bundle bundlekey = new Bundle();
            bundlekey.putBundle("GOTO_ACTIVITY_BOUNDLE", bundle);
            fragment.setArguments(bundlekey);
        }

        if (!MMStringUtils.isEmpty(keyword) || cateid > 0 || !MMStringUtils.isEmpty(filterIds)) {
            Bundle bundlekey = new Bundle();
            bundlekey.putString("GOTO_GOODS_KEYWORD", keyword);
            bundlekey.putInt("GOTO_GOODS_CATEID", cateid);
            bundlekey.putString("GOTO_GOODS_FIIFTER", filterIds);
            fragment.setArguments(bundlekey);
        }

        // Here GOTO_GOODS_CATEID is stored as an empty String, unlike the int above; e.g. cateid
        // -1, no keyword and a filter match both blocks, and this String version wins.
        if (cateid < 0 && MMStringUtils.isEmpty(keyword)) {
            Bundle bundlekey = new Bundle();

            bundlekey.putString("GOTO_GOODS_KEYWORD", keyword);
            bundlekey.putString("GOTO_GOODS_CATEID", "");
            bundlekey.putString("GOTO_GOODS_FIIFTER", filterIds);
            fragment.setArguments(bundlekey);
        }


        if (shopid > 0) {
            Bundle bundlekey = new Bundle();

            bundlekey.putString("GOTO_GOODS_KEYWORD", keyword);
            bundlekey.putInt("GOTO_SHOP_SHOPID", shopid);
            bundlekey.putString("GOTO_SHOP_SHOPSEARCHID", shopsearchid);
            fragment.setArguments(bundlekey);
        }


        // Here GOTO_VALUE_KEY carries the int shopId, while the first block puts it as a String.
        if (shopId > 0) {
            Bundle bundlekey = new Bundle();
            bundlekey.putInt("GOTO_VALUE_KEY", shopId);
            fragment.setArguments(bundlekey);
        }

        if (videoId > 0) {
            Bundle bundlekey = new Bundle();
            bundlekey.putInt("GOTO_VIDEO_ID", videoId);
            bundlekey.putString("GOTO_VIDEO_URL", videoUrl);
            bundlekey.putString("GOTO_VIDEO_IMAGE", videoImageUrl);
            bundlekey.putString("GOTO_VIDEO_TITLE", videoTitle);
            fragment.setArguments(bundlekey);
        }

        // With no entry nothing is committed and the activity finishes.
        if (manage != null) {
            try {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                if (isReplace) {
                    ft.replace(R.id.content, fragment);
                } else {
                    ft.add(R.id.content, fragment);
                }
                ft.commit();
            } catch (Exception e) {
                Printlog.e(TAG, e.toString());
            }
        } else {
            finish();
        }

        // Runs on every path, including after finish().
        setStatusBarHeight(status_ff);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards resume to the fragment by calling its onResume directly.
        if (!MMStringUtils.isEmpty(fragment)) {
            fragment.onResume();
        }
    }

    /** 由 Activity 发起的请求（如银联支付）的结果交给页面的 Fragment；Fragment 自己发起的已由 FragmentActivity 交过 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The support FragmentActivity puts a fragment-started request's fragment index in the
        // upper 16 bits; e.g. 100 >> 16 is 0 and is forwarded, while 0x10064 >> 16 is 1 and is
        // not.
        if (requestCode >> 16 == 0 && !MMStringUtils.isEmpty(fragment)) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // A true result from GSYVideoManager.backFromWindowFull means the video player used the
        // back press, so the activity stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }
}
