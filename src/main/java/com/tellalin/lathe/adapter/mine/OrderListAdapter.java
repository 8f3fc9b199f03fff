package com.tellalin.lathe.adapter.mine;

/**
 * The rows of the older single order list (MyOrderActivity): the same row as OrderAdapter.
 */
public class OrderListAdapter extends OrderAdapter {
}
