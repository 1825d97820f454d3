package com.telraren.quanwaixingqiu.ui.discover.adapter;

/**
 * DiscoverDetailsActivity 只声明了这个类型的字段, 从不创建; 评论列表实际由 CommentsListAdapter 显示。
 */
public class CommentExpandAdapter {
}
