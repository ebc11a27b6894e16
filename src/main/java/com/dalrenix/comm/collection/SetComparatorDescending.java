/*
 * Reverses SetComparator by swapping the arguments, so "goods_10" sorts before "goods_2".
 */
package com.dalrenix.comm.collection;

/**
 * 模板 key 降序：SetComparator 的反序
 */
public class SetComparatorDescending extends SetComparator {

    @Override
    public int compare(String lhs, String rhs) {
        return super.compare(rhs, lhs);
    }
}
