/*
 * Pairs a profession label with its names; ProfessionalListAdapter shows both.
 */
package com.telraren.quanwaixingqiu.ui.message.bean;

import java.io.Serializable;
import java.util.List;

public class ProfessionalBean implements Serializable {
    public String profession;
    public List<ProfessionalNameBean> list;
}
