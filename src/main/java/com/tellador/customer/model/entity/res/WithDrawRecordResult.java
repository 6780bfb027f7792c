/*
 * Only public fields, no logic: account, money and status values, plus page, pageSize and a
 * startTime to endTime range.
 */
package com.tellador.customer.model.entity.res;

public class WithDrawRecordResult {

    public int id;
    public int userId;
    public int userBankId;
    public String account;
    public String accountName;
    public int money;
    public int status;
    public String number;
    public int type;
    public int pageSize;
    public int page;
    public long endTime;
    public long startTime;
}
