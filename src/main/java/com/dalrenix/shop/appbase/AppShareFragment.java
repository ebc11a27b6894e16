/*
 * Fragment base that opens the ShareSDK one-key share panel for a link, a goods item or a snapshot
 * of a view. Link shares go through showShare, which builds the panel with newOnekeyShare. Goods
 * are first filled in with the goods name and thumbnail. Snapshots are written as a PNG to the
 * cache directory and shared by file URI.
 */
package com.dalrenix.shop.appbase;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.BaseFragment;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.result.CommodityDetailGoodsResult;
import com.dalrenix.shop.http.result.GoodsShareModel;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 带分享功能的 Fragment 基类（ShareSDK 一键分享）
 */
public abstract class AppShareFragment extends BaseFragment {

    /** 分享链接 */
    public void showShare(GoodsShareModel shareModel) {
        // Nothing is shown when the model or its URL is empty, so a share without a link never
        // opens.
        if (MMStringUtils.isEmpty(shareModel) || MMStringUtils.isEmpty(shareModel.getUrl())) {
            return;
        }
        OnekeyShare oks = newOnekeyShare(shareModel.getTitle(), shareModel.getDesc(), shareModel.getUrl());
        oks.setImageUrl(shareModel.getIcon());
        oks.show(getContext());
    }

    /** 分享视频/专题 */
    public void showShareVideo(GoodsShareModel shareModel) {
        showShare(shareModel);
    }

    /** 分享商品详情 */
    public void showShareDetail(CommodityDetailGoodsResult goodsResult) {
        // goodsResult itself must not be null. Only a missing share model is tolerated.
        GoodsShareModel shareModel = goodsResult.getShareLinks();
        if (MMStringUtils.isEmpty(shareModel)) {
            return;
        }
        // Missing title and icon are filled in on the share model from the goods name and
        // thumbnail before sharing.
        if (MMStringUtils.isEmpty(shareModel.getTitle())) {
            shareModel.setTitle(goodsResult.getName());
        }
        if (MMStringUtils.isEmpty(shareModel.getIcon())) {
            shareModel.setIcon(goodsResult.getThumb());
        }
        showShare(shareModel);
    }

    /** 把视图截图保存后分享图片 */
    public void showShareImage(View view) {
        // Views that are not laid out, or have zero size, are skipped because createBitmap rejects
        // zero dimensions.
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Uses one fixed file name, so each snapshot overwrites the previous one.
        File file = new File(getContext().getCacheDir(), "share_image.png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless and ignores the quality value.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (Exception e) {
            Printlog.e(TAG, e.toString());
            // If writing fails, the error is logged and no panel opens.
            return;
        }
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setImageUrl(Uri.fromFile(file).toString());
        oks.show(getContext());
    }

    /**
     * The one url fills the title link, the content URL and the site URL. The site name comes from
     * the app name resource.
     */
    private OnekeyShare newOnekeyShare(String title, String text, String url) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        oks.setTitleUrl(url);
        oks.setText2(text);
        oks.setUrl(url);
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl(url);
        return oks;
    }
}
