/*
 * An immutable record whose fields map one to one onto the columns of the areas table, in the same
 * order, which AreaInfoDao.insert writes.
 */
package com.gartetor.school.document;

/**
 * An area record of the local database, with the domains of its servers.
 */
public class AreaInfo {
    public final int id;
    public final String logoPath;
    public final String name;
    public final String domain;
    public final String bookDomain;
    public final String engDomain;
    public final String journalDomain;
    public final String newspaperDomain;
    public final String qwDomain;
    public final String mcDomain;

    /**
     * Nine of the ten arguments are strings, so swapping two domains still compiles; keep the
     * argument order aligned with the columns.
     */
    public AreaInfo(int id, String logoPath, String name, String domain, String bookDomain, String engDomain,
                    String journalDomain, String newspaperDomain, String qwDomain, String mcDomain) {
        this.id = id;
        this.logoPath = logoPath;
        this.name = name;
        this.domain = domain;
        this.bookDomain = bookDomain;
        this.engDomain = engDomain;
        this.journalDomain = journalDomain;
        this.newspaperDomain = newspaperDomain;
        this.qwDomain = qwDomain;
        this.mcDomain = mcDomain;
    }
}
