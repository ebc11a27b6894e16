/*
 * Test screen that, on setup, sets a plain window title, routes taps on the filter row through the
 * shared click listener and spins the pull arrow image. The base class delivers those clicks to
 * addOnClickListener, where a tap on the row opens a photo fragment that is given this fragment.
 * blockAction only adds a log line for the key it receives after the base handling.
 */
package com.dalrenix.shop.view.aatest;

import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.BaseFragment;
import com.dalrenix.shop.R;
import com.dalrenix.shop.view.image.MMPhotoFragment;

public class HBFilterTestFragment extends BaseFragment{

    @Bind(R.id.allFilterLinearLayout)
    LinearLayout allFilterLinearLayout;

    private RotateAnimation animation;

    @Bind(R.id.filterPullImageView)
    ImageView filterPullImageView;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_test_filter;
    }

    @Override
    public void setupView(View view) {
        windowTitleText = "测试";
        windowTitleType = MMConfigKey.kWindowTitleType.normal;

        allFilterLinearLayout.setOnClickListener(getCommOnClickListener());

        // The rotation turns a full 360 degrees around the view's own centre (0.5, 0.5 relative to
        // itself) for 1000 ms. A repeat count of 1 plays it twice, so two seconds in all, and
        // fillAfter keeps the final angle once it ends.
        AnimationSet animationSet =new AnimationSet(true);
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(1);
        rotateAnimation.setFillAfter(true);
        animationSet.addAnimation(rotateAnimation);

        filterPullImageView.startAnimation(animationSet);
    }

    public  void addOnClickListener(View v){
        // The base handling runs first, then the clicked view's id picks the action.
        super.addOnClickListener(v);

        switch (v.getId()){
            case R.id.allFilterLinearLayout:
                gotoOtherFragment(new MMPhotoFragment(this));
                break;
        }
    }

    @Override
    public void blockAction(String key) {
        super.blockAction(key);
        Printlog.i("key: " + key);
    }
}
