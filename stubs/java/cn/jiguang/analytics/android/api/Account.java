// Stand-in for JAnalytics's Account (not served here): the fields the app sets.
package cn.jiguang.analytics.android.api;

/**
 * Keeps the values the app sets only for toString; it has no getters.
 */
public class Account {
    private final String accountId;
    private long creationTime;
    private String name;
    private String phone;

    public Account(String accountId) {
        this.accountId = accountId;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public String toString() {
        return "Account{" + accountId + ", " + name + ", " + phone + ", " + creationTime + "}";
    }
}
