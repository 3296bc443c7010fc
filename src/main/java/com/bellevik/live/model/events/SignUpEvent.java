/*
 * Pairs a subject code with a sign-up flag. Both are set by the constructor and can be changed
 * afterwards through setters. The constructor's isSignUp argument is stored in the signUp field
 * that isSignUp() reads.
 */
package com.bellevik.live.model.events;

public class SignUpEvent {

    public SignUpEvent(String subjectCode,boolean isSignUp) {
        this.subjectCode = subjectCode;
        this.signUp = isSignUp;
    }

    private String subjectCode;

    private boolean signUp;

    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public boolean isSignUp() {
        return signUp;
    }

    public void setSignUp(boolean signUp) {
        this.signUp = signUp;
    }
}
