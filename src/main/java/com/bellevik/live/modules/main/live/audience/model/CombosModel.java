/*
 * Holds a list of ComboModel entries; the getter returns the stored list itself.
 */
package com.bellevik.live.modules.main.live.audience.model;

import java.util.ArrayList;

public class CombosModel {
    private ArrayList<ComboModel> comboList;

    public ArrayList<ComboModel> getComboList() {
        return comboList;
    }
}
