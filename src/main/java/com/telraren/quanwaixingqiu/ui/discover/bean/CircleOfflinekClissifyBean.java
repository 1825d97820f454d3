package com.telraren.quanwaixingqiu.ui.discover.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A list of offline-circle themes (logo and name).
 */
public class CircleOfflinekClissifyBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One theme; passed as a Serializable extra to the filter results screen. checked is local
     * selection state.
     */
    public static class RowsBean implements Serializable {
        private String id;
        private String themeName;
        private String logo;
        private boolean checked;

        public String getId() {
            return id;
        }

        public String getThemeName() {
            return themeName;
        }

        public String getLogo() {
            return logo;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
