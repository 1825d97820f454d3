/*
 * Serializable vehicle entry that holds the plate number, vehicle id, type code and type name as
 * public strings.
 */
package com.telraren.quanwaixingqiu.ui.manage.model;

import java.io.Serializable;

public class CarListInfo implements Serializable {

    public String plateNum;
    public String vehicleId;
    public String vehicleType;
    public String vehicleTypeName;
}
