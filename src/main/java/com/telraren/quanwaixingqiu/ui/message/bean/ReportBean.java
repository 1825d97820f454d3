/*
 * Report option; ReportListAdapter reads only text and isSelect from it.
 */
package com.telraren.quanwaixingqiu.ui.message.bean;

import java.io.Serializable;

public class ReportBean implements Serializable {
    public String text;
    public String title;
    public String value;
    public boolean isSelect;
}
