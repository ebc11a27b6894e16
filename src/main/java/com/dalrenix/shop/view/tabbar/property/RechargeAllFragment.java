package com.dalrenix.shop.view.tabbar.property;

/**
 * 充值记录(rechargeAll)：全部充值记录，与 recharge_list 同一列表
 */
public class RechargeAllFragment extends UserRechargeListFragment {
}
