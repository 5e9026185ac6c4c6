/*
 * Wraps a list of BusinessInfoBean records; the list is null until something sets it.
 */
package com.renmevex.healthy.ui.business;

import java.util.List;

/**
 * One page of businesses.
 */
public class BusinessDataBean {

    private List<BusinessInfoBean> list;

    public List<BusinessInfoBean> getList() {
        return list;
    }

    public void setList(List<BusinessInfoBean> list) {
        this.list = list;
    }
}
