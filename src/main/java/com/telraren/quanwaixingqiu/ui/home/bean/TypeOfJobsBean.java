/*
 * Groups one category's parentId and parentName with its tags. TypeOfJobActivity.confirm reads the
 * list through getCareerTagsVOList and checks each tag's own select flag rather than this class's
 * checked flag.
 */
package com.telraren.quanwaixingqiu.ui.home.bean;

import java.util.List;

/**
 * One profession category with its tags, from /careerTags/queryCareerTagsList. checked is local
 * selection state.
 */
public class TypeOfJobsBean {
    private String parentId;
    private String parentName;
    private List<CareerTagsModel.CareerTagsVOListBean> careerTagsVOList;
    private boolean checked;

    public String getParentId() {
        return parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public List<CareerTagsModel.CareerTagsVOListBean> getCareerTagsVOList() {
        return careerTagsVOList;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
