/*
 * Holds the account data a login returns, in twelve private fields, each with one getter and one
 * setter. Both login methods in AccountRepository, loginByPasswordQuick and loginByCode, take
 * observers typed for this class. The getters return stored values as they are, with no defaults,
 * so any String field may be null, and every setter overwrites its field with no check.
 */
package com.tellador.customer.model.entity.res;

public class QuickLoginResult {

    private String nickName;
    /**
     * userId is an int, so it reads 0 until it is set.
     */
    private int userId;
    private String avatarUrl;
    private String tel;
    private String importantWord;
    private String goodsWord;
    private String peerTrade;
    private String teacherName;
    private String teacherIntro;
    private String token;
    /**
     * isPrefect and isReview are ints, so they read 0 when they were never set rather than null.
     */
    private int isPrefect;
    private int isReview;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getGoodsWord() {
        return goodsWord;
    }

    public String getImportantWord() {
        return importantWord;
    }

    public int getIsPrefect() {
        return isPrefect;
    }

    public int getIsReview() {
        return isReview;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPeerTrade() {
        return peerTrade;
    }

    public String getTeacherIntro() {
        return teacherIntro;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTel() {
        return tel;
    }

    /**
     * Returns the token exactly as it was set, or null if it was never set.
     */
    public String getToken() {
        return token;
    }

    public int getUserId() {
        return userId;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setGoodsWord(String goodsWord) {
        this.goodsWord = goodsWord;
    }

    public void setImportantWord(String importantWord) {
        this.importantWord = importantWord;
    }

    public void setIsPrefect(int isPrefect) {
        this.isPrefect = isPrefect;
    }

    public void setIsReview(int isReview) {
        this.isReview = isReview;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPeerTrade(String peerTrade) {
        this.peerTrade = peerTrade;
    }

    public void setTeacherIntro(String teacherIntro) {
        this.teacherIntro = teacherIntro;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
