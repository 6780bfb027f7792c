/*
 * Plain data holder for a promotional message; its String fields start as empty strings, and
 * endTime and sendTime start at 0.
 */
package com.tellador.customer.model.entity.res;

public class HotEventsMessageResult {
    public int id;
    public String name;
    public String smallImg="";
    public String largeImg="";
    public int type;
    public String url="";
    public String discount="";
    public long endTime=0;
    public int status;
    public long createTime;
    public long sendTime=0;
    public Object longitude=null;
    public Object latitude=null;
    public String content="";
    public String img="";
}
