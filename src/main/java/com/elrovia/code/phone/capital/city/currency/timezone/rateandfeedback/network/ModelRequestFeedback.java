/*
 * Carries one submission's values in final fields that the constructor sets once; it accepts any
 * values, nulls included. Each getter returns its field unchanged.
 */
package com.elrovia.code.phone.capital.city.currency.timezone.rateandfeedback.network;

import java.util.ArrayList;

/** One feedback submission, as the feedback screen sends it. */
public class ModelRequestFeedback {
    private final String userName;
    private final String issue;
    private final String issueType;
    private final ArrayList<String> image;
    private final String contact;
    private final String andriodVersion;
    private final String versionName;

    /**
     * Arguments come in this order: user name, issue, issue type, image paths, contact, then the
     * two version strings. All but one are Strings, so two swapped strings still compile.
     */
    public ModelRequestFeedback(String userName, String issue, String issueType, ArrayList<String> image,
                                String contact, String andriodVersion, String versionName) {
        this.userName = userName;
        this.issue = issue;
        this.issueType = issueType;
        this.image = image;
        this.contact = contact;
        this.andriodVersion = andriodVersion;
        this.versionName = versionName;
    }

    public String getUserName() {
        return userName;
    }

    public String getIssue() {
        return issue;
    }

    public String getIssueType() {
        return issueType;
    }

    /** Paths of the image files to attach. */
    public ArrayList<String> getImage() {
        // Returns the same list object the constructor received, so later edits to that list show
        // through here.
        return image;
    }

    public String getContact() {
        return contact;
    }

    public String getAndriodVersion() {
        return andriodVersion;
    }

    public String getVersionName() {
        return versionName;
    }
}
