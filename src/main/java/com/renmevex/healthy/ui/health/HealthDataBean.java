/*
 * Wraps a list of HealthManagerBean records; the list is null until something sets it.
 */
package com.renmevex.healthy.ui.health;

import java.util.List;

/**
 * One page of health-certificate records.
 */
public class HealthDataBean {

    private List<HealthManagerBean> list;

    public List<HealthManagerBean> getList() {
        return list;
    }

    public void setList(List<HealthManagerBean> list) {
        this.list = list;
    }
}
