/*
 * Binds each gift-coin row with a nickname, a preview of the latest post (or a zero post count
 * when there is none), a circular avatar, and a nested vertical list with one star per
 * certification. Taps on the give button and the avatar are registered as child clicks, so the
 * host receives them through the adapter's child-click callback. A fresh star adapter is built on
 * every bind, so a recycled row never keeps the stars of its previous item.
 */
package com.telraren.quanwaixingqiu.ui.mine.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.ui.mine.bean.GiveAwayCoinsModel;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.imageload.ImageLoader;
import com.example.framwork.utils.StringUtils;
import com.example.framwork.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 赠送币 的 adapter
 */
public class GiveAwayCoinsAdapter extends CommonQuickAdapter<GiveAwayCoinsModel.RowsBean> {

    public GiveAwayCoinsAdapter() {
        super(R.layout.item_give_away_coins);
        addChildClickViewIds(R.id.tv_give, R.id.civ_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiveAwayCoinsModel.RowsBean item) {
        helper.setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_message, StringUtils.isEmpty(item.getContent()) ? "动态数:0" : "[新动态]" + item.getContent());

        CircleImageView civ_image = helper.getView(R.id.civ_image);
        ImageLoader.displayCircle(civ_image.getContext(), civ_image, AppConfig.getImageUrl(item.getAvatar()));

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        StarAdapter starAdapter = new StarAdapter();
        recyclerView.setAdapter(starAdapter);
        //按认证数显示星星
        int certificationNum = item.getCertificationNum();
        // For certificationNum 3 the list is [0, 1, 2], which gives three stars. The values only
        // set the count. Zero or a negative number leaves the list empty, so no stars show.
        List<Integer> starList = new ArrayList<>();
        for (int i = 0; i < certificationNum; i++) {
            starList.add(i);
        }
        starAdapter.refreshData(starList);
    }



}
