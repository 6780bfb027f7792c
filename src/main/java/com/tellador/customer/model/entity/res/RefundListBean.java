/*
 * Serializable holder for one refund or after-sale record: ids, contact data, reason and result
 * text, status codes, timestamps, a complaint number, a service number and the money. Every field
 * is a boxed number or a String, each with one getter and one setter. Getters return null for
 * unset values, except getServiceStatus and getComplainStatus, which return -1.
 */
package com.tellador.customer.model.entity.res;

import java.io.Serializable;

public class RefundListBean implements Serializable {

    /**
     * Boxed Integer and Long fields start as null; assigning a getter's null result to an int or
     * long unboxes it and throws NullPointerException, e.g. int s = getStatus() before setStatus.
     */
    private Integer id;
    private Integer orderId;
    /**
     * orderInfoId is a String while orderId is an Integer, so the two cannot be swapped.
     */
    private String orderInfoId;
    private Integer type;
    private Integer userId;
    private String name;
    private String tel;
    private String img;
    private String description;
    private String reason;
    private String result;
    private Integer status;
    /**
     * The four time fields are Long and stay null until set; no conversion happens in this class.
     */
    private Long createTime;
    private Long agreeTime;
    private Long refuseTime;
    private Long endTime;
    private Integer serviceStatus;

    private Integer refundStatus;

    private String complainNo;

    private Integer complainStatus;

    /**
     * 服务单号
     */
    private String serviceNo;

    /**
     * money is a Double, and getMoney returns null when it is unset, so check for null before
     * formatting it.
     */
    private Double money;

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public String getOrderInfoId() {
        return orderInfoId;
    }

    public void setOrderInfoId(String orderInfoId) {
        this.orderInfoId = orderInfoId;
    }

    public Double getMoney() {
        return money;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    public Integer getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(Integer refundStatus) {
        this.refundStatus = refundStatus;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getAgreeTime() {
        return agreeTime;
    }

    public void setAgreeTime(Long agreeTime) {
        this.agreeTime = agreeTime;
    }

    public Long getRefuseTime() {
        return refuseTime;
    }

    public void setRefuseTime(Long refuseTime) {
        this.refuseTime = refuseTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    /**
     * Maps null to -1 so callers can compare with int values without a null check, e.g. unset
     * gives -1 and a stored 3 gives 3.
     */
    public Integer getServiceStatus() {
        return serviceStatus == null ? -1 : serviceStatus;
    }

    /**
     * Passing null here makes getServiceStatus return -1 again.
     */
    public void setServiceStatus(Integer serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public String getComplainNo() {
        return complainNo;
    }

    public void setComplainNo(String complainNo) {
        this.complainNo = complainNo;
    }

    /**
     * Uses the same -1 default as getServiceStatus; these two are the only getters here that
     * replace null.
     */
    public Integer getComplainStatus() {
        return complainStatus == null ? -1 : complainStatus;
    }

    public void setComplainStatus(Integer complainStatus) {
        this.complainStatus = complainStatus;
    }

    public String getServiceNo() {
        return serviceNo;
    }

    public void setServiceNo(String serviceNo) {
        this.serviceNo = serviceNo;
    }
}
