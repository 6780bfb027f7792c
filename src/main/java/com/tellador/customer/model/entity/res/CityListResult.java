/*
 * Holds a province, city and region tree and answers lookups by name: the province list, the
 * cities of one province and the regions of one city. Each lookup finds a province by exact name
 * match, then walks pchilds for cities and cchilds for regions.
 */
package com.tellador.customer.model.entity.res;

import com.tellador.customer.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class CityListResult {

    public int code;
    public String msg;
    public List<ProvinceData> data;

    /**
     * Linear scan that returns the first province whose name equals the argument, or null when
     * none does; data must be non-null.
     */
    private ProvinceData findCityDataByProvinceName(String name) {
        for (ProvinceData provinceData : data) {
            if (provinceData.name.equals(name)) {
                return provinceData;
            }
        }
        return null;
    }

    /**
     * Gives an empty list when the province is not found.
     */
    public List<String> getCityList(String provinceName) {
        List<String> list = new ArrayList<>();
        ProvinceData provinceData = findCityDataByProvinceName(provinceName);
        if (null != provinceData)
            for (CityData cityData : provinceData.pchilds) {
                list.add(cityData.name);
            }
        // If the only city is named "市辖区", the list is replaced by that city's region names, e.g.
        // pchilds holding one "市辖区" city with regions A and B returns [A, B]; a null or empty
        // region result leaves the list empty.
        if (list.size() == 1 && list.get(0).equals("市辖区")) {
            list.clear();
            List<String> t = getRegionList(provinceName, "市辖区");
            if (CollectionUtils.isNotEmptyCollection(t)) {
                list.addAll(t);
            }
        }
        return list;
    }

    public List<String> getProvinceList() {
        List<String> list = new ArrayList<>();
        for (ProvinceData provinceData : data) {
            list.add(provinceData.name);
        }
        return list;
    }

    /**
     * Returns null when either the province or the city is not found, and an empty list for a
     * found city with no regions.
     */
    public List<String> getRegionList(String provinceName, String cityName) {
        ProvinceData provinceData = findCityDataByProvinceName(provinceName);
        if (null != provinceData) {
            for (CityData cityData : provinceData.pchilds) {
                if (cityData.name.equals(cityName)) {
                    List<RegionData> cchilds = cityData.cchilds;
                    List<String> result = new ArrayList<>();
                    for (RegionData cchild : cchilds) {
                        result.add(cchild.name);
                    }
                    return result;
                }
            }
        }
        return null;
    }


    public static class ProvinceData {
        public int code;
        public String name;
        public List<CityData> pchilds;
    }

    public static class CityData {
        public int code;
        public String name;
        public List<RegionData> cchilds;
    }

    public static class RegionData {
        public String code;
        public String name;


        @Override
        public String toString() {
            return "RegionBean{" +
                    "code='" + code + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }
}
