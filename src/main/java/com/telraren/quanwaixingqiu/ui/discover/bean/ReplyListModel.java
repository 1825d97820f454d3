package com.telraren.quanwaixingqiu.ui.discover.bean;

import java.util.List;

/**
 * All replies under one comment, from /post/replyList.
 */
public class ReplyListModel {
    private List<CommentDetailBean.RowsBean.ReplyListData.ReplayData> rows;

    public List<CommentDetailBean.RowsBean.ReplyListData.ReplayData> getRows() {
        return rows;
    }
}
