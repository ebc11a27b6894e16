/*
 * Shared helpers for shop fragments: a goods-image width, a cart count read from the account
 * singleton, and navigation. Navigation takes two routes. The activity methods start
 * MMContentCompatActivity (or the pay-confirm activity) with the AppFragmentManage constant's name
 * and ids as Intent extras. The fragment methods take a fragment from
 * AppFragmentManage.getFragment(), give it a delegate and a Bundle, and push it into R.id.content
 * of the host activity in a faded transaction with a back-stack entry.
 */
package com.dalrenix.shop.appbase;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.view.AppFragmentManage;
import com.dalrenix.comm.view.BaseFragment;
import com.dalrenix.comm.view.BaseFragmentDelegate;
import com.dalrenix.comm.view.MMContentCompatActivity;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.result.CartListResult;
import com.dalrenix.shop.util.MMAccountManager;
import com.dalrenix.shop.util.MMCommConfigure;
import com.dalrenix.shop.view.pay.HBPayConfirmCompatActivity;

import java.util.ArrayList;

public abstract class AppBaseFragment extends AppShareFragment {

    /**
     * Width for one goods image in a two-column grid: four dp of total gap is taken off
     * screenWidth and the rest is halved. For example, screenWidth 1080 with dip2px(1) = 3 gives
     * (1080 - 12) / 2 = 534, and integer division drops any half pixel.
     */
    public int goodsImageMaxWidth() {
        int padding = MMCommConfigure.dip2px(1) * 4;
        return (screenWidth - padding) / 2;
    }

    /**
     * Unlike latestCartCommodityNumber, this reads the cached cart result without checking the
     * login state first.
     */
    public CartListResult latestCartListResult() {
        return MMAccountManager.share().getCartListResult();
    }

    /**
     * Falls back to 0 when the user is not logged in or no cart result is cached, so callers can
     * display the value without their own checks.
     */
    public int latestCartCommodityNumber() {
        int number = 0;
        if (MMAccountManager.share().isLoginSuccess()) {
            CartListResult cartListResult = MMAccountManager.share().getCartListResult();
            if (!MMStringUtils.isEmpty(cartListResult)) {
                number = cartListResult.getNumber();
            }
        }
        return number;
    }
    /**
     * Sends the enum constant's name() string under GOTO_ACTITY_KEY next to the keyword and
     * category id; the receiving activity must read these same key strings.
     */
    public void gotoGoodsGridCompatActivity(AppFragmentManage appFragmentManage, String keyWord, int cateId) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), MMContentCompatActivity.class);
        intent.putExtra("GOTO_ACTITY_KEY", appFragmentManage.name());
        intent.putExtra("GOTO_GOODS_KEYWORD", keyWord);
        intent.putExtra("GOTO_GOODS_CATEID", cateId);
        startActivity(intent);
    }

    /**
     * Same route as gotoGoodsGridCompatActivity, but it carries a shop id and a search id instead
     * of a category id, so GOTO_GOODS_CATEID is absent from this Intent.
     */
    public void gotoShopGoodsGridCompatActivity(AppFragmentManage appFragmentManage, String keyWord, int shopId,String searchId) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), MMContentCompatActivity.class);
        intent.putExtra("GOTO_ACTITY_KEY", appFragmentManage.name());
        intent.putExtra("GOTO_GOODS_KEYWORD", keyWord);
        intent.putExtra("GOTO_SHOP_SHOPID", shopId);
        intent.putExtra("GOTO_SHOP_SHOPSEARCHID", searchId);
        startActivity(intent);
    }


    /**
     * The fragment pushes below share one order: fetch the fragment from the enum, set its
     * delegate and arguments before it is added, then add it over the current content with a fade
     * and a back-stack entry so Back removes it. Here the refund id goes as an int under
     * GOTO_VALUE_KEY.
     */
    public void gotoRefundDetailFragment(AppFragmentManage appFragmentManage, BaseFragmentDelegate baseFragmentDelegate, int refundId) {

        BaseFragment otherBaseFragment = appFragmentManage.getFragment();
        otherBaseFragment.setFragmentDelegate(baseFragmentDelegate);
        Bundle bundle = new Bundle();
        bundle.putInt("GOTO_VALUE_KEY", refundId);

        // Arguments are attached before the transaction starts, because Android rejects
        // setArguments once a fragment is added and its state is saved.
        otherBaseFragment.setArguments(bundle);

        // Requires this fragment to be attached, since getActivity() supplies the support fragment
        // manager.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.addToBackStack(null);

        // add keeps the current fragment underneath the new one rather than removing it.
        transaction.add(R.id.content, otherBaseFragment);
        // commit runs asynchronously on the main thread and throws if it is called after the
        // activity has saved its state.
        transaction.commit();
    }

    /**
     * Passes the order number as a String and the SKU id as an int under separate keys, so the
     * edit screen receives both together.
     */
    public void gotoEditRefundFragment(AppFragmentManage appFragmentManage, BaseFragmentDelegate baseFragmentDelegate, String orderId, int skuId) {

        BaseFragment otherBaseFragment = appFragmentManage.getFragment();
        otherBaseFragment.setFragmentDelegate(baseFragmentDelegate);
        Bundle bundle = new Bundle();
        bundle.putString("GOTO_ORDER_SN", orderId);
        bundle.putInt("GOTO_ORDER_SKUID", skuId);
        otherBaseFragment.setArguments(bundle);

        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.addToBackStack(null);

        transaction.add(R.id.content, otherBaseFragment);
        transaction.commit();
    }

    /**
     * GOTO_VALUE_KEY carries a String here but an int in the int overload, so the target must read
     * it with the matching getter.
     */
    public void gotoOtherFragmentWithDelegate(AppFragmentManage appFragmentManage, BaseFragmentDelegate baseFragmentDelegate, String goodsSearchId) {

        BaseFragment otherBaseFragment = appFragmentManage.getFragment();
        otherBaseFragment.setFragmentDelegate(baseFragmentDelegate);
        Bundle bundle = new Bundle();
        bundle.putString("GOTO_VALUE_KEY", goodsSearchId);
        otherBaseFragment.setArguments(bundle);

        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.addToBackStack(null);

        transaction.add(R.id.content, otherBaseFragment);
        transaction.commit();
    }

    /**
     * When bool is true the new fragment replaces everything in R.id.content instead of stacking
     * over it; the back-stack entry still lets Back restore the fragments it removed.
     */
    public void gotoOtherFragmentWithDelegate(AppFragmentManage appFragmentManage, BaseFragmentDelegate baseFragmentDelegate, boolean bool, String goodsSearchId) {

        BaseFragment otherBaseFragment = appFragmentManage.getFragment();
        otherBaseFragment.setFragmentDelegate(baseFragmentDelegate);
        Bundle bundle = new Bundle();
        bundle.putString("GOTO_VALUE_KEY", goodsSearchId);
        otherBaseFragment.setArguments(bundle);

        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.addToBackStack(null);

        if (bool) {
            transaction.replace(R.id.content, otherBaseFragment);
        } else {
            transaction.add(R.id.content, otherBaseFragment);
        }
        transaction.commit();
    }

    public void gotoOtherFragmentWithDelegate(AppFragmentManage appFragmentManage, BaseFragmentDelegate baseFragmentDelegate, int id) {

        BaseFragment otherBaseFragment = appFragmentManage.getFragment();
        otherBaseFragment.setFragmentDelegate(baseFragmentDelegate);
        Bundle bundle = new Bundle();
        bundle.putInt("GOTO_VALUE_KEY", id);
        otherBaseFragment.setArguments(bundle);

        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.addToBackStack(null);

        transaction.add(R.id.content, otherBaseFragment);
        transaction.commit();
    }

    /**
     * Also sends a list of strings under GOTO_VALUE_KEY2 alongside the order id.
     */
    public void gotoDelayOrderFragmentWithDelegate(AppFragmentManage appFragmentManage, BaseFragmentDelegate baseFragmentDelegate, String orderId, ArrayList<String> arrayList) {

        BaseFragment otherBaseFragment = appFragmentManage.getFragment();
        otherBaseFragment.setFragmentDelegate(baseFragmentDelegate);
        Bundle bundle = new Bundle();
        bundle.putString("GOTO_VALUE_KEY", orderId);
        bundle.putStringArrayList("GOTO_VALUE_KEY2", arrayList);
        otherBaseFragment.setArguments(bundle);

        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.addToBackStack(null);

        transaction.add(R.id.content, otherBaseFragment);
        transaction.commit();
    }

    /**
     * Starts the pay-confirm activity directly, with the id under GOTO_GOODS_KEYWORD and no
     * GOTO_ACTITY_KEY.
     */
    public void gotoPayConfirmConpatActivity(String goodsSearchId) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), HBPayConfirmCompatActivity.class);
        intent.putExtra("GOTO_GOODS_KEYWORD", goodsSearchId);
        startActivity(intent);
    }

    /**
     * Sends the shop id under GOTO_SHOP_HOME alongside the enum name.
     */
    public void gotoShopHomeActivity(AppFragmentManage appFragmentManage, int shopId) {

        Intent intent = new Intent();
        intent.setClass(getActivity(), MMContentCompatActivity.class);
        intent.putExtra("GOTO_ACTITY_KEY", appFragmentManage.name());
        intent.putExtra("GOTO_SHOP_HOME", shopId);
        startActivity(intent);
    }

    public void gotoOptionAddressFragmentWithDelegate(AppFragmentManage appFragmentManage, BaseFragmentDelegate baseFragmentDelegate, String orderId) {

        BaseFragment otherBaseFragment = appFragmentManage.getFragment();
        otherBaseFragment.setFragmentDelegate(baseFragmentDelegate);
        Bundle bundle = new Bundle();
        bundle.putString("GOTO_VALUE_KEY", orderId);
        otherBaseFragment.setArguments(bundle);

        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.addToBackStack(null);

        transaction.add(R.id.content, otherBaseFragment);
        transaction.commit();
    }
}
