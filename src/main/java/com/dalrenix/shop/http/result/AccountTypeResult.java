package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

import java.util.List;

/**
 * 可绑定的结算账户类型(1 支付宝，其它 银行卡)
 */
public class AccountTypeResult extends BaseResult {
    private List<TypeBean> list;

    public List<TypeBean> getList() {
        return list;
    }

    public void setList(List<TypeBean> list) {
        this.list = list;
    }

    public static class TypeBean {
        private int type;
        private String name;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
