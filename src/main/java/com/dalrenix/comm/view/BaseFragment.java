/*
 * Base class for the app's support-library fragments. During onCreateView it measures the screen,
 * inflates the subclass layout and binds views; onActivityCreated then runs the subclass setup
 * hooks, the navigation bar setup and the data load, in that fixed order. Messages posted to
 * baseViewHandler are routed by their what code to overridable handler methods. Navigation helpers
 * either push fragments into R.id.content with a back stack entry, or start a host activity that
 * receives a page key and its arguments in extras. An empty-state overlay is drawn inside
 * R.id.mainLinearLayout and sized to the measured screen.
 */
package com.dalrenix.comm.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.Utils;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.dalrenix.comm.dialog.MMDialogViewsUtil;
import com.dalrenix.comm.listener.CommOnClickDelegate;
import com.dalrenix.comm.listener.CommOnClickListener;
import com.dalrenix.comm.listener.CommOnItemClickDelegate;
import com.dalrenix.comm.toast.ToastUtil;
import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.emptyview.EmptyViewDelegate;
import com.dalrenix.shop.R;
import com.dalrenix.shop.subview.a_empty.EmptyDataView;
import com.dalrenix.shop.util.MMAccountManager;
import com.dalrenix.shop.util.MMCommConfigure;
import com.dalrenix.shop.util.MMViewSington;
import com.dalrenix.shop.view.image.MMImageExamineActivity;
import com.dalrenix.shop.view.tabbar.ImagePagerActivity;
import com.jph.takephoto.app.TakePhotoFragment;

import java.util.ArrayList;

/**
 * FragmentBase
 */
public abstract class BaseFragment extends TakePhotoFragment
        implements CanRefreshLayout.OnRefreshListener, CanRecyclerViewHeaderFooter.OnLoadMoreListener, MMConfigKey, CommOnClickDelegate,BaseFragmentDelegate, EmptyViewDelegate, CommOnItemClickDelegate {

    /**
     * Built from the runtime class name, so every subclass logs under its own name rather than
     * this base class's.
     */
    public final String TAG = this.getClass().getSimpleName() +"- TAG ->:";

    /** 相关变量定义 */
    public int screenWidth = 0;
    public int screenHeight = 0;
    /**
     * Assigned in onCreateView from getActivity(); it is null before that.
     */
    public FragmentActivity activity;
    /**
     * Set only when windowTitleInit finds both the back button and the title view, so it stays
     * null for layouts without a navigation bar.
     */
    public Button  navRightButton;
    /**
     * Created in onActivityCreated just before windowTitleInit attaches it to the nav buttons, so
     * getCommOnClickListener returns null before that point.
     */
    private CommOnClickListener clickListener;
    /**
     * Only stored and returned through its setter and getter; nothing in this class calls it.
     */
    private BaseFragmentDelegate fragmentDelegate;

    /** Fragment 类型,动态设置(windowTitleInit使用;子类可直接修改相关属性即可) */
    public MMConfigKey.kWindowTitleType windowTitleType = MMConfigKey.kWindowTitleType.title;
    /**
     * Read once by windowTitleInit during onActivityCreated, so a subclass must set this and
     * windowTitleType before that callback for them to take effect.
     */
    public String  windowTitleText = "";

    /** Fragment 加载子类view */
    public abstract int getFragmentLayoutId();
    /**
     * Called right after the one-argument setupView, so a subclass can override either one or
     * both.
     */
    public void setupView(View view, Bundle savedInstanceState) {}
    /**
     * Called first in onActivityCreated with the inflated root view, before the title bar is
     * configured.
     */
    public abstract void setupView(View view);
    /**
     * Called last in onActivityCreated, after every view has been set up and wired.
     */
    public void loadNetData() {};

    /** Fragment(子类可继承) */
    public void updateFragment(Object kObject) {}

    /** Handler处理 */
    public final int HANDLER_UPDATE_VIEW = 3000; //更新UI adapter
    public final int HANDLER_UPDATE_DATA = 3001;
    public final int HANDLER_UPDATE_OTHER = 3002;
    public final int HANDLER_UPDATE_ERROR = 3003; //更新错误提示
    /**
     * Codes are matched in handleMessage; a code that is none of these and not the private toast
     * code reaches handlerUpdateOther, which is how HANDLER_UPDATE_OTHER is delivered.
     */
    public final int HANDLER_DELAY_TIME = 5001;
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that constructs the
     * fragment, so every message is handled on that thread, normally the main thread.
     */
    public Handler baseViewHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Example: sendErrorMessageByHandler sets what to 3003, which passes this check and is
            // routed through the switch to handlerUpdateError.
            if (msg.what == HANDLER_UPDATE_VIEW || msg.what == HANDLER_UPDATE_DATA || msg.what == HANDLER_UPDATE_ERROR) {
                switch (msg.what) {
                    case HANDLER_UPDATE_VIEW://更新界面(用于adapter更新)
                        handlerUpdateView(msg);
                        break;

                    case HANDLER_UPDATE_DATA://刷新数据源(用于动态更新数据)
                        handlerUpdateData(msg);
                        break;

                    case HANDLER_UPDATE_ERROR://更新错误提示信息
                        handlerUpdateError(msg);
                        break;

                    default:
                        break;
                }
            }else if(HANDLER_DELAY_TIME == msg.what){
                handlerDelayView(msg);
            }else if (HANDLER_TOAST_VIEW == msg.what){
                if (!MMStringUtils.isEmpty(getActivity())) {
                    if (MMStringUtils.isEmpty(toastMessage)) {
                    }
                }
            }else {
                // Receives every unmatched code, including HANDLER_UPDATE_OTHER (3002) and any
                // custom codes a subclass sends.
                handlerUpdateOther(msg);
            }
        }
    };
    private final int HANDLER_TOAST_VIEW = 40000;
    private String toastMessage = "";

    /** 生命周期 */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /** 全局获取手机分辨率 */
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Re-read each time the view is created, so after a rotation the width and height reflect
        // the new orientation.
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // Also copied into static fields so that code without a fragment reference can read the
        // last measured size.
        MMCommConfigure.screenWidth = screenWidth;
        MMCommConfigure.screenHeight = screenHeight;
        /** 子类加载页面布局 */
        View               rootView           = inflater.inflate(getFragmentLayoutId(), container, false);
        /** Fragment 不被回收,用于界面旋转时的数据保存 */
        if (getParentFragment() == null) setRetainInstance(true); // support-v4 23 不能保留嵌套的 Fragment
        /** 根布局，和Activity */
        activity = getActivity();
        /** 初始化注解工具 */
        ButterKnife.bind(this,rootView);
        // The view is not attached to the container here (attachToRoot is false); the fragment
        // manager adds it.
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must exist before windowTitleInit runs, since that method sets it on the back and right
        // buttons.
        clickListener = new CommOnClickListener(this);
        // The order matters: subclass views are ready before the title bar is applied,
        // againSetupView can then adjust the result, and loadNetData starts only after all wiring
        // is done.
        setupView(getView());
        setupView(getView(), savedInstanceState);
        windowTitleInit(getView());
        againSetupView(getView());//适用于外部调用改变状态，比如fragment 跳转传参进入需重新处理状态
        // Passes the root view, so a nav action fires here only when the root view's own id is
        // navBackButton or navRightButton.
        addOnClickListener(getView());
        loadNetData(); //加载网络数据
    }

    @Override
    public void onResume() {
        super.onResume();
        Printlog.i(TAG, "--onResume--");
        // Registers this fragment with MMViewSington on every resume, so the most recently resumed
        // fragment is the one stored there.
        MMViewSington.getInstance().updateBaseFragment(BaseFragment.this);
    }

    /**
     * Runs after windowTitleInit, so an override can change the navigation bar state that it set.
     */
    public void againSetupView(View view){
        /** 子类可重写,不应该执行耗时操作会导致进入动画卡顿 */
    }

    /** NavigationBar */
    public void windowTitleInit(View rootView) {
        // Layouts lacking either the back button or the title view skip the navigation bar setup
        // entirely.
        if (rootView.findViewById(R.id.navBackButton) != null && rootView.findViewById(R.id.navTitleTextView) != null) {
            Button    backButton     = (Button) rootView.findViewById(R.id.navBackButton);
            Button    rightButton    = (Button) rootView.findViewById(R.id.navRightButton);
            TextView  titleTextView  = (TextView) rootView.findViewById(R.id.navTitleTextView);
            /** 先隐藏 */
            navRightButton           = rightButton;
            // Hidden by default; only titleAndRightButton and normalAddRightButton make it visible
            // again below.
            rightButton.setVisibility(View.GONE);
            /** 设置标题 */
            titleTextView.setText(this.windowTitleText);

            backButton.setOnClickListener(clickListener);
            rightButton.setOnClickListener(clickListener);

            // title hides back and right; titleAndRightButton shows only the right button;
            // normalAddRightButton shows both; any other type keeps back visible and right hidden.
            switch (this.windowTitleType) {
                case title: //只有标题
                    backButton.setVisibility(View.GONE);
                    break;

                case titleAndRightButton: //不规则标题,需要自己再赋值
                    backButton.setVisibility(View.GONE);
                    rightButton.setVisibility(View.VISIBLE);
                    break;

                case normalAddRightButton:
                    rightButton.setVisibility(View.VISIBLE);
                    break;

                default:
                    break;
            }
        }
    }

    /** 获取状态栏按钮宽度 */
    public int getNavMinButtonWidth() {
        // getDimensionPixelSize converts the dimension resource to whole pixels for the current
        // density.
        return getResources().getDimensionPixelSize(R.dimen.window_button_min_width);
    }

    /** 获取状态栏Back按钮宽度 */
    public int getBackButtonWidth() {
        return getResources().getDimensionPixelSize(R.dimen.window_button_width);
    }

    public void backButtonOnClick() {
        // Pops the top back stack entry, or finishes the host activity when the stack is empty.
        fragmentBackAction();
    }

    /** 处理空提示 */
    public void addEmptyView(EmptyDataView.kEmptyViewType kType, int dataNum) {
        // Any positive count removes the overlay; zero or a negative count shows the empty view of
        // the given type. Example: a request returning 0 items calls addEmptyView(kType).
        if (dataNum > 0) {
            clearEmptyView();
        }else{
            addEmptyView(kType);
        }
    }

    /** 请求无数据 */
    private void addEmptyView(EmptyDataView.kEmptyViewType kType) {
        // getEmptyDataView returns null when the layout has no mainLinearLayout, in which case
        // nothing is shown.
        EmptyDataView kEmptyDataView = getEmptyDataView();
        if (!MMStringUtils.isEmpty(kEmptyDataView)) {
            kEmptyDataView.withDataSource(kType);
        }
    }

    /** 网络提示 */
    public void addErrorEmptyView(String errorString,String buttonTitle) {
        // With a null or empty error string nothing happens, and an overlay already on screen is
        // left in place, because clearEmptyView is never reached.
        if (!MMStringUtils.isEmpty(errorString)) {
            EmptyDataView kEmptyDataView = getEmptyDataView();
            if (!MMStringUtils.isEmpty(kEmptyDataView)) {
                kEmptyDataView.errorDataSource(errorString,buttonTitle);
            }
        }
    }

    /** 无网络提示 */
    public void addDisNetWorkEmptyView() {
        EmptyDataView kEmptyDataView = getEmptyDataView();
        if (!MMStringUtils.isEmpty(kEmptyDataView)) {
            kEmptyDataView.disNetWorkSource();
        }
    }

    /** 获取空提示视图 */
    private EmptyDataView getEmptyDataView(){
        EmptyDataView kEmptyDataView = null;

        /** 先清除,防止出现叠加情况 */
        clearEmptyView();

        View rootView = this.getView();
        // Requires the fragment's view to exist and to contain R.id.mainLinearLayout; otherwise
        // the method returns null.
        if (!MMStringUtils.isEmpty(rootView) && rootView.findViewById(R.id.mainLinearLayout) != null) {
            LinearLayout       mainLinearLayout   = (LinearLayout) rootView.findViewById(R.id.mainLinearLayout);
            LinearLayout.LayoutParams params      = (LinearLayout.LayoutParams) mainLinearLayout.getLayoutParams();
            // The container is sized to the screen measured in onCreateView, so the overlay covers
            // the full screen.
            params.width = screenWidth;
            params.height= screenHeight;
            mainLinearLayout.setVisibility(View.VISIBLE);

            // Passing this fragment as the EmptyViewDelegate routes taps on the overlay back to
            // emptyViewClick.
            kEmptyDataView = new EmptyDataView(getContext(), (EmptyViewDelegate) this, mainLinearLayout);
        }

        return kEmptyDataView;
    }

    /** 清空提示列表 */
    public void clearEmptyView() {
        View   rootView          = this.getView();
        if (!MMStringUtils.isEmpty(rootView) && rootView.findViewById(R.id.mainLinearLayout) != null) {
            LinearLayout mainLinearLayout = (LinearLayout) rootView.findViewById(R.id.mainLinearLayout);
            // Removes every child of the container, not only the empty view, and hides the
            // container itself.
            mainLinearLayout.removeAllViews();
            mainLinearLayout.setVisibility(View.GONE);
        }
    }

    /** FragmentBack */
    public void fragmentBackAction() {
        //获取FragmentManager对象
        FragmentManager fragmentManager = this.getFragmentManager();
        // When the fragment is not attached there is no fragment manager, and the call does
        // nothing.
        if (!MMStringUtils.isEmpty(fragmentManager)) {
            //获取Fragment当前事务对象的数量
            int backCount = fragmentManager.getBackStackEntryCount();
            // Example: after one gotoOtherFragment the count is 1, so pressing back pops to the
            // previous fragment; at 0 the activity is finished.
            if (backCount > 0) {
                this.getFragmentManager().popBackStack();
            } else {
                this.getActivity().finish();//直接结束Activity
            }
        }
    }

    /** FragmentFinish */
    public void fragmentFinishAction() {
        FragmentManager fragmentManager = this.getFragmentManager();
        // Finishes the host activity regardless of how many entries are on the back stack.
        this.getActivity().finish();//直接结束Activity
    }

    /** 用于子类处理 */
    public void rightButtonOnClick(){}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /** 接受sendMessage or sendEmptyMessage */
    public void handlerUpdateView(Message msg){}
    /**
     * Empty hooks invoked by baseViewHandler on the handler's thread; subclasses override only the
     * ones they need.
     */
    public void handlerUpdateData(Message msg){}
    public void handlerUpdateOther(Message msg){}
    public void handlerUpdateError(Message msg){}
    public void handlerDelayView(Message msg) {}

    /** HandlerMessage */
    public void sendErrorMessageByHandler(String valueKey) {
        // obtainMessage takes a Message from the global pool; the error string travels in obj to
        // handlerUpdateError.
        Message msg = baseViewHandler.obtainMessage();
        msg.what = HANDLER_UPDATE_ERROR;
        msg.obj = valueKey;
        // Sending is asynchronous, so this can be called from a background thread while handling
        // happens later on the handler's thread.
        baseViewHandler.sendMessage(msg);
    }

    /** ********************************************************************* */
    /** onClickListener活动监听 */
    /** ********************************************************************* */

    /** 根据按钮Id定义具体的功能 */
    @Override
    public void addOnClickListener(View rootView) {
        // Dispatches on the given view's id; a subclass that overrides this should call super to
        // keep the back and right button behaviour.
        int id = rootView.getId();
        switch (id) {
            case R.id.navBackButton://返回
                backButtonOnClick();
                break;
            case R.id.navRightButton:
                rightButtonOnClick();
                break;

            default:
                break;
        }
    }

    /** 不实现 */
    @Override
    public void addOnTouchListener(View rootView, MotionEvent event) {}

    /** 下拉刷新 */
    @Override
    public void onRefresh() {
        // Only logs; subclasses with a refresh layout override this to reload their data.
        Log.i(TAG, "--onRefresh--");
    }

    /** 增量刷新 */
    @Override
    public void onLoadMore() {
        // Only logs; subclasses override this to request the next page.
        Log.i(TAG, "--onLoadMore--");
    }

    /** 子类可继承 */
    public void onLoadComplete(){}

    /*************************************************************************/
    /** BaseFragmentDelegate(子类可重写) */
    /*************************************************************************/

    /** 接口代理方法 */
    @Override
    public void blockAction(String key) {
    }

    /**
     * Every blockAction overload here is empty, so an override is needed for each one a subclass
     * expects to receive.
     */
    @Override
    public void blockAction(String key, String imageString) {
    }

    @Override
    public void blockAction(String key, Object value) {

    }

    @Override
    public void blockAction(String key, String... values){

    }

    @Override
    public void blockAction(String key, Integer... values){

    }

    @Override
    public void blockAction(Object kObject) {

    }

    @Override
    public void blockAction(int i) {

    }

    /** 处理 items 点击事件 */
    @Override
    public void onItemClick(String itemValue) {

    }

    /** 处理 item 点击事件 */
    @Override
    public void onItemClick(String itemType, String itemID, int positon) {

    }

    /**
     * Every onItemClick overload is empty by default; subclasses override the signature their
     * adapter calls.
     */
    @Override
    public void onItemClick(String key, int value) {

    }

    /** 处理 item 点击事件 */
    @Override
    public void onItemClick(View view, int position) {

    }

    /** 处理 item 点击事件 */
    @Override
    public void onItemClick(int position) {

    }

    /** 处理 item 点击事件 */
    @Override
    public void onItemClick(Object kObject) {

    }

    /** 处理 item 点击事件 */
    @Override
    public void onItemClick(String key,Object kObject){}

    /** 处理 item 点击事件 */
    @Override
    public void onItemClick(String key, int[] values) {

    }

    /***************************************************************************/
    /** EmptyViewDelegate（空提示点击实现） */
    /***************************************************************************/

    @Override
    public void emptyViewClick(int itemCount) {

    }

    /**
     * Both emptyViewClick variants are empty; subclasses override them to react to taps on the
     * overlay, for example to retry a load.
     */
    @Override
    public void emptyViewClick(String errorString) {

    }
    /**************************************************************************/
    /**
     * toast显示
     * @param msg
     */
    public void showToast(final String msg) {
        // A null or empty message is dropped; otherwise the toast is posted to the main looper, so
        // the method can be called from any thread.
        if (!MMStringUtils.isEmpty(msg)) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Uses the getContext override, so a context is looked up only when the
                    // runnable actually runs.
                    ToastUtil.showText(getContext(), msg);
                }
            });
        }
    }

    /**
     * Resets every button in the group first, then gives the current one a smaller top padding:
     * all buttons get (40,40,0,0) and the selected one ends with (40,10,0,0).
     */
    public void updateRadioGroup(View rootView,RadioGroup radioGroup,Integer curButtonId){
        updateRadioGroup(radioGroup);
        updateRadioGroup(rootView , curButtonId);
    }
    private void updateRadioGroup(RadioGroup radioGroup){
        int radioButtonCount = radioGroup.getChildCount();
        for (int i = 0; i < radioButtonCount; i++) {
            // Every child of the group must be a RadioButton, or this cast throws a
            // ClassCastException.
            RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i);
            radioButton.setPadding(40,40,0,0);
        }
    }

    private void       updateRadioGroup(View rootView , Integer curButtonId){
        // curButtonId must identify a RadioButton under rootView.
        RadioButton curRadioButton = (RadioButton) rootView.findViewById(curButtonId);
        curRadioButton.setPadding(40,10,0,0);
    }

    /**页面跳转*/
    public void gotoOtherFragment(AppFragmentManage gotoKey) {
        // Defaults to add, so the previous fragment stays in the container beneath the new one.
        gotoOtherFragment(gotoKey,false);
    }

    /**页面跳转*/
    public void gotoOtherFragment(AppFragmentManage gotoKey,boolean isReplace) {
        // Uses the activity's fragment manager rather than a child manager, so the new fragment
        // goes into the activity's R.id.content.
        FragmentTransaction ft = this.getActivity().getSupportFragmentManager().beginTransaction();
        //设置过渡动画
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        //添加Fragment到回退栈
        ft.addToBackStack(null);

        if (isReplace) {
            // replace removes the fragments already in the container; add places the new one on
            // top of them.
            ft.replace(R.id.content,gotoKey.getFragment());
        }else{
            ft.add(R.id.content,gotoKey.getFragment());
        }
        // commit is asynchronous, and per the support library it throws IllegalStateException if
        // called after the activity has saved its state.
        ft.commit();
    }

    /**页面跳转*/
    public void gotoOtherFragment(Fragment fragment) {
        FragmentTransaction ft = this.getActivity().getSupportFragmentManager().beginTransaction();
        //设置过渡动画
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        //添加Fragment到回退栈
        ft.addToBackStack(null);
        // Always adds on top; there is no replace option for a ready-made fragment.
        ft.add(R.id.content, fragment);
        ft.commit();
    }

    /**页面跳转*/
    public void gotoOtherFragment(AppFragmentManage gotoKey, String American) {
        // Defaults to add rather than replace.
        gotoOtherFragment(gotoKey,false,American);
    }

    /**页面跳转*/
    public void gotoOtherFragment(AppFragmentManage gotoKey,boolean isReplace, String American) {
        BaseFragment fragmet = gotoKey.getFragment();

        Bundle boundle = new Bundle();
        // Stored under GOTO_VALUE_KEY, which getArgumentsValue reads on the target fragment.
        boundle.putString("GOTO_VALUE_KEY", American);

        // Arguments are set before the transaction, while the new fragment is not yet added.
        fragmet.setArguments(boundle);

        FragmentTransaction ft = this.getActivity().getSupportFragmentManager().beginTransaction();
        //设置过渡动画
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        //添加Fragment到回退栈
        ft.addToBackStack(null);

        if (isReplace) {
            ft.replace(R.id.content, fragmet);
        }else{
            ft.add(R.id.content, fragmet);
        }
        ft.commit();
    }


    /**页面跳转*/
    public void gotoOtherFragment(AppFragmentManage gotoKey,boolean isReplace, String American,int shopId) {
        BaseFragment fragmet = gotoKey.getFragment();

        Bundle boundle = new Bundle();
        boundle.putString("GOTO_VALUE_KEY", American);
        // The shop id is stored alongside the string value under GOTO_SHOP_SHOPID.
        boundle.putInt("GOTO_SHOP_SHOPID", shopId);

        fragmet.setArguments(boundle);

        FragmentTransaction ft = this.getActivity().getSupportFragmentManager().beginTransaction();
        //设置过渡动画
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        //添加Fragment到回退栈
        ft.addToBackStack(null);

        if (isReplace) {
            ft.replace(R.id.content, fragmet);
        }else{
            ft.add(R.id.content, fragmet);
        }
        ft.commit();
    }

    /**页面跳转*/
    public void gotoOtherFragment(AppFragmentManage gotoKey,int value) {
        gotoOtherFragment(gotoKey,false,value);
    }
    /**页面跳转*/
    public void gotoOtherFragment(AppFragmentManage gotoKey,boolean isReplace,int value) {
        BaseFragment fragmet = gotoKey.getFragment();

        Bundle boundle = new Bundle();
        // An int under the same key; read it back with getArgumentsValueInt, since
        // Bundle.getString returns null when the stored value is not a String.
        boundle.putInt("GOTO_VALUE_KEY", value);

        fragmet.setArguments(boundle);

        FragmentTransaction ft = this.getActivity().getSupportFragmentManager().beginTransaction();
        //设置过渡动画
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        //添加Fragment到回退栈
        ft.addToBackStack(null);

        if (isReplace) {
            ft.replace(R.id.content, fragmet);
        }else{
            ft.add(R.id.content, fragmet);
        }
        ft.commit();
    }


    /**获取传递过来的参数*/
    public String  getArgumentsValue() {
        // Returns "" when there are no arguments, but null when arguments exist without a String
        // stored under GOTO_VALUE_KEY.
        String value = "";
        if (this.getArguments() != null) {
            value = this.getArguments().getString("GOTO_VALUE_KEY");
            Log.d("SSSSSSSSS", "getArgumentsValue: " +getArguments().toString());
        }

        return value;
    }

    /**获取传递过来的参数*/
    public ArrayList<String> getArgumentsValue(String   KEY) {
        // Returns an empty list when there are no arguments, but null when arguments exist without
        // that key.
        ArrayList<String> value = new ArrayList<String>();
        if (this.getArguments() != null) {
            value = this.getArguments().getStringArrayList(KEY);
        }

        return value;
    }

    /**获取传递过来的参数*/
    public int getArgumentsValueInt() {
        // Returns 0 both when there are no arguments and when the key is missing, since
        // Bundle.getInt defaults to 0.
        int value = 0;
        if (this.getArguments() != null) {
            value = this.getArguments().getInt("GOTO_VALUE_KEY");
        }

        return value;
    }

    /**大图预览*/
    public void gotoImageViewerActivity(ArrayList<String> imageDataList,int currentPosition) {
        // Both viewer methods send the same two extras and differ only in the activity they start.
        Intent intent = new Intent(getActivity(),MMImageExamineActivity.class);
        intent.putStringArrayListExtra("param_list_image_data",imageDataList);
        intent.putExtra("param_int_image_position",currentPosition);
        startActivity(intent);
    }

    public void gotoImageViewerActivity2(ArrayList<String> imageDataList,int currentPosition) {
        Intent intent = new Intent(getActivity(), ImagePagerActivity.class);
        intent.putStringArrayListExtra("param_list_image_data",imageDataList);
        intent.putExtra("param_int_image_position",currentPosition);
        startActivity(intent);
    }

    /**页面跳转*/
    public void gotoCompatActivity(AppFragmentManage gotoKey) {
        // Defaults isReplace to false.
        gotoCompatActivity(gotoKey, false);
    }

    public void goCompatActivity(int index,Bundle bundle){
        Intent intent = new Intent();
        // Starts a different host activity, which receives the index under "type" and the bundle
        // under "bundle".
        intent.setClass(getActivity(), ContentFragmentCompatActivity.class);
        intent.putExtra("type" , index);
        intent.putExtra("bundle" , bundle);
        startActivity(intent);
    }
    /**页面跳转*/
    public void gotoCompatActivity(AppFragmentManage gotoKey,boolean isReplace) {
        Intent                   intent   = new Intent();
        intent.setClass(getActivity(), MMContentCompatActivity.class);
        //页面地址
        intent.putExtra("GOTO_ACTITY_KEY", gotoKey.name());
        intent.putExtra("GOTO_ACTITY_REPLACE", isReplace);
        startActivity(intent);
    }

    /**页面跳转*/
    public void gotoCompatActivity(AppFragmentManage gotoKey,int shopID) {
        Intent                   intent   = new Intent();
        intent.setClass(getActivity(), MMContentCompatActivity.class);
        //页面地址
        intent.putExtra("GOTO_ACTITY_KEY", gotoKey.name());
        // Uses the same key, GOTO_SHOP_SHOPID, that the fragment-based navigation uses for the
        // shop id.
        intent.putExtra("GOTO_SHOP_SHOPID", shopID);
        startActivity(intent);
    }
    /**页面跳转*/
    public void gotoCompatActivity(AppFragmentManage gotoKey , Bundle bundle) {
        Intent   intent   = new Intent();
        intent.setClass(getActivity(), MMContentCompatActivity.class);
        //页面地址
        intent.putExtra("GOTO_ACTITY_KEY", gotoKey.name());
        // The whole bundle is nested as a single extra under GOTO_ACTIVITY_BOUNDLE.
        intent.putExtra("GOTO_ACTIVITY_BOUNDLE", bundle);
        startActivity(intent);
    }
    /**页面跳转*/
    public void gotoCompatActivity(AppFragmentManage gotoKey ,int videoID , String picurl , String videoUrl , String title) {
        Intent   intent   = new Intent();
        intent.setClass(getActivity(), MMContentCompatActivity.class);
        //页面地址
        intent.putExtra("GOTO_ACTITY_KEY", gotoKey.name());
        // Only the video id is put in the intent, under GOTO_VIDEO_ID.
        intent.putExtra("GOTO_VIDEO_ID", videoID);
        startActivity(intent);
    }

    /**页面跳转*/
    public void gotoCompatActivity(AppFragmentManage gotoKey, String value) {
        // base_webview opens BaseWebViewActivity with the value as GOTO_GOODS_KEYWORD; every other
        // key opens MMContentCompatActivity with the value as GOTO_VALUE_KEY.
        if (gotoKey == AppFragmentManage.base_webview) {
            gotoCompatActivity(BaseWebViewActivity.class,value);
        }else{
            Intent                   intent   = new Intent();
            intent.setClass(getActivity(), MMContentCompatActivity.class);
            //页面地址
            intent.putExtra("GOTO_ACTITY_KEY", gotoKey.name());
            intent.putExtra("GOTO_VALUE_KEY", value);
            startActivity(intent);
        }
    }

    /**页面跳转*/
    public void gotoCompatActivity(AppFragmentManage gotoKey,boolean isReplace, String value) {
        Intent                   intent   = new Intent();
        intent.setClass(getActivity(), MMContentCompatActivity.class);
        //页面地址
        intent.putExtra("GOTO_ACTITY_KEY", gotoKey.name());
        intent.putExtra("GOTO_ACTITY_REPLACE", isReplace);
        intent.putExtra("GOTO_VALUE_KEY", value);
        startActivity(intent);
    }

    public void gotoCompatActivity(Class<?> cls, String SearchKeyword){
        Intent intent = new Intent();
        intent.setClass(getContext(), cls);
        // Whatever the target class, the string always travels under GOTO_GOODS_KEYWORD.
        intent.putExtra("GOTO_GOODS_KEYWORD" , SearchKeyword);
        startActivity(intent);
    }

    public void gotoActivity(Class<?> cls){
        Intent intent = new Intent();
        intent.setClass(getContext(), cls);
        // FLAG_ACTIVITY_NEW_TASK is added even though the start goes through the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(intent);
    }

    public CommOnClickListener getCommOnClickListener() {
        return this.clickListener;
    }

    //隐藏键盘
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method manager reports it as active.
        boolean isOpen = imm.isActive();
        if(isOpen) //isOpen若返回true，则表示输入法打开
        {
            // The decor view's token is used, so this works whichever view has focus;
            // HIDE_NOT_ALWAYS leaves a keyboard open if the user explicitly requested it.
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    //隐藏键盘 当前view 获取焦点的
    public void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the given view's window token with flags 0, which hides the keyboard
        // unconditionally.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void showProgressDialog(){
        try {
            // Any exception while showing the dialog is logged and swallowed instead of
            // propagating to the caller.
            MMDialogViewsUtil.share().showProgressDialog(getContext() , "" , "\u8bf7\u7a0d\u540e...");
        }catch (Exception e){
            Printlog.e(TAG , e.toString());
        }
    }
    public void dismissProgressDialog(){
        MMDialogViewsUtil.share().dismissProgressDialog();
    }

    /** 最用于兼容 */
    @Override
    public Context getContext() {
        // Falls back in order: the fragment's own context, then Utils.getContext(), then the
        // activity's application context, then the activity itself.
        Context context   = super.getContext();
        if (context == null) context   = Utils.getContext();
        if (context == null) context    = getActivity().getApplicationContext();
        if (context == null) context    = getActivity();
        return context;
    }

    /**提供获取string文件相应的文字*/
    public String getResourcesString(int id) {
        // Goes through the getContext override, so strings can still be resolved after the
        // fragment has lost its own context.
        return getContext().getResources().getString(id);
    }

    //setter and getter
    public BaseFragmentDelegate getFragmentDelegate() {
        return fragmentDelegate;
    }

    public void setFragmentDelegate(BaseFragmentDelegate fragmentDelegate) {
        this.fragmentDelegate = fragmentDelegate;
    }

    public boolean checkLoginSuccess() {
        boolean isSucc = true;
        // When not logged in, this opens the login page and returns false; callers should stop the
        // action that needed a login.
        if (!MMAccountManager.share().isLoginSuccess()){
            gotoCompatActivity(AppFragmentManage.login);
            isSucc = false;
        }
        return isSucc;
    }
}
