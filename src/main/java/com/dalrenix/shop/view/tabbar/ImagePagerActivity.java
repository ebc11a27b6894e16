package com.dalrenix.shop.view.tabbar;

import com.dalrenix.shop.view.image.MMImageExamineActivity;

/**
 * 图片翻页预览(BaseFragment.gotoImageViewerActivity2)，参数与MMImageExamineActivity相同
 */
public class ImagePagerActivity extends MMImageExamineActivity {
}
