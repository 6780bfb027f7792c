/*
 * Maps a sort criterion and direction to an integer code, ascending first: price 1/2, time 3/4,
 * sold count 5/6, score 7/8. The fields are static but not final, so the helpers return whatever
 * values the fields hold at call time.
 */
package com.tellador.customer.model.entity.type;

public class PriceSortType {


    /**
     * 价格排序类型
     */
    public static int sort_type_price_asc = 1;
    public static int sort_type_price_desc = 2;
    /**
     * 时间排序类型
     */
    public static int sort_type_time_asc = 3;
    public static int sort_type_time_desc = 4;
    /**
     * 销量排序类型
     */
    public static int sort_type_sold_count_asc = 5;
    public static int sort_type_sold_count_desc = 6;

    /**
     * 评分排序类：
     */
    public static int sort_type_score_asc = 7;
    public static int sort_type_score_desc = 8;

    /**
     * 提供按照价格排序
     *
     * @param asc 升序
     * @return 按照价格排序的类型
     */
    public static int sortByPrice(boolean asc) {
        // Example: sortByPrice(false) returns sort_type_price_desc, which is 2 unless that field
        // has been reassigned.
        return asc ? sort_type_price_asc : sort_type_price_desc;
    }

    /**
     * 提供按照评分排序
     *
     * @param asc 升序
     * @return 按照评分排序的类型
     */
    public static int sortByScore(boolean asc) {
        return asc ? sort_type_score_asc : sort_type_score_desc;
    }

    public static int sortByTime(boolean asc) {
        return asc ? sort_type_time_asc : sort_type_time_desc;
    }

    public static int sortBySoldCount(boolean asc) {
        return asc ? sort_type_sold_count_asc : sort_type_sold_count_desc;
    }


}
