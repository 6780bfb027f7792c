/*
 * Plain data holder for one message; orderStatus starts as the string "1" and productImg as empty,
 * while the other reference fields start null.
 */
package com.tellador.customer.model.entity.res;

public class MessageResult {

    public int id;
    public int userId;
    public int role;
    public Object inId;
    public int outId;
    public int type;
    public String title;
    public String content;
    public String img;
    public String orderStatus ="1";
    public int isRead;
    public int status;
    public long createTime;
    public long updateTime;
    public Object shopId;
    public Object sendTime;
    public Object endTime;
    public Object order;
    public int page;
    public int pageSize;

    public String productCount;
    public String productName;
    public String productImg="";
}
