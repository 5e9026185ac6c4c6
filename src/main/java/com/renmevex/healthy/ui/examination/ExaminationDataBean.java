/*
 * Wraps a list of ExaminationBean entries; the list is null until something sets it.
 */
package com.renmevex.healthy.ui.examination;

import java.util.List;

/**
 * One page of examination institutions.
 */
public class ExaminationDataBean {

    private List<ExaminationBean> list;

    public List<ExaminationBean> getList() {
        return list;
    }

    public void setList(List<ExaminationBean> list) {
        this.list = list;
    }
}
