package com.telraren.quanwaixingqiu.ui.home.bean;

/**
 * Holds the profession tag type; the tag lists come inside TypeOfJobsBean.
 */
public class CareerTagsModel {

    /**
     * One profession tag. Also posted on EventBus when the user picks it. select is local
     * selection state.
     */
    public static class CareerTagsVOListBean {
        private String tagsId;
        private String tagsName;
        private boolean select;

        public String getTagsId() {
            return tagsId;
        }

        public String getTagsName() {
            return tagsName;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
