package com.telraren.quanwaixingqiu.ui.mine.bean;

import java.util.List;

/**
 * A page of wallet records (earnings or recharges).
 */
public class ProfitRecordModel {
    private List<WalletRecordBean> rows;

    public List<WalletRecordBean> getRows() {
        return rows;
    }
}
