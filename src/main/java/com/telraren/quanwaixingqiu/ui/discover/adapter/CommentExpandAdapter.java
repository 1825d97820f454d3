package com.telraren.quanwaixingqiu.ui.discover.adapter;

/**
 * DiscoverDetailsActivity only declares a field of this type and never creates one; comments are
 * actually shown by CommentsListAdapter.
 */
public class CommentExpandAdapter {
}
