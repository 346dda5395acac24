/*
 * Holds one school record as public final fields that the constructor sets once and never changes.
 * Nothing here checks or converts a value, so name keeps its URL-encoded form and readers must
 * decode it themselves.
 */
package com.gartetor.school.document;

/**
 * A school (library) record of the local database.
 */
public class SchoolInfo {
    public final int id;
    public final String account;
    public final String logoUrl;
    public final String intro;
    /** URL-encoded as UTF-8. */
    public final String name;
    public final int areaId;
    public final int state;
    public final String loginUrl;
    public final String registerUrl;
    public final String opacUrl;
    public final String domain;
    public final int sort;

    /**
     * Stores each argument in the order given, with no validation, so null strings and any int
     * values are kept exactly as passed.
     */
    public SchoolInfo(int id, String account, String logoUrl, String intro, String name, int areaId, int state,
                      String loginUrl, String registerUrl, String opacUrl, String domain, int sort) {
        this.id = id;
        this.account = account;
        this.logoUrl = logoUrl;
        this.intro = intro;
        this.name = name;
        this.areaId = areaId;
        this.state = state;
        this.loginUrl = loginUrl;
        this.registerUrl = registerUrl;
        this.opacUrl = opacUrl;
        this.domain = domain;
        this.sort = sort;
    }
}
