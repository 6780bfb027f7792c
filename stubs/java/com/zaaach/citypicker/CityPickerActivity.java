package com.zaaach.citypicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Stand-in for the citypicker library's CityPickerActivity (com.zaaach:citypicker, not served): a
 * list of cities; tapping one finishes with it in the result under {@link #KEY_PICKED_CITY}.
 * Its cities are the municipalities and provincial capitals, where the library ships a full table.
 */
public class CityPickerActivity extends Activity {
    public static final String KEY_PICKED_CITY = "picked_city";

    static final String[] CITIES = {
            "北京", "上海", "天津", "重庆", "广州", "深圳", "杭州", "南京", "武汉", "成都",
            "西安", "长沙", "郑州", "济南", "沈阳", "长春", "哈尔滨", "石家庄", "太原", "合肥",
            "福州", "南昌", "南宁", "海口", "贵阳", "昆明", "兰州", "西宁", "银川", "乌鲁木齐",
            "呼和浩特", "拉萨", "台北", "香港", "澳门"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, CITIES));
        list.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra(KEY_PICKED_CITY, CITIES[position]));
            finish();
        });
        setContentView(list);
    }
}
