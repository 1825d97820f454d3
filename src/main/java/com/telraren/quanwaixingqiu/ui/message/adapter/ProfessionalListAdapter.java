/*
 * Binds each ProfessionalBean row to a header and a collapsible three-column grid of its names.
 * Each bind builds a fresh grid adapter from the bean's list. Each bind also resets the row to
 * expanded, so a collapsed row reopens once its view is rebound.
 */
package com.telraren.quanwaixingqiu.ui.message.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.ui.message.bean.ProfessionalBean;
import com.example.framwork.adapter.CommonQuickAdapter;

public class ProfessionalListAdapter extends CommonQuickAdapter<ProfessionalBean> {


    public ProfessionalListAdapter() {
        super(R.layout.item_profession_list);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ProfessionalBean professionalBean) {
        ImageView ivMore = holder.getView(R.id.iv_professional_detail);
        RecyclerView rcvProfession = holder.getView(R.id.rcv_profession);
        // With three columns, a list of 7 names fills rows of 3, 3 and 1.
        rcvProfession.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // A new child adapter is made on every bind rather than reused, so a recycled view never
        // keeps names from the bean it showed before.
        ProfessionalNameAdapter adapter = new ProfessionalNameAdapter();
        rcvProfession.setAdapter(adapter);
        adapter.addNewData(professionalBean.list);
        holder.setText(R.id.tv_professional_name, professionalBean.profession);
        // Forcing VISIBLE and the up arrow here undoes any collapse the recycled view carried over
        // from another row.
        rcvProfession.setVisibility(View.VISIBLE);
        ivMore.setImageResource(R.mipmap.arrow_up_gray);
        // The listener captures this binding's views and toggles on the grid's current visibility.
        // VISIBLE becomes GONE with the down arrow, and anything else becomes VISIBLE with the up
        // arrow.
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(rcvProfession.getVisibility() == View.VISIBLE){
                    ivMore.setImageResource(R.mipmap.arrow_down_gray);
                    rcvProfession.setVisibility(View.GONE);
                }else{
                    ivMore.setImageResource(R.mipmap.arrow_up_gray);
                    rcvProfession.setVisibility(View.VISIBLE);
                }
            }
        });


    }
}
