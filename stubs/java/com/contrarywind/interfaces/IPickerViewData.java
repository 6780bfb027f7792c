package com.contrarywind.interfaces;

/** Stand-in for the picker library's item interface (Android-PickerView, not served): the text an option shows. */
public interface IPickerViewData {
    String getPickerViewText();
}
