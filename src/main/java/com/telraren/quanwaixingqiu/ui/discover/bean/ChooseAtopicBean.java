package com.telraren.quanwaixingqiu.ui.discover.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of circle themes from /circleTheme/getCircleThemeList.
 */
public class ChooseAtopicBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One theme. sign "add" marks the local "new theme" tile; checked is local selection state.
     * Passed back to the creating screen as a Serializable list.
     */
    public static class RowsBean implements Serializable {
        private String id;
        private String themeName;
        private String sign;
        private boolean checked;

        public String getId() {
            return id;
        }

        public String getThemeName() {
            return themeName;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
