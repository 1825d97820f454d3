/*
 * A single name shown in one ProfessionalNameAdapter grid cell.
 */
package com.telraren.quanwaixingqiu.ui.message.bean;

import java.io.Serializable;

public class ProfessionalNameBean implements Serializable {
    public String name;
}
