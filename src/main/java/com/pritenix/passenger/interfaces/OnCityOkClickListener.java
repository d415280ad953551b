/*
 * Callback receiving the chosen province, city and county as CityTreeBean nodes.
 */
package com.pritenix.passenger.interfaces;

import com.pritenix.passenger.entity.CityTreeBean;

public interface OnCityOkClickListener {
    void onCityCallBack(CityTreeBean province , CityTreeBean city , CityTreeBean county );
}
