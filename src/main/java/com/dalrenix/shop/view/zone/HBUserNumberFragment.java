/*
 * Shows the signed-in user's phone number as a one-dimensional barcode and as a QR code, plus an
 * account label taken from the fragment arguments. It also raises the window brightness while the
 * codes are on screen. setupView does all of this once, and it reads the current system brightness
 * into systemBrightness first.
 */
package com.dalrenix.shop.view.zone;

import android.graphics.Bitmap;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.zxing.WriterException;
import com.dalrenix.comm.image.MMImageUtil;
import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.view.BaseFragment;
import com.dalrenix.shop.R;
import com.dalrenix.shop.util.MMAccountManager;

/*
 * 我的会员码
 */
public class HBUserNumberFragment extends BaseFragment{

    @Bind(R.id.userNumberImageView)
    ImageView userNumberImageView;

    @Bind(R.id.userQRCodeImageView)
    ImageView userQRCodeImageView;
    @Bind(R.id.tv_mobile)
    TextView tv_mobile;
    private int systemBrightness;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_user_number;
    }

    @Override
    public void setupView(View view) {
        windowTitleText = "我的会员卡";
        windowTitleType = MMConfigKey.kWindowTitleType.normal;

        String usercode = MMAccountManager.share().getUserPhoneNubmer();

        // With no phone number, both images stay empty. A WriterException from either encoder
        // leaves any later image unset and shows a toast.
        if(!MMStringUtils.isEmpty(usercode))
        {
            try {
                Bitmap barcode = MMImageUtil.createOneDCode(usercode);
                userNumberImageView.setImageBitmap(barcode);


                Bitmap qrcode = MMImageUtil.createQRCode(usercode);
                userQRCodeImageView.setImageBitmap(qrcode);
            } catch (WriterException e) {
                e.printStackTrace();
                showToast("付款码生成有误");
            }
        }
        String value = getArguments().getString("GOTO_VALUE_KEY");
        tv_mobile.setText("会员账号："+value);


        systemBrightness = getSystemBrightness();

        changeAppBrightness(252);


    }

    /**
     * Reads the system-wide setting on its 0–255 scale and falls back to 0 when the setting can't
     * be found.
     */
    private int getSystemBrightness()   {
        int systemBrightness = 0;
        try {
            systemBrightness = Settings.System.getInt(getActivity().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return systemBrightness;
    }

    /**
     * Sets the brightness for this window only, mapping the 0–255 scale to a 0–1 float; -1 hands
     * control back to the system. Example: 252 gives 252/255 ≈ 0.988, while 0 or below is clamped
     * to 1, about 0.004, rather than 0.
     */
    public void changeAppBrightness(int brightness) {
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (brightness == -1) {
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        } else {
            lp.screenBrightness = (brightness <= 0 ? 1 : brightness) / 255f;
        }
        window.setAttributes(lp);
    }
}
