// Stand-in for the Youdao translation SDK (not served by any registry here): the languages the app names.
package com.youdao.sdk.app;

public enum Language {
    AUTO("auto"), CHINESE("zh-CHS"), ENGLISH("en"), VIETNAMESE("vi");

    private final String code;

    Language(String code) { this.code = code; }

    public String getCode() { return code; }
}
